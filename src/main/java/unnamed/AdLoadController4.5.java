package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdLoaderChain implements Observer {

     public boolean bidding;    // 是否竞价

    public boolean adLoaded;           // 是否已加载
    public boolean preloadEnabled;     // 是否预加载
    private AdLoadCallback strategy;

    public AdLoader currentLoader;     // 当前加载器
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int MAX_ATTEMPTS = 25;

    public boolean bidWaiting;         // 是否等待竞价

    private AdLoader pendingLoader;       // 待处理的Loader
    private AdLoader cachedLoader;

    @Override
    public AdLoader pollLoader(boolean refresh) {
        long t1 = System.currentTimeMillis();

        if (refreshNeeded) {
            if (headLoader != null) {//头部不为空
                AdLoader loader = headLoader.getNextLoader();
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }//头部不为空
            if (!refresh) {
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader loader = findAvailableLoader(false);
            if (loader != null) {//加载器不为空
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), sortEnabled);

                insertSorted(loader);
                AdLoader ret = peekLoader();
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }//加载器不为空
        }
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009275L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onPrepare() {
        long t1 = System.currentTimeMillis();
        strategy.execute();
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009274L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //region -- 加载结果 --
    public void onLoadFinished(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (isChainEmpty()) {
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        //region -- 加载归属处理 --
        if (cachedLoader != null && loader == cachedLoader) {
            if (bidWaiting) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                if (loader.isFinished() && loader.isSuccess()) {
                    if (loader.valid) {
                        loaders.add(loader);
                    }
                }
                long tt = System.currentTimeMillis() - t1;
                if (tt > 1716204009275L) {
                    System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (loader.isFinished() && loader.isSuccess()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.valid) {
                    removeFromCache(loader);

                    connectLoaders(loader, currentLoader);

                    AdLoader loaderCur = peekLoader();
                    String curLoader = "";

                    if (loaderCur != null) {
                        curLoader = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader, sortEnabled);
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);

                    refreshChain(loaderCur);

                    AdLoader loaderCur1 = peekLoader();
                    String curLoader1 = "";
                    if (loaderCur1 != null) {
                        curLoader1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCur1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + curLoader1, sortEnabled);
                    // 执行回调，将广告返回给外部
                    ThreadHelper.runOnMain(() -> {
                        reportLoaded();
                    });

                    adLoaded = true;
                    if (adSlot != null) {
                        adSlot.notifyPosition(adKey);
                    }
                    long tt = System.currentTimeMillis() - t1;
                    if (tt > 1716204009275L) {
                        System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId());
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId(), sortEnabled);
                handleLoadResult(cachedLoader);
            }
        }

        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.valid) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(adKey, loader);
                pendingLoader = null;
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (preloadEnabled) {
            if (!loader.isSuccess() || !loader.isPreloadable() || loader.used) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            } else {
                long uptime1 = SystemClock.uptimeMillis();
                loader.getStatistics().setFinishTime(uptime1);
                if (loader.isSuccess()) {
                    loader.getStatistics().setSuccessTime(uptime1);
                }
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                EventReporter6.reportStatus(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (bidding) {
                handleEmptyChain();
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //endregion

        //region -- 加载结果处理 --
        if (canShowLoader(loader)) {
            if (loader.valid) {
                removeFromCache(loader);
            }
            AdLoader k = findBestCandidate();
            if (k != null) {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(k, false);
                insertSorted(k);
            }
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (k != null) {
                    refreshNeeded = true;
                    LogHelper.infoMaybeFile(logTag, logPrefix + k.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + k.getAdInfo().getSourceId(), sortEnabled);
                }
                dispatchLoad2();
            } else {
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
            }
            long tt = System.currentTimeMillis() - t1;
            if (tt > 1716204009275L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if ((!isChainValid() || !hasNextLoader())) {
            if (allLoadersDone()) {
                mainHandler.removeCallbacksAndMessages(null);
                LogHelper.infoMaybeFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sortEnabled);
                clearLoaders(true);
                onPrepare();
            }
        } else {
            mainHandler.removeCallbacksAndMessages(null);
            refreshNeeded = true;
            dispatchLoad2();
        }
        long tt = System.currentTimeMillis() - t1;
        if (tt > 1716204009275L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //endregion
    }

    //endregion
}
