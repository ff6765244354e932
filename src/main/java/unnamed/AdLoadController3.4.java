package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdLoadController3 {
    private static final int CACHE_LIMIT = 128;
    private static final int FLAG_EXPIRED = 32;
    private static final int FLAG_FAILED = 2;

    private static final int DEFAULT_DELAY = 64;

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int featureFlags = 0;

    private String logTag;

    private final Map<String, ChannelConfig2> loaderCache = new ConcurrentHashMap<>();

    private Context context;

    private AdCallback adConfig;

    private String adUnitId;
    private int positionType;
    private String positionTypeName;
    private AdTask adListener2;

    private String requestId;

    private NamedValue paramsHolder;

    private boolean loaded;

    private boolean adDisplayed = false;

    private final String scene;

    private boolean toastShown;

    private AdLoader cachedLoader = null;

    private AdConfig3 adConfig4;

    private AdLoaderChain adConfig3;

    private long lastLoadTime;

    private boolean cancelled;

    private long startUptimeMillis;

    private AdFailureCallback adCache;

    private final AdLoadController reporter;

    private final String adPosKey;

    public static void timedRequestAd(AdLoadController3 instance, Activity activity, int adType, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        instance.requestAd(activity, adType, bean);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getAdConfig(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        AdCallback container = instance.adConfig;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    public static boolean setLoading(AdLoadController3 instance, boolean value) {
        long __startNs = System.currentTimeMillis();
        instance.cancelled = value;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdLoader createAdLoader(AdLoadController3 instance, PositionConfigBean bean, boolean cacheAllowed) {
        long __startNs = System.currentTimeMillis();
        AdLoader loader = instance.loadAd(bean, cacheAllowed);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private void registerPosition(String slot, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009371L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final AdLoaderChain chain = this.adConfig3;
        if (chain != null) {
            if (SdkCore.isDebugMode()) {
                final AdLoader loader = getActiveLoader();
                if (loader != null) {
                    if (!loader.li1liI() && !toastShown) {
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            toastShown = false;
            this.adConfig3.release();
        }
        final long elapsedSinceStart = SystemClock.uptimeMillis() - this.startUptimeMillis;
        final boolean shouldLoad = hasFailedFlag() || isCacheValid() || hasExpiredFlag() ||
                hasBiddingFlag() || hasCachedFlag();
        final AdDispatcher.AdRequest request = new AdDispatcher.AdRequest();
        request.adSpaceId = slot;
        request.scene = this.scene;
        request.bidding = shouldLoad;
        request.context = this.context;
        request.session = this;
        request.positionConfig = bean;
        request.callback = paramsHolder;
        request.requestTime = elapsedSinceStart;
        this.adConfig3 = AdDispatcher.dispatch(request);
        long __cost1 = System.currentTimeMillis() - __startNs;
        if (__cost1 > 1716204009371L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastLoadTime(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        long time = instance.lastLoadTime;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public static AdLoadController3 recreate(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        Context ctx = instance.context;
        if (ctx == null) {
            ctx = SdkCore.getAppContext();
        }
        AdCallback container = instance.adConfig;
        if (container != null) {
            container.reset();
        }
        AdLoadController3 copy = new AdLoadController3(ctx, instance.paramsHolder, instance.adConfig);
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    public static String getLogTag(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        String tag = instance.logTag;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private void requestAd(Activity activity, int adType, PositionConfigBean bean) {
        long __startNs = System.currentTimeMillis();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adConfig3 != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cancelled + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);

        if (isReleased() || featureFlags == 0 || bean == null) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009372L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader loader = getActiveLoader();
        if (cancelled && loader != null) {
            adDisplayed = true;
            cachedLoader = loader;
            showCachedAd(activity, adType);
            long __cost1 = System.currentTimeMillis() - __startNs;
            if (__cost1 > 1716204009372L) {
                System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adUnitId = bean.getVAdPosId();
        positionType = bean.getAdPositionType();
        positionTypeName = bean.getAdPositionTypeName();

        loader = selectBestLoader();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);

        if (loader == null || loader.li1liI() || shouldSkipLoader(bean, loader)) {
            reportRequest(bean, adType);

            if (adListener2 != null) {
                NativeAdData data = new NativeAdData();
                data.setEcpm(701);
                data.setChannelCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener2.onError(data);
            }

            long __cost2 = System.currentTimeMillis() - __startNs;
            if (__cost2 > 1716204009372L) {
                System.out.println(__cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.Iii1ll() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.liilli1iI() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.IliII1Ii1l() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.lI11ii() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.lIlIIlIl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.I1IIii() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);

        if (loader.lI11ii()) {
            loader = loader.I1ii(activity, this, adConfig, requestId, adListener2);
            if (loader != null && adConfig3 != null) {
                loader.liIll(adConfig3);
            }
        }

        if (loader != null) {
            reporter.trackRequest(this, this.adPosKey, requestId);
            this.adDisplayed = true;
            this.cachedLoader = loader;

            String slot;
            final AdLoaderChain chain = adConfig3;
            if (chain != null) {
                slot = chain.getCacheKey();
            } else {
                slot = getPrimarySlotName();
            }
            EventReporter6.uploadKeyValue(adPosKey, slot);

            loader.IliIl1iI1(activity, adType, true);

            ChannelConfig2 channelConfig = getSlot(slot);
            if (channelConfig != null && channelConfig.isRunning()) {
                dispatchLoad(bean);
            }

            long __cost3 = System.currentTimeMillis() - __startNs;
            if (__cost3 > 1716204009372L) {
                System.out.println(__cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        reportRequest(bean, adType);

        if (adListener2 != null) {
            NativeAdData data = new NativeAdData();
            data.setEcpm(701);
            data.setChannelCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener2.onError(data);
        }

        long __cost4 = System.currentTimeMillis() - __startNs;
        if (__cost4 > 1716204009372L) {
            System.out.println(__cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasFlag(int flag) {
        long __startNs = System.currentTimeMillis();
        boolean result = (this.featureFlags & flag) == flag;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void releaseLoader(AdLoader loader) {
        long __startNs = System.currentTimeMillis();
        if (loader == null) {
            long __cost = System.currentTimeMillis() - __startNs;
            if (__cost > 1716204009372L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.IllllIII();
        loader.Ii1ll1iII1();
        long __cost1 = System.currentTimeMillis() - __startNs;
        if (__cost1 > 1716204009372L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearFlags() {
        long __startNs = System.currentTimeMillis();
        featureFlags = 0;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009371L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        Context ctx = instance.context;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctx;
    }

    public static AdTask getErrorListener(AdLoadController3 instance) {
        long __startNs = System.currentTimeMillis();
        AdTask listener = instance.adListener2;
        long __cost = System.currentTimeMillis() - __startNs;
        if (__cost > 1716204009373L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

}
