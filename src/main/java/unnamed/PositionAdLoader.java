/*
 * A configured loader for one ad position that never refreshes, never rebuilds its chain and shows
 * nothing by itself. Its work is keeping the chain: only available loaders are appended, and each
 * load result is cached under adKey and, when a current loader exists, taken out of the chain and
 * re-inserted in sorted order before the parent class handles it.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 位置广告加载器（基于配置）
 */
public class PositionAdLoader extends ConfiguredAdLoader {

    public PositionAdLoader(Settings2 positionReqBean, PositionConfigBean config) {
        super(positionReqBean, config);
        // The prefix is built once from the inherited placementId and level and the request's
        // description, so later log lines from this loader share it.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionReqBean.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always true: this loader puts no condition on loading.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 是否需要重新拉取广告
     */
    @Override
    public boolean needsRefresh() {
        // Always false, so the position is never re-fetched on its own.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity, int adCount) {
        // Ignores both the activity and the count; only the timing check runs.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean refreshChain(AdLoader chainHead) {
        // Always false, whatever chain head is passed.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // An unavailable loader is logged with the prefix and dropped, so it never enters the
        // chain.
        if (loader.isAvailable()) {
            super.appendLoader(loader);
        } else {
            LogHelper.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // sortEnabled is passed to the logger as its flag for this line.
        LogHelper.infoMaybeFile(logTag, logPrefix + logMsg, sortEnabled);
        // With no current loader the result is only cached. Otherwise a note goes to logBuffer and
        // the loader is removed from the chain before insertSorted puts it back, so its place
        // follows the sort order.
        if (currentLoader == null) {
            cacheLoader(adKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeFromChain(loader, false);
            cacheLoader(adKey, loader);
            insertSorted(loader);
        }
        // The parent runs last, after the loader is cached and placed in the chain.
        super.handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
