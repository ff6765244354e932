package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告请求处理器
 */
public class AdLoadController3 {

    private static final int FLAG_VALUE_256 = 256;
    private static final int FLAG_VALUE_512 = 512;
    private static final int FLAG_BIDDING = 8;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_EXPIRED = 16;
    private static final int FLAG_VALUE_2048 = 2048;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_VALUE_1024 = 1024;
    private static final int FLAG_LOADED = 128;
    private static final int FLAG_FAILED = 2;
    private static final int FLAG_REPORTED = 64;
    private static final int FLAG_VALUE_32 = 32;
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long timeoutMillis = 5000L;
    private long lastRequestTime;
    private long loadStartTime;
    private boolean loadFinished;
    public String adPositionLabel;
    private boolean loadStarted;
    private LoadTracker loadTracker;
    private ConfigCallback configCallback;
    private StringBuilder logBuilder;
    private long lastShowTime;
    private LoadStrategy strategy;
    private ConfigResultHolder adListener;
    private String requestId;
    private boolean toastShown;
    private AdLoader currentLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    private AdListener adListener2;
    private String positionTypeName;
    private LoadSession session;
    private String adUnitId;
    private long lastLoadTime;
    private int positionType;
    private List<LoadObserver> observers = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadingFlag = new AtomicBoolean();
    private int loadCount = 0;
    private final Map<String, RequestSlot> slots = new ConcurrentHashMap<>();
    private boolean preloaded = false;
    private AdLoader pendingLoader = null;
    private Context context;
    private final Handler handler;
    private final String stateText;
    private final String adPosKey;
    private AdCallback adCache;
    private NamedValue positionParams;
    private String logTag;
    private final AtomicBoolean loadInProgress;
    private final LoadReporter reporter;
    public volatile boolean cancelled;

    public AdLoadController3(Context context,
            @NonNull NamedValue positionParams) {
        this(context, positionParams, null, null);
    }

    private void dispatchResult() {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListener == null || adListener.getItem() == null) {
            if (adListener2 != null) {
                adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String offsetId = EventReporter6.createRequestId();
            getSlot(offsetId).setOffset(SystemClock.uptimeMillis());
            if (adListener.getItem().isSuccess()) {
                AdFailureListener listener = new AdFailureListener(this, offsetId);
                listener.onConfigReceived(adListener.getItem());
            } else {
                AdFailureListener listener = new AdFailureListener(this, offsetId);
                listener.onReport(-1, adListener.getItem().errorMsg);
            }

        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyLogTag(AdLoadController3 controller,
            String position) {
        long startTime = System.currentTimeMillis();
        controller.reportChainStatus(position);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从高价池、共享池和缓存中选出可用的广告加载器
     */
    private AdLoader loadAd(PositionConfigBean adPool, boolean showAtFront) {
        long startTime = System.currentTimeMillis();
        String normalKey = getDebugInfo();
        String poolKey = getLoadCountText();
        String callbackKey = getLoadCountString();
        boolean isReloadCountStrategy = null != getAdCallback() && getAdCallback()
                .isReloadCountStrategy();
        AdLoader forceNetworkLoader = null;
        if (isReloadCountStrategy || !HighEcpmPositionCache.obtainInstance()
                .isPoolAllowed(adPosKey, adPool)) {
            if (isReloadCountStrategy) {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceNetworkLoader = AdLoaderCache3.getLoaderStore().getLoader(poolKey,
                    false);
            if (null != forceNetworkLoader) {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                forceNetworkLoader.getAdInfo());
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                forceNetworkLoader.getEcpm());
            } else {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                HighEcpmPositionCache.obtainInstance().loadPositionIfEnabled(poolKey);
            }
        }
        AdLoader reservedLoader = AdLoaderCache3.getConfigStore()
                .findLoader(callbackKey, getLoadCallback(), getRequestParams(), false);
        boolean declined = AdLoaderCache3.getConfigStore().isLoaderReady(normalKey, callbackKey);
        if (null != reservedLoader) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reservedLoader.getAdInfo());
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reservedLoader.getEcpm());
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader cachedLoader;
        if (adPool.isEnableCache()) {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = AdLoaderCache3.getSpecFactory().getCachedLoader(normalKey);
            if (null != cachedLoader) {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cachedLoader.getAdInfo());
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                cachedLoader.getEcpm());
            } else {
                LogHelper.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = null;
        }
        AdLoader selectedLoader = pickBetterLoader(forceNetworkLoader,
                reservedLoader);
        AdLoader bestLoader = pickBetterLoader(cachedLoader, selectedLoader);
        if (null == forceNetworkLoader && null == cachedLoader && !declined) {
            LogHelper.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }
        if (null != bestLoader) {
            if (null != forceNetworkLoader && bestLoader != forceNetworkLoader) {
                forceNetworkLoader.getStatistics()
                        .setSelfEcpm(forceNetworkLoader.getEcpm());
                double normalsEcpmAdd = bestLoader.getEcpm();
                forceNetworkLoader.getStatistics()
                        .setWinnerEcpm(normalsEcpmAdd);
            }
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bestLoader.getAdInfo());

            if (!showAtFront) {
                bestLoader.removeFromCache();
            }
            if (bestLoader.isHighEcpmPool()) {
                adPositionLabel = poolKey;
            }
            if (bestLoader.isSharedPool()) {
                adPositionLabel = callbackKey;
            }
            adPositionLabel = normalKey;
            long endTime = System.currentTimeMillis();
            long timeSpent = endTime - startTime;
            if (timeSpent > 1716204009372L) {
                System.out.println(timeSpent +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestLoader;
        }
        long endTime = System.currentTimeMillis();
        long timeSpent = endTime - startTime;
        if (timeSpent > 1716204009372L) {
            System.out.println(timeSpent + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 释放当前展示的广告
     */
    private void destroy() {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingFlag.set(true);
        if (adListener2 != null) {
            adListener2.setPrimary(null);
        }
        AdLoader loader = getActiveLoader();
        if (null != loader) {
            if (!AdRequestCache.getInstance().isLoadable(this)) {
                LogHelper.debugChunked(logTag, this +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.needsRelease()) {
                LogHelper.debugChunked(logTag, this +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader);
                releaseLoader(loader);
            }
        }
        context = null;
        adCache = null;
        long endTime = System.currentTimeMillis();
        long timeSpent = endTime - startTime;
        if (timeSpent > 1716204009373L) {
            System.out.println(timeSpent + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    public static String setAdKey(AdLoadController3 controller,
            String value) {
        long startTime = System.currentTimeMillis();
        controller.positionTypeName = value;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getStateText(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        String stateText = controller.stateText;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stateText;
    }

    public static int setLoadState(AdLoadController3 controller,
            int delay) {
        long startTime = System.currentTimeMillis();
        controller.positionType = delay;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delay;
    }

    private void onLoaderReleased(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        reporter.performLoad(this);
        if (loadInProgress.get()) {
            dispatchOnUi(new AdPlatformInfo(500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setLoadingFlag(AdLoadController3 controller,
            boolean flag) {
        long startTime = System.currentTimeMillis();
        controller.toastShown = flag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static String getCacheKey(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        String cacheKey = controller.adUnitId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }

    public static Handler getHandler(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.handler;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

}
