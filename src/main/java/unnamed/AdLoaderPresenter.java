/*
 * Drives ad loading for one placement on top of the AbstractAdController base, using the given
 * source and position config. The constructor builds the log prefix. canLoad checks the loader
 * picked by findAvailableLoader, swaps in a replacement loader when that one is unusable, and
 * otherwise falls through to the next controller in the chain. needsRefresh always reports false.
 * Showing is handed to WaterfallAdController with this presenter as the controller.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 单位置广告代理
 *
 * 基于传入的 AdSource 控制广告加载流程
 *
 */
public class AdLoaderPresenter extends AbstractAdController {

    /**
     * super(...) must run first because placementId and cacheKey, which are not declared in this
     * class, are read into logPrefix right after it, together with the source's description.
     */
    public AdLoaderPresenter(Settings2 adSource, PositionConfigBean positionConfigBean) {
        super(adSource, positionConfigBean);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean needsRefresh() {
        long startTime = System.currentTimeMillis();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009295L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        // The true argument is passed on to findAvailableLoader unchanged; a null result means
        // this controller has no candidate and the decision moves to the next controller.
        AdLoader adLoader = findAvailableLoader(true);
        if (adLoader != null) {
            // Because && binds tighter than ||, this is true when the loader is neither failed,
            // invalid nor expired, or when it is not ready and PrioritizedAdLoader.canLoad rejects
            // it. For example, a failed loader that is not ready and is rejected there still
            // returns true.
            if (!adLoader.isFailed() && !adLoader.isInvalid() && !adLoader.isExpired() || !adLoader.isReady() && !PrioritizedAdLoader.canLoad(adLoader)) {
                // 没有错误,可以直接加载广告
                boolean b = true;
                long intervalTime = System.currentTimeMillis() - startTime;
                if (intervalTime > 1716204009295L) {
                    System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            } else {
                // Tells findLoader whether the rejected loader had expired, so the replacement
                // search can treat expiry differently from failure or invalidity.
                AdLoader newAdLoader = findLoader(adLoader.isExpired(), true);
                if (newAdLoader != null) {
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newAdLoader.getPositionId(), reportEnabled);
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The old loader is removed and the replacement made current before the
                    // recursive call, so the repeated check runs against the swapped state and not
                    // the loader that was just rejected.
                    removeLoader(adLoader);
                    setCurrentLoader(newAdLoader);
                    // Recursion ends only when a loader passes the check above or findLoader
                    // returns null.
                    boolean b = canLoad();
                    long intervalTime = System.currentTimeMillis() - startTime;
                    if (intervalTime > 1716204009295L) {
                        System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return b;
                } else {
                    // 没有可以用的
                    boolean b = false;
                    long intervalTime = System.currentTimeMillis() - startTime;
                    if (intervalTime > 1716204009295L) {
                        System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return b;
                }
            }
        } else {
            // 没有可以用的
            if (next != null) {
                boolean b = next.canLoad();
                long intervalTime = System.currentTimeMillis() - startTime;
                if (intervalTime > 1716204009295L) {
                    System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            } else {
                boolean b = false;
                long intervalTime = System.currentTimeMillis() - startTime;
                if (intervalTime > 1716204009295L) {
                    System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
        }
    }

    @Override
    public void showAd(Activity activity, int adPosition) {
        long startTime = System.currentTimeMillis();
        WaterfallAdController.showAd(this, activity, adPosition);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009295L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
