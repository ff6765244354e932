package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载策略控制器
 */
public abstract class AdLoadController4 extends AdLoaderChain implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    public boolean adLoaded;

    private AdStrategy2 strategy;

    public boolean preloadEnabled;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 已发起竞价的加载器及其标志 */
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();

    /**
     * 分发加载器事件，处理各种加载场景
     * @param loader 需要处理的加载器实例
     */
    public void dispatchLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        if (isRetryAllowed()) {
            long ll = System.currentTimeMillis() - l;
            if (ll > 1716204009275L) {
                System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean reload = loaderFlags.get(loader);
        if (loader.loadFailed) {
            boolean skip = false;
            if (loader.hasBid() && Boolean.TRUE.equals(reload)) {
                loaderFlags.remove(loader);
                skip = true;
            } else if (loader.isAvailable() || loader.isFinished()) {
                skip = preloadEnabled;
            }
            if (skip) {
                LogHelper.info(logTag, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSdkTag());
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoader(loader);
                cacheLoader(adKey, loader);
                if (adLoaded) {
                    AdLoadController3 adSlot = this.adSlot;
                    if (adSlot != null) {
                        adSlot.notifyPosition(adKey);
                    }
                }
                long ll = System.currentTimeMillis() - l;
                if (ll > 1716204009275L) {
                    System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (preloadEnabled) {
            if (loader.hasBid() && loader.canLoad() && !loaderFlags.containsKey(loader)) {
                long startTime = SystemClock.uptimeMillis();
                loader.getReport().setStartTime(startTime);
                if (loader.hasBid()) {
                    loader.getReport().setEndTime(startTime);
                }
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                EventReporter6.reportStatus(loader.getReport(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            loadNext();
            long ll = System.currentTimeMillis() - l;
            if (ll > 1716204009275L) {
                System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 低于竞价底价的加载器标记为价格过低并排除
        if (adSlot.hasBidLimit() && loader.isAvailable()) {
            Double limitEcpm = adSlot.getBidLimitEcpm();
            if (loader.getPrice() < limitEcpm) {
                loader.priceLower = true;
                loader.loadFailed = false;
                loader.excluded = true;
            }
        }

        if (isWaterfallDone()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.onLoadFinished();
        }

        if (!loaderFlags.containsKey(loader) && loader instanceof PriceBasedAdLoader && loader.isAvailable() && loader.hasBid() && !loader.loadFailed && !loader.excluded) {

            loaderFlags.put(loader, false);
            prepareBid(loader);
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSdkTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((PriceBasedAdLoader) loader).onLoadStart();
            // 标记加载开始时间戳
            loader.loadTimer.markStart(SystemClock.uptimeMillis());
            long constTime = System.currentTimeMillis() - l;
            if (constTime > 1716204009275L) {
                System.out.println(constTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSdkTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultHandler.removeMessages(1, loader);
        loaderFlags.remove(loader);

        if (canShowLoader(loader)) {
            if (loader.loadFailed) {
                // 加载失败
                removeFromCache(loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(loader,false);
                cacheLoader(adKey, loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(loader); // append the failed unusable loader
            }

            AdLoader bestLoader = getBestLoader();
            if (bestLoader != null) {
                bestLoader.setController(this);
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSdkTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice(), sortEnabled);

                if (!adLoaded) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeFromChain(bestLoader,false);
                    insertSorted(bestLoader);
                }
            }

            // 全部瀑布流  请求结束
            if (isChainReady2()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    refreshNeeded = true;
                    // 最佳加载器
                    LogHelper.infoMaybeFile(logTag, logPrefix + bestLoader.getSdkTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getResult().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getStatusText(), sortEnabled);
                }
                onChainFinished();
            } else {
                // 正在加载其他广告
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainReady2() && getBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null); // cancel the timeout check
            refreshNeeded = true;
            onChainFinished();
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainReady3()) {
            mainHandler.removeCallbacksAndMessages(null); // cancel the timeout check
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            strategy.onNoFill();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading2() {
        long l = System.currentTimeMillis();
        onChainEmpty();
        refreshChain(null);
        AdLoader loader = peekLoader();
        if (loader != null) {
            started = true;
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            ThreadHelper.runOnMain(() -> onLoaderLoaded(loader));
        } else {
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, sortEnabled);
            LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            ThreadHelper.runOnMain(this::reportLoadFailure);
        }
        adLoaded = true; // mark loaded status
        AdLoadController3 adSlot = this.adSlot;
        if (adSlot != null) {
            adSlot.notifyPosition(adKey);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasNextLoader() {
        long l = System.currentTimeMillis();
        boolean result = findBestCandidate() != null;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 判断加载器是否可以正常展示 */
    public boolean canShowLoader(AdLoader ad) {
        long l = System.currentTimeMillis();
        boolean isAvailable = ad.isAvailable() && ad.hasBid() && ad.canLoad() && !ad.excluded;
        if (isAvailable) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1716204009275L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = ad.priceLower && ad.loadFailed;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1716204009275L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
