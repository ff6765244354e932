package unnamed;

import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载控制器：创建加载链、启动加载并上报加载统计。
 */
public class AdLoadController3 {

    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_BIDDING = 1 << 4;
    private static final int FLAG_REPORTED = 1 << 11;
    private static final int FLAG_CACHED = 1 << 2;
    private static final int FLAG_LOADED = 1 << 10;
    private static final int FLAG_FAILED = 1 << 1;

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long timeoutMillis = 5000L;

    private long lastRequestTime2;
    private boolean cancelled;
    private boolean loaded;
    private BottomAdPoolHolder adPoolHolder;
    private AdLoadCallback adCache;
    private long lastLoadTime;
    private AdLoaderChain adConfig3;
    private AdLoadCallback2 callback;
    private String requestId;
    private AdLoader currentLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdStateListener adListener;
    private String adUnitId;
    private long startUptimeMillis;
    private int positionType;
    private List<AdListener2> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadingFlag = new AtomicBoolean();
    private int featureFlags = 0;    // 位字段聚合状态
    private Context context;
    private final String logTag;
    private final String adPosKey;
    private AdContainer2 paramsHolder;
    private BaseAdLoader adConfig;
    private String sessionId;
    private final AtomicBoolean loadInProgress;
    private final AdLoadDispatcher reporter;

    /**
     * 带缓存标记的加载：创建加载链，补全统计信息后启动加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     * @param sdkLabel 加载标签
     */
    private void loadWithCacheCheck(PositionConfigBean positionRequest, AdLoader firstLoader,
                           String sdkLabel) {
        long _m_t = System.currentTimeMillis();
        AdConfig2 cacheQueryParams = new AdConfig2();
        cacheQueryParams.setLayout(this);
        cacheQueryParams.setTitle(adPosKey);
        cacheQueryParams.setPlacement(adListener);
        cacheQueryParams.setContext(context);
        cacheQueryParams.setTheme(paramsHolder);
        cacheQueryParams.setDescription(positionRequest.getStgId());
        cacheQueryParams.setWeight(positionRequest.getAdPositionType());
        cacheQueryParams.setLabel(sdkLabel);
        cacheQueryParams.setCount(firstLoader.getLoadMode() == 0 ? 0 : 1);
        AdLoadController3 firstChannelHolder = firstLoader.getController();
        if (firstChannelHolder != null) {
            firstChannelHolder.loaded = true;
            if (!firstChannelHolder.isCacheValid() && !firstChannelHolder.hasModuleInfo()) {
                if (positionRequest.isLocalCacheConfig()) {
                    firstLoader.getStatBean()
                            .setGroup(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                } else {
                    firstLoader.getStatBean()
                            .setGroup(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
            } else if (firstChannelHolder.hasModuleInfo()) {
                firstLoader.getStatBean().setDescription2(positionRequest.getModuleId());
                firstLoader.getStatBean().setAuthor(positionRequest.getModuleName());
                firstLoader.getStatBean().setAdPosName(positionRequest.getAdPosName());
                firstLoader.getStatBean().setAdPositionType(positionRequest.getAdPositionType());
                firstLoader.getStatBean().setAdPositionTypeName(positionRequest.getAdPositionTypeName());
            }
        }
        this.adConfig3 = AdLoadController2.createController(cacheQueryParams, firstLoader);
        loaded = true;

        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getAdSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getEcpm());

        reporter.applyFallbackStrategy(positionRequest);
        adConfig3.onFinish();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不带缓存标记的加载：创建加载链后直接启动加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    private void loadWithoutCacheCheck(PositionConfigBean positionRequest, AdLoader firstLoader) {
        long _m_t = System.currentTimeMillis();
        AdConfig2 cacheQueryParams = new AdConfig2();
        cacheQueryParams.setLayout(this);
        cacheQueryParams.setTitle(adPosKey);
        cacheQueryParams.setPlacement(adListener);
        cacheQueryParams.setContext(context);
        cacheQueryParams.setTheme(paramsHolder);
        cacheQueryParams.setDescription(positionRequest.getStgId());
        cacheQueryParams.setWeight(positionRequest.getAdPositionType());
        cacheQueryParams.setCount(firstLoader.getLoadMode() == 0 ? 0 : 1);
        cacheQueryParams.setLabel(firstLoader.getSdkLabel());
        this.adConfig3 = AdLoadController2.createController(cacheQueryParams, firstLoader);

        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getAdSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getPriority());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + firstLoader.getEcpm());
        reporter.triggerStrategy(positionRequest);
        adConfig3.onFinish();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程上执行 {@link #notifyResult()}。
     */
    private void dispatchInit() {
        long _m_t = System.currentTimeMillis();
        TaskRunner.runOnMain(() -> notifyResult());
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行无缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    public static void startLoadNoCache(AdLoadController3 controller, PositionConfigBean positionRequest,
                                        AdLoader firstLoader) {
        long _m_t = System.currentTimeMillis();
        controller.loadWithoutCacheCheck(positionRequest, firstLoader);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程上执行 {@link #dispatchLoadCallback()}。
     */
    private void postLoadCallback() {
        long _m_t = System.currentTimeMillis();
        TaskRunner.runOnMain(() -> dispatchLoadCallback());
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告 unitId。
     *
     * @param value adUnitId
     * @return 设置的值
     */
    public static String setAdUnitId(AdLoadController3 controller, String value) {
        long _m_t = System.currentTimeMillis();
        controller.adUnitId = value;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdLoadCallback getCallback(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        AdLoadCallback adCache = controller.adCache;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCache;
    }

    public static AdLoadDispatcher getCacheStore(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        AdLoadDispatcher reporter = controller.reporter;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * 报告链状态。
     * 遍历加载链，按是否存在加载器数 >=2 的节点及链类型选择标签。
     */
    private void reportChainStatus(String group) {
        long _m_t = System.currentTimeMillis();
        AdLoaderChain c = this.adConfig3;
        boolean g = c instanceof AdStrategyNode;
        int sg = 0, sl = 0;
        while (c != null) {
            if (c.getLoaderCount() < 2) { if (sl == 0) sl = 1; }
            else { if (sg == 0) sg = 1; }
            if (sl != 0 && sg != 0) break;
            c = c.getNext();
        }
        String l = sg != 0
                ? (g ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : (g ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
        getSlot(group).setLabel(l);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009371L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知结果。
     * 有高价配置时按其成功与否回调，否则通知监听器加载失败。
     */
    private void notifyResult() {
        long _m_t = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String ord = AdStatHelper.getStoredString();
            getSlot(ord).setOffset(lastRequestTime2);

            if (highEcpmItem.isSuccess()) {
                final AdFailureListener errorListener = new AdFailureListener(this, ord);
                errorListener.onConfigReceived(highEcpmItem);
            } else {
                final AdFailureListener errorListener = new AdFailureListener(this, ord);
                errorListener.onReport(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdStateListener adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否已取消。
     *
     * @return {@code true}=已取消
     */
    public static boolean isCancelled(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        boolean cancelled = controller.cancelled;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cancelled;
    }

    /**
     * 获取广告位 Code。
     *
     * @return 广告位
     */
    public static String getPositionCode(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        String adPosKey = controller.adPosKey;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosKey;
    }

    /**
     * 执行无缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     */
    public static void startLoadNoCacheStatic(AdLoadController3 controller, PositionConfigBean positionRequest,
                                              AdLoader firstLoader) {
        startLoadNoCache(controller, positionRequest, firstLoader);
    }

    public static void triggerInit(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        controller.release();
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清除加载中标记；未取消时从请求缓存中移除本控制器。
     */
    private void unregisterListener() {
        long _m_t = System.currentTimeMillis();
        loadInProgress.compareAndSet(true, false);
        if (!cancelled) {
            AdRequestCache.getInstance().notifyFailed(this);
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行带缓存标记的加载。
     *
     * @param positionRequest 广告位配置
     * @param firstLoader 第一个加载器
     * @param cacheKey 加载标签
     */
    public static void startLoadWithCache(AdLoadController3 controller, PositionConfigBean positionRequest,
                                          AdLoader firstLoader, String cacheKey) {
        long _m_t = System.currentTimeMillis();
        controller.loadWithCacheCheck(positionRequest, firstLoader, cacheKey);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报请求（事件 701）。
     *
     * @param ch 广告位配置，为空时按广告位重新获取
     * @param errorCode 错误 code
     */
    private void reportRequest(PositionConfigBean ch, int errorCode) {
        long _m_t = System.currentTimeMillis();
        BidRecorder reportUnit = new BidRecorder();
        AdContainer2 ph = this.paramsHolder;
        if (ph != null) {
            reportUnit.setContainerId(ph.getContainerId());
            reportUnit.setAdPosKey(adPosKey);
            reportUnit.setAuthor2(paramsHolder.getContainerId());
            reportUnit.setPayload(paramsHolder.getPayload());
        }
        // 广告位信息
        PositionConfigBean resolvedPosition = ch;
        if (resolvedPosition == null) {
            resolvedPosition = AdConfigRepository.getPositionConfig(adPosKey);
        }
        if (resolvedPosition != null) {
            reportUnit.setCpAdPosId(resolvedPosition.getCpAdPosId());
            reportUnit.setVAdPosId(resolvedPosition.getVAdPosId());
            reportUnit.setVadPosName(resolvedPosition.getVadPosName());
            reportUnit.setAdPosName(resolvedPosition.getAdPosName());
            reportUnit.setAdPositionType(resolvedPosition.getAdPositionType());
            reportUnit.setAdPositionTypeName(resolvedPosition.getAdPositionTypeName());
            reportUnit.setChannel(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            reportUnit.setCode(String.valueOf(errorCode));
            reportUnit.setGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportUnit.setStgId(resolvedPosition.getStgId());
            reportUnit.setHeading(resolvedPosition.getStgName());
            reportUnit.setPath(resolvedPosition.getCrowdId());
            reportUnit.setDescription2(resolvedPosition.getModuleId());
            reportUnit.setAuthor(resolvedPosition.getModuleName());
            reportUnit.setMaxCount(resolvedPosition.getEcpmLimit());
            reportUnit.setRequestKey(requestId);
        }
        final AdStrategyResult controlData = getAdStrategy();
        AdStatHelper.sendReport(reportUnit, controlData, 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将当前加载器与结果交给分发器上报。
     *
     * @param cause 加载结果信息
     */
    private void reportAdResult(AdErrorInfo cause) {
        long _m_t = System.currentTimeMillis();
        reporter.handleLoadResult(this, getActiveLoader(), cause);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addFlag(int flag) {
        long _m_t = System.currentTimeMillis();
        featureFlags = flag | featureFlags;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009371L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充上报状态：写入策略 token，并根据当前状态决定 pageIndex。
     *
     * @param u 上报对象
     * @param p 策略结果
     */
    private void fillReportStatus(BidRecorder u, AdStrategyResult p) {
        long _m_t = System.currentTimeMillis();
        u.setRequestId(p.getToken());
        if (isCacheValid()) {
            u.setPageIndex(3);
        } else if (hasModuleInfo()) {
            u.setPageIndex(4);
        } else if (hasFailedFlag() || hasExpiredFlag()) {
            if (isRunning()) {
                u.setPageIndex(1);
            } else if (isAutoLoadEnabled()) {
                u.setPageIndex(2);
            } else if (isRetryAllowed()) {
                u.setPageIndex(2);
            } else {
                u.setPageIndex(0);
            }
        } else {
            u.setPageIndex(0);
        }
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009372L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyConfig(AdLoadController3 controller, AdErrorInfo cause) {
        long _m_t = System.currentTimeMillis();
        controller.dispatchOnUi(cause);
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取加载链。
     *
     * @return 当前加载链，可能为 null
     */
    public static AdLoaderChain getChain(AdLoadController3 controller) {
        long _m_t = System.currentTimeMillis();
        AdLoaderChain adConfig3 = controller.adConfig3;
        long _m_c = System.currentTimeMillis() - _m_t;
        if (_m_c > 1716204009373L) {
            System.out.println(_m_c
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig3;
    }
}
