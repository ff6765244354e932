/*
 * Resolves the ad-position configuration for a named position and hands it to that position's
 * target callback, choosing among a freshly fetched bean, a previously stored one and a preset
 * one. requestPositionConfig either serves the preset from the position holder or asks
 * AdConfigRequester, which calls back into onConfigLoaded on success or onConfigError on failure.
 * Both paths end in deliverBean, which stamps bean-level position and strategy fields onto every
 * config item through copyBeanFields before reporting success. AdCacheStore is the shared state:
 * delivered beans are written there and read back when the server asks for the earlier strategy or
 * the request fails. Separate request methods fetch high-eCPM pool configs, product-to-position id
 * mappings and preload settings, parse them with fastjson and report through a BidCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; every network request goes through the one AdConfigRequester built in
 * the constructor, so all callers share it.
 */
public class PositionConfigManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to threads that skip the synchronized block.
     */
    private static volatile PositionConfigManager instance;

    /**
     * Assigned once in the static initializer at the end of the class.
     */
    private static final String logTag;

    private final Context context;

    private final AdConfigRequester requester;

    private final BottomAdPoolLoader bottomAdPoolLoader;

    private PositionConfigManager(Context context) {
        // Keeps the application context rather than the caller's, because this singleton outlives
        // any short-lived component that first asked for it.
        this.context = context.getApplicationContext();
        this.requester = new AdConfigRequester(this.context);
        this.bottomAdPoolLoader = new BottomAdPoolLoader();
    }

    /**
     * Success path for one position request, whether the bean came from the network or the preset.
     * If the server flags the bean with usePreStg, the config stored earlier under the same
     * position name replaces it and is labelled with a local-strategy reason; if nothing is
     * stored, the fresh bean is used. A null bean is still passed on, and deliverBean then reports
     * error -1 to the target.
     */
    private void onConfigLoaded(final ItemConfig2 itemConfig, PositionConfigBean positionConfigBean) {
        // Like every method here, it times its own body and prints the elapsed time only when it
        // exceeds the large constant threshold; the timing never changes the result.
        long currentTimeMillis = System.currentTimeMillis();
        // The position name is recorded before any branching, so it is recorded even when the bean
        // is null or later rejected as empty.
        AdCacheStore.recordKey(itemConfig.getName());
        PositionConfigBean readPositionConfig = null;
        if (positionConfigBean != null) {
            // Marks the bean as live rather than local; onConfigError sets the same flag to true
            // on its fallback beans.
            positionConfigBean.setLocalCacheConfig(false);
            if (positionConfigBean.isUsePreStg()) {
                LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                        isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig.getName());
                // The stored bean is only read here and is not marked as local cache, unlike the
                // fallback beans in onConfigError.
                readPositionConfig = AdCacheStore.readPositionConfig(itemConfig.getName());
                if (readPositionConfig != null) {
                    if (SdkCore.isDebugMode()) {
                        LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                                isAssignFrom.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(readPositionConfig));
                    }
                    readPositionConfig.setUseLocalStgReason(isAssignFrom.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // The wrapper persists the delivered bean and then forwards to the target; the last
        // argument prefers the stored config found for usePreStg over the fresh bean.
        deliverBean(itemConfig, new AdFailureCallback() {
            @Override
            public void onSuccess(PositionConfigBean positionConfigBean2) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (positionConfigBean2 != null) {
                    // The outcome of isBeanUsable picks the AdCacheStore write: savePositionConfig
                    // for a plain live bean, cachePositionConfig for one that is preset, uses the
                    // earlier strategy, or is a bid strategy with no scores.
                    if (PositionConfigManager.checkBeanUsable(PositionConfigManager.this, itemConfig, positionConfigBean2)) {
                        LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                                isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig.getName()
                                        + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                        AdCacheStore.savePositionConfig(itemConfig.getName(), positionConfigBean2);
                    } else {
                        AdCacheStore.cachePositionConfig(itemConfig.getName(), positionConfigBean2);
                    }
                }
                // The target is optional; without one the bean is still written to AdCacheStore,
                // but nobody is told.
                if (itemConfig.getTarget() != null) {
                    itemConfig.getTarget().onSuccess(positionConfigBean2);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009118L) {
                    System.out.println(currentTimeMillis3 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Errors here come only from deliverBean (a null or empty bean) and are forwarded
                // unchanged, with nothing written to the cache.
                if (itemConfig.getTarget() != null) {
                    itemConfig.getTarget().onError(i, str);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009118L) {
                    System.out.println(currentTimeMillis3 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, readPositionConfig != null ? readPositionConfig : positionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pool beans in the high-eCPM response carry a pool id and pool name but no position ids, so
     * these are copied into the position fields before the values are pushed down to each item. A
     * null list is skipped.
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                // These three setters must run before copyBeanFields, because it copies CpAdPosId,
                // VAdPosId and AdPosName from the bean into every item.
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                // The product id is null for pools and the pool id fills the position-id slot on
                // each item; both the plain ad list and the bid list are filled the same way.
                copyBeanFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                copyBeanFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response into one HighEcpmPositionConfigBean and prepares all four pool
     * lists: normal, error, bottom and error-bottom. The result goes to onSuccess even when the
     * parse gives null, so the callback must handle a null bean.
     */
    private void handleHighEcpmResponse(BidCallback<HighEcpmPositionConfigBean> bidCallback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(jSONObject.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            fillPoolConfigs(highEcpmPositionConfigBean.poolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        bidCallback.onSuccess(highEcpmPositionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final step shared by the success and error paths. Algorithm-strategy beans start the
     * SyncCounter sync first, even when no callback is given. With a null callback nothing else
     * happens. A null or empty bean is reported as onError with code -1. Otherwise the bean is
     * completed and passed to onSuccess.
     */
    private void deliverBean(ItemConfig2 itemConfig, AdFailureCallback adFailureCallback, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfigBean != null && positionConfigBean.isAlgStrategy()) {
            SyncCounter.getInstance().startSync();
        }
        if (adFailureCallback != null) {
            if (positionConfigBean == null || positionConfigBean.isEmpty()) {
                adFailureCallback.onError(-1, isAssignFrom.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009119L) {
                    System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // Fills a blank ip with the app id before the copy below, because copyBeanFields
            // copies getIp onto every item; a bean with an ip already set keeps it.
            if (TextUtils.isEmpty(positionConfigBean.getIp())) {
                positionConfigBean.setIp(AdConfigManager.getInstance().getAppId());
            }
            // The label and name of the item config become the product id and position id on each
            // item of both lists.
            copyBeanFields(itemConfig.getLabel(), itemConfig.getName(), positionConfigBean, positionConfigBean.getAdConfig());
            copyBeanFields(itemConfig.getLabel(), itemConfig.getName(), positionConfigBean, positionConfigBean.getBidConfigs());
            adFailureCallback.onSuccess(positionConfigBean);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009119L) {
                System.out.println(currentTimeMillis3 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1716204009119L) {
            System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A bean counts as usable only when none of three conditions holds: it asks for the earlier
     * strategy, it is a bid strategy while the item config has no scores, or it came from the
     * preset cache. For example, a bid-strategy bean with a null or empty scores list gives false,
     * while the same bean with one score and the other two flags off gives true.
     */
    private boolean isBeanUsable(ItemConfig2 itemConfig2, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null scores and an empty list are treated alike, so either one blocks a bid-strategy
        // bean.
        boolean z = positionConfigBean.isBidStrategy() && (itemConfig2.getScores() == null || itemConfig2.getScores().size() == 0);
        boolean isUsePreStg = positionConfigBean.isUsePreStg();
        boolean isUsePresetCache = positionConfigBean.isUsePresetCache();
        boolean z2 = !(isUsePreStg || z || isUsePresetCache);
        // Logging happens only when LogHelper is enabled and the bean is rejected; a rejection
        // caused by the preset flag alone logs nothing.
        if (LogHelper.isEnabled() && !z2) {
            if (isUsePreStg) {
                LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                        isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig2.getName()
                                + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            } else if (z) {
                LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                        isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig2.getName()
                                + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
        return z2;
    }

    /**
     * Copies the bean-level position, strategy, limit and reason fields onto each item of the
     * list, changing the items in place, so that each item carries its full context on its own. A
     * null list returns at once, and the product id may be null, as it is on the pool path.
     */
    private void copyBeanFields(String adProductId, String adPositionId, PositionConfigBean positionConfigBean,
            ArrayList<PositionConfigBean.PositionConfigItem> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009119L) {
                System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem positionConfigItem : list) {
            positionConfigItem.setVAdPosId(positionConfigBean.getVAdPosId());
            positionConfigItem.setVadPosName(positionConfigBean.getVadPosName());
            positionConfigItem.setAdProductID(adProductId);
            positionConfigItem.setAdPositionID(adPositionId);
            positionConfigItem.setStgId(positionConfigBean.getStgId());
            positionConfigItem.setStgName(positionConfigBean.getStgName());
            positionConfigItem.setCrowdId(positionConfigBean.getCrowdId());
            positionConfigItem.setModuleId(positionConfigBean.getModuleId());
            positionConfigItem.setModuleName(positionConfigBean.getModuleName());
            positionConfigItem.setCpAdPosId(positionConfigBean.getCpAdPosId());
            positionConfigItem.setAdPosName(positionConfigBean.getAdPosName());
            positionConfigItem.setAdPositionType(positionConfigBean.getAdPositionType());
            positionConfigItem.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            // The bean's show limit becomes the item's max show count; the names differ, but the
            // value is the same.
            positionConfigItem.setMaxShowCount(positionConfigBean.getShowLimit());
            positionConfigItem.setEcpmLimit(positionConfigBean.getEcpmLimit());
            positionConfigItem.setMuted(positionConfigBean.getMuted());
            positionConfigItem.setIp(positionConfigBean.getIp());
            positionConfigItem.setAutoStrategyId(positionConfigBean.getAutoStrategyId());
            positionConfigItem.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
            positionConfigItem.setBidStrategyType(positionConfigBean.getBidStrategyType());
            // The preset flag and the local-strategy reason are copied too, so any reason set
            // before deliverBean appears on each item.
            positionConfigItem.setUsePresetCache(positionConfigBean.isUsePresetCache());
            positionConfigItem.setUseLocalStgReason(positionConfigBean.getUseLocalStgReason());
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009119L) {
            System.out.println(currentTimeMillis3 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path for one position request. NoConnectionError never gets a fallback. When the
     * item config has scores, the error is only logged. Otherwise the config stored in
     * AdCacheStore is tried first, then the config held by AdPositionManager for this name with
     * argument 0. A fallback bean is marked as local cache, given the error code and message as
     * its reason, and delivered; if there is none, the target receives the error pair.
     */
    private void onConfigError(ItemConfig2 itemConfig2, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = null;
        if (!(volleyError instanceof NoConnectionError)) {
            // With scores present no local bean is tried, so the bid request fails instead of
            // running on a stale config.
            if (itemConfig2.hasScores()) {
                LogHelper.warn(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                        isAssignFrom.decode(new byte[]{}, new byte[]{}) + volleyError);
            } else {
                PositionConfigBean readPositionConfig = AdCacheStore.readPositionConfig(itemConfig2.getName());
                if (readPositionConfig == null) {
                    LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                            isAssignFrom.decode(new byte[]{}, new byte[]{}) + volleyError.getClass().getSimpleName());
                    positionConfigBean = AdPositionManager.getInstance().getPosition(itemConfig2.getName(), 0).getConfig();
                    if (positionConfigBean == null) {
                        LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                                isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig2.getName()
                                        + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                            isAssignFrom.decode(new byte[]{}, new byte[]{}));
                    positionConfigBean = readPositionConfig;
                }
            }
        } else {
            positionConfigBean = null;
        }
        // The pair is built in every case; it becomes either the fallback bean's reason text or
        // the error sent to the target.
        Pair<Integer, String> buildErrorPair = buildErrorPair(volleyError);
        if (positionConfigBean != null) {
            positionConfigBean.setLocalCacheConfig(true);
            positionConfigBean.setUseLocalStgReason(buildErrorPair.first
                    + isAssignFrom.decode(new byte[]{}, new byte[]{}) + buildErrorPair.second);
            // The target itself is the callback here, so unlike onConfigLoaded there is no save
            // step inside delivery; the bean is cached on the next line, after the target has
            // already received it. An empty fallback bean still reaches the target as error -1.
            deliverBean(itemConfig2, itemConfig2.getTarget(), positionConfigBean);
            AdCacheStore.cachePositionConfig(itemConfig2.getName(), positionConfigBean);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009119L) {
                System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // When there is no fallback and no target, the failure goes nowhere.
        if (itemConfig2.getTarget() != null) {
            itemConfig2.getTarget().onError(buildErrorPair.first, buildErrorPair.second);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009119L) {
            System.out.println(currentTimeMillis3 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the context argument is used only by the call that creates the
     * instance, and later calls ignore it. A Throwable from construction is rethrown after the
     * timing check, so instance stays null and the next call tries again.
     */
    public static PositionConfigManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (PositionConfigManager.class) {
                    if (instance == null) {
                        instance = new PositionConfigManager(context);
                    }
                }
            } catch (Throwable e) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009119L) {
                    System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        PositionConfigManager positionConfigManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigManager;
    }

    /**
     * Maps a Volley error to a code and message, with a default message of the error's simple
     * class name, a separator and its message. YGServerError keeps the server's own error code and
     * gets a prefix. ParseError keeps -500 and appends each stack frame. TimeoutError gives 500
     * with a fixed text. NoConnectionError keeps -500 with a fixed text. Any other error gets -1
     * with the default message.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = volleyError.getClass().getSimpleName()
                + isAssignFrom.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage();
        int i = -500;
        if (volleyError instanceof YGServerError) {
            str = isAssignFrom.decode(new byte[]{}, new byte[]{}) + str;
            i = ((YGServerError) volleyError).getErrorCode();
        } else if (volleyError instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            sb.append(isAssignFrom.decode(new byte[]{}, new byte[]{}));
            // Each frame is appended after a separator, so the message grows with the depth of the
            // stack.
            for (StackTraceElement stackTraceElement : volleyError.getStackTrace()) {
                sb.append(isAssignFrom.decode(new byte[]{}, new byte[]{}));
                sb.append(stackTraceElement.toString());
            }
            str = str + sb.toString();
        } else if (volleyError instanceof TimeoutError) {
            i = 500;
            str = isAssignFrom.decode(new byte[]{}, new byte[]{});
        } else if (volleyError instanceof NoConnectionError) {
            str = isAssignFrom.decode(new byte[]{}, new byte[]{});
        } else {
            i = -1;
        }
        Pair<Integer, String> pair = new Pair<>(i, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    /**
     * Success is parsed and prepared by handleHighEcpmResponse; on failure only the Volley message
     * reaches the callback, which may be null.
     */
    public void requestHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requester.requestWithOperationCount(object -> handleHighEcpmResponse(bidCallback, object), volleyError -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            bidCallback.onError(volleyError.getMessage());
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1716204009119L) {
                System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for one position's config. Both listeners are built up front, so the preset path
     * and the network path end in the same onConfigLoaded or onConfigError handling. The holder is
     * looked up by name and the enabled flag of the item config.
     */
    public void requestPositionConfig(final ItemConfig2 itemConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.SuccessListener<PositionConfigBean> successListener = loadedBean -> onConfigLoaded(itemConfig, loadedBean);
        Callbacks.ErrorListener errorListener = volleyError -> onConfigError(itemConfig, volleyError);
        LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                isAssignFrom.decode(new byte[]{}, new byte[]{}));
        // The holder is used without a null check, so getPositionHolder is expected to return one
        // for every name.
        PositionConfigHolder positionHolder = AdPositionManager.getInstance().getPositionHolder(itemConfig.getName(), itemConfig.isEnabled());
        PositionConfigBean config;
        // a preset config is served directly instead of requesting the remote one
        if (positionHolder.usePresetCache && (config = positionHolder.getConfig()) != null) {
            LogHelper.debugChunked(isAssignFrom.decode(new byte[]{}, new byte[]{}),
                    isAssignFrom.decode(new byte[]{}, new byte[]{}) + itemConfig.getName()
                            + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            // The reason text is set on the preset bean before delivery, so copyBeanFields carries
            // it onto every item.
            config.setUseLocalStgReason(isAssignFrom.decode(new byte[]{}, new byte[]{}));
            // Setting this flag makes isBeanUsable return false, so a preset bean is written with
            // cachePositionConfig and not savePositionConfig; the flag also reaches every item.
            config.setUsePresetCache(true);
            // The preset is delivered directly, so the target gets its callback before this method
            // returns.
            successListener.onSuccess(config);
        } else {
            this.requester.requestAdConfig(itemConfig, successListener, errorListener);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one array field from the response and parses it into mapping beans. A response without
     * that array and a failed request both call onError(null), so the callback cannot tell them
     * apart.
     */
    public void requestAdProdIdMapping(BidCallback<List<AdProdID2PosAdIDBean>> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requester.requestPlain(object -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            JSONArray optJSONArray = object.optJSONArray(isAssignFrom.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray == null) {
                bidCallback.onError(null);
            } else {
                bidCallback.onSuccess(JSON.parseArray(optJSONArray.toString(), AdProdID2PosAdIDBean.class));
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1716204009119L) {
                System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            bidCallback.onError(null);
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1716204009119L) {
                System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response object into a PreLoadBean. A null parse result is reported through
     * onError with a fixed message, and a request failure reports the Volley message.
     */
    public void requestPreLoadConfig(BidCallback<PreLoadBean> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requester.requestSimple(object -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            PreLoadBean preLoadBean = JSON.parseObject(object.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                bidCallback.onSuccess(preLoadBean);
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1716204009119L) {
                    System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            bidCallback.onError(isAssignFrom.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1716204009119L) {
                System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long currentTimeMillis3 = System.currentTimeMillis();
            bidCallback.onError(volleyError.getMessage());
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
            if (currentTimeMillis4 > 1716204009119L) {
                System.out.println(currentTimeMillis4 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
    }

    static {
        // Runs once when the class loads, before any instance exists.
        logTag = isAssignFrom.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Static entry to the private isBeanUsable on the given manager; the anonymous callback in
     * onConfigLoaded calls it with its enclosing instance, and the timing around the call does not
     * change the result.
     */
    public static boolean checkBeanUsable(PositionConfigManager positionConfigManager, ItemConfig2 itemConfig2, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean usable = positionConfigManager.isBeanUsable(itemConfig2, positionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009119L) {
            System.out.println(currentTimeMillis2 + isAssignFrom.decode(new byte[]{}, new byte[]{}));
        }
        return usable;
    }
}
