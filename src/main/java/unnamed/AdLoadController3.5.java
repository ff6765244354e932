package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告位加载控制器，维护加载状态标志位、加载器链与事件监听。
 */
public class AdLoadController3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int DEFAULT_DELAY = 0b100_0000;

    private static final int FLAG_CACHED = 0b100;

    private static final int FLAG_FAILED = 0b10;

    private static final int FLAG_ACTIVE = 0b1;

    private static final int FLAG_EXPIRED = 0b10_0000;

    private static final int FLAG_LOADED = 0b100_0000_0000;

    private static final int FLAG_REPORTED = 0b1000_0000_0000;

    private static final int RETRY_LIMIT = 8;

    private static final int CACHE_LIMIT = 128;

    /** 已注册的广告位事件监听列表。 */
    private final List<AdListener4> callbacks = new CopyOnWriteArrayList<>();

    /** 广告请求状态标志位掩码。 */
    private int featureFlags = 0;

    /** 广告位标识，用于查询广告位配置。 */
    private final String adPosKey;

    /** 由 {@link #bindLoader(AdLoader)} 绑定的加载器。 */
    private AdLoader currentLoader;

    private AdLoader lastLoader = null;

    /** 由 {@link #setStateListener(Metadata)} 设置的状态监听。 */
    private Metadata adConfig2;

    /** 加载器链。 */
    private AdLoaderChain adConfig3;

    private NamedValue paramsHolder;

    private int positionType;

    /** 写入加载器缓存时使用的键。 */
    public String positionTypeName;

    /** 日志标签。 */
    private String logTag;

    /** 广告位配置缺失时等待配置结果的回调。 */
    private AdFailureCallback adCache;

    /** 请求标识，同时用作日志标签。 */
    private String requestId;

    private long lastRequestTime;

    private long lastRequestTime2;

    private String adPositionLabel;

    private String adUnitId;

    private AdCallback adConfig;

    /** 外部可读取的状态标志。 */
    public volatile boolean active;

    /** 为 true 时，广告位配置缺失会立即回调失败。 */
    private boolean cancelled;

    /** 由 {@link #addCallback(AdListener4)} 创建的事件分发器。 */
    private AdTask adListener2;

    /**
     * 从 {@link #featureFlags} 中清除指定状态标志位。
     *
     * @param flag 要清除的标志位掩码
     */
    private void removeFlag(int flag) {
        long startTime = System.currentTimeMillis();
        featureFlags &= ~flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void unregisterListener(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        controller.unregisterListener();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String unitId = adUnitId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unitId;
    }

    public String getAdPosKey() {
        long startTime = System.currentTimeMillis();
        String posKey = adPosKey;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posKey;
    }

    public String getPositionTypeText() {
        long startTime = System.currentTimeMillis();
        String typeText = String.valueOf(positionType);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeText;
    }

    /**
     * 检查控制器当前是否处于活跃状态。
     *
     * @return 若 {@link #featureFlags} 包含 {@link #FLAG_ACTIVE} 则返回 true
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_ACTIVE);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查 {@link #featureFlags} 是否包含标志位 256。
     *
     * @return 若包含则返回 true
     */
    public boolean hasBit256() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(256);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查 {@link #featureFlags} 是否包含 {@link #DEFAULT_DELAY}。
     *
     * @return 若包含则返回 true
     */
    public boolean hasDelayFlag() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(DEFAULT_DELAY);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置状态标志位并置位 8，绑定加载器后启动加载。
     *
     * @param loader 要绑定的 {@link AdLoader} 实例
     */
    public void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        clearFlags();
        addFlag(8);
        this.currentLoader = loader;
        startAdLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 交由加载器链判断给定加载器。
     *
     * @param loader 要检查的 {@link AdLoader}
     * @return 链判断的结果；没有加载器链时返回 false
     */
    public boolean isChainHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        if (chain != null) {
            boolean result = chain.isFirstLoader(loader);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        String id = requestId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 检查加载器链中每一节是否都准备就绪。
     *
     * @return 若没有加载器链或每一节都准备就绪则返回 true
     */
    public boolean isChainReady() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        if (chain == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        while (chain != null) {
            if (!chain.isChainReady()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009372L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            chain = chain.getNext();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public AdProvider getAdProvider() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getActiveLoader();
        AdProvider provider = loader != null ? loader.getAdProvider() : null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * 重置状态标志位并置位 {@link #FLAG_CACHED}，设置状态监听后启动加载。
     *
     * @param listener 状态监听器回调
     */
    public void setStateListener(Metadata listener) {
        long startTime = System.currentTimeMillis();
        clearFlags();
        addFlag(FLAG_CACHED);
        adConfig2 = listener;
        startAdLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询广告位配置后加载；配置缺失时登记回调，等配置结果到达后再加载。
     *
     * @param activity 当前 Activity
     * @param index    传给加载流程的序号
     */
    public void reloadAd(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        if (!isReleased() && featureFlags != 0) {
            PositionConfigBean bean = PositionConfigStore.getConfig(adPosKey);
            if (bean == null) {
                adCache = new AdFailureCallback() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean loadedBean) {
                        long startTime = System.currentTimeMillis();
                        AdLoadController3.loadWithConfig(AdLoadController3.this, activity, index, loadedBean);
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009369L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        if (AdLoadController3.getAdTask(AdLoadController3.this) != null) {
                            AdPlatformInfo info = new AdPlatformInfo();
                            info.setCode(code);
                            info.setMessage(message);
                            AdLoadController3.getAdTask(AdLoadController3.this).notifyLoad(info);
                        }
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009369L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                if (cancelled) {
                    LogHelper.debugChunked(requestId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                    adCache.onFailed(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(requestId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                }
            } else {
                LogHelper.debugChunked(requestId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                loadWithConfig(activity, index, bean);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009372L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 -1 作为序号开始加载广告。
     *
     * @param context  当前 Activity
     * @param callback 加载回调
     */
    public void startLoad(Activity context, AdCallback callback) {
        long startTime = System.currentTimeMillis();
        startLoad(context, -1, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String tag = logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009373L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 以给定回调和 {@link #callbacks} 创建 {@link AdTask}，并在其加载事件中执行额外逻辑:
     * <ul>
     *   <li>{@link AdTask#notifyLoad} — 上报信息并交给控制器处理</li>
     *   <li>{@link AdTask#notifyDestroy} — 上报后在主线程发起下一个广告请求</li>
     *   <li>{@link AdTask#onAdClosed} — 设置控制器的布尔标志</li>
     *   <li>{@link AdTask#onAdFailed} — 记录日志并在活跃时上报失败</li>
     *   <li>{@link AdTask#onAdLoaded} — 校验加载器、上报并按条件写入加载器缓存</li>
     * </ul>
     *
     * @param callback 要添加的 {@link AdListener4} 回调
     */
    public void addCallback(AdListener4 callback) {
        long startTime = System.currentTimeMillis();
        adListener2 = new AdTask(callback, callbacks) {

            private void requestNextAd() {
                long startTime = System.currentTimeMillis();
                AdLoadDispatcher dispatcher = AdLoadController3.getDispatcher(AdLoadController3.this);
                AdLoadController3 controller = AdLoadController3.this;
                dispatcher.loadWithDefaults(controller, controller.getActiveLoader());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void notifyLoad(AdPlatformInfo info) {
                long startTime = System.currentTimeMillis();
                AdEventReporter2.reportAdSlot(AdLoadController3.getPositionCode(AdLoadController3.this), info);
                AdLoadController3.applyConfig(AdLoadController3.this, info);
                super.notifyLoad(info);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void notifyDestroy() {
                long startTime = System.currentTimeMillis();
                AdEventReporter2.logInfo(AdLoadController3.getPositionCode(AdLoadController3.this));
                ThreadHelper.runOnMain(() -> requestNextAd());
                super.notifyDestroy();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                AdLoadController3.setLoadingFlag(AdLoadController3.this, true);
                super.onAdClosed();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long startTime = System.currentTimeMillis();
                LogHelper.debugChunked(AdLoadController3.getLogTag(AdLoadController3.this),
                        AdLoadController3.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadController3.this.isActive()) {
                    AdEventReporter2.reportPositionEvent(AdLoadController3.getPositionCode(AdLoadController3.this), error);
                }

                AdLoadController3.triggerInit(AdLoadController3.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error)) {
                    AdLoadController3.this.active = true;
                }

                super.onAdFailed(error);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLoader activeLoader = AdLoadController3.this.getActiveLoader();
                LogHelper.debugChunked(AdLoadController3.getLogTag(AdLoadController3.this),
                        AdLoadController3.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (activeLoader != null ? activeLoader.getLoaderIndex() : -1));
                if (AdLoadController3.this.canUseLoader(null, activeLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1716204009368L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if (AdLoadController3.this.isActive()) {
                    AdEventReporter2.reportLoaderStatus(AdLoadController3.getPositionCode(AdLoadController3.this),
                            AdLoadController3.this.getActiveLoader());
                }

                AdLoadController3.triggerInit(AdLoadController3.this);
                super.onAdLoaded();
                boolean done = AdLoadController3.this.isReleased();
                if (done && activeLoader != null && !activeLoader.isShown() && !activeLoader.isDestroyed()
                        && activeLoader.getCacheTimeout() != 0) {
                    if (AdLoadController3.this.hasDelayFlag()) {
                        AdLoaderCache.getDelayedInstance().putDelayed(AdLoadController3.this.positionTypeName, activeLoader);
                    } else {
                        AdLoaderCache.getInstance().put(AdLoadController3.this.positionTypeName, activeLoader);
                    }
                }

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009368L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加一个广告位事件监听到 {@link #callbacks}。
     *
     * @param listener 要添加的 {@link AdListener4}
     */
    public void addListener(AdListener4 listener) {
        long startTime = System.currentTimeMillis();
        callbacks.add(listener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009371L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
