/*
 * Decides after a bid whether ads should be requested a second time, and starts those requests.
 * requestAds compares the caller's eCPM with a risk threshold. It then fetches a list of flagged
 * platforms and hands it to a callback. The callback indexes the list by lowercased platform, lets
 * filterLoaders gather matching loaders from four cache stores into one map, and passes that map
 * to loadLoaders. loadLoaders starts a fresh controller for each loader that canLoad accepts. A
 * static flag is set at the start of a round and cleared when the threshold check fails or the
 * callback finishes, so a call made while a round is open returns at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestManager {
    /**
     * Process-wide guard shared by every call to requestAds. It is true from the moment a round
     * begins until its eCPM check fails or the fetch callback returns.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Walks the merged map built by filterLoaders and starts each loader that passes canLoad. A
     * null or empty map does nothing. Each key holds one loader, so loaders that shared a key in
     * filterLoaders are tried only once.
     */
    private static void loadLoaders(Context context, ArrayMap<String, AdLoader> adLoaderMap) {
        long startTime = System.currentTimeMillis();
        if (adLoaderMap == null || adLoaderMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Iteration goes by key and looks each value up again. A key mapped to null is skipped
        // rather than passed on.
        for (String key : adLoaderMap.keySet()) {
            AdLoader adLoader = adLoaderMap.get(key);
            if (adLoader == null) {
                continue;
            }
            if (canLoad(adLoader)) {
                startLoader(context, adLoader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the loader has a controller and none of the checks below finds it
     * busy, finished or already held in a store. The checks run in a fixed order, and the first
     * one that hits logs the position id and ad id and returns false.
     */
    private static boolean canLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A loader without a controller cannot be judged, so it is rejected the same way as a null
        // loader.
        if (adLoader == null || adLoader.getLoadController() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Every later check reads this existing controller, while startLoader builds a new one.
        // This controller only decides; it is not the one that gets started.
        AdLoadController3 adConfig = adLoader.getLoadController();
        // 以下任一条件成立时，不予拉取
        if (adConfig.isDestroyed()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (adConfig.isLoading()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (adConfig.isLoaded()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Any entry found under the controller's spec key in the spec store blocks the request.
        if (AdCacheManagerHolder.specFactory().findByKey(adConfig.getSpecKey()) != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The loader store is consulted only for non-bid requests. A controller without a request
        // config counts as non-bid, so it still gets this check, while bid requests go straight to
        // the config store.
        if (adConfig.getRequestConfig() == null || !adConfig.getRequestConfig().isBidRequest()) {
            if (AdCacheManagerHolder.loaderStore().getLoader(adConfig.getLoaderKey(), true) != null) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009321L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        // The config store lookup uses the group, key and sub key together with the flag true. Any
        // non-null value blocks the request.
        if (AdCacheManagerHolder.configStore().getConfigValue(adConfig.getConfigGroup(), adConfig.getConfigKey(), adConfig.getConfigSubKey(), true) != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Last gate: an existing report under the report key blocks the request. Getting past it
        // returns true.
        if (AdCacheManagerHolder.eventReporter().findReport(adConfig.getReportKey()) != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 根据风控平台配置，对符合条件的广告加载器发起二次拉取
     *
     * @param context 上下文
     * @param bidEcpm 与阈值比较的ECPM，低于阈值时不拉取
     */
    public static void requestAds(final Context context, double bidEcpm) {
        long startTime = System.currentTimeMillis();
        // If a round is already open, this call does nothing. The flag is not touched here, so the
        // open round still owns it.
        if (loading.get()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The flag is claimed before any other work, so a second call arriving while the fetch is
        // pending sees the round as open.
        loading.set(true);
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 默认风控阈值
        double riskEcpm = 500;
        // 优先使用配置中的阈值
        AdConfigData.RiskEcpmConfig riskEcpmConfig = AdConfigManager.getInstance().getAdInfo();
        // A config object replaces the default of 500 outright, even with zero, which would let
        // every non-negative bid through.
        if (riskEcpmConfig != null) {
            riskEcpm = riskEcpmConfig.riskEcpm;
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
        }
        // A bid strictly below the threshold stops the round. For example, 499.9 against 500
        // stops, while exactly 500 continues. The flag is released here because no callback will
        // run.
        if (bidEcpm < riskEcpm) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // This lambda is the Observer given to fetchAbnormalParams. It receives null on a request
        // error and also when the response or its parsed body is null.
        fetchAbnormalParams(abnormalParamList -> {
            long callbackStartTime = System.currentTimeMillis();
            // Null and empty lists are treated the same: there is nothing to match against, so the
            // flag is cleared and no loader is started.
            if (abnormalParamList == null || abnormalParamList.size() < 1) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                loading.set(false);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1716204009321L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Keys are lowercase platform names, which matches the lowercase lookups in
            // filterLoaders.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = toPlatformMap(abnormalParamList);
            if (SdkCore.isDebugMode()) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
            }

            // One map collects loaders from all four stores in the order specFactory, loaderStore,
            // configStore, eventReporter. A loader from a later store replaces an earlier one with
            // the same key. The tag string is used only in log lines.
            ArrayMap<String, AdLoader> adLoaderMap = new ArrayMap<>();
            filterLoaders(AdCacheManagerHolder.specFactory().getAllSets(), platformMap, adLoaderMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManagerHolder.loaderStore().getAllSets(), platformMap, adLoaderMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManagerHolder.configStore().getAllSets(), platformMap, adLoaderMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManagerHolder.eventReporter().getAllSets(), platformMap, adLoaderMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 发起二次广告拉取
            loadLoaders(context, adLoaderMap);

            // The flag is cleared only after loadLoaders returns, so start has been called on
            // every controller of this round before another round can begin.
            loading.set(false);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1716204009321L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Indexes the flagged platforms by lowercased platform name. If two entries differ only in
     * case, such as Abc and abc, the later one in the list wins.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(List<AbnormalParamResp.AbnormalParam> abnormalParamList) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam abnormalParam : abnormalParamList) {
            platformMap.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformMap;
    }

    /**
     * Starts a new AdLoadController3 for the loader's position id instead of reusing the loader's
     * own controller. A null context or loader does nothing.
     */
    private static void startLoader(Context ctx, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (ctx == null || adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The new controller is given only the context and the position id wrapped in NamedValue.
        AdLoadController3 adLoadController = new AdLoadController3(ctx, new NamedValue(adLoader.getPositionId()));
        adLoadController.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one request for the flagged platform list and reports the outcome through the
     * observer. Each listener call forwards the parsed list on success, or null on error.
     */
    private static void fetchAbnormalParams(final Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long startTime = System.currentTimeMillis();
        // The mode read from AppConfig2 chooses between two base addresses: 0 picks the first, and
        // any other value picks the second.
        String baseApi = ModuleRegistry.getModule(AppConfig2.class).getMode() == 0 ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String fetchUrl = UrlHelper.buildUrl(baseApi, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonApiRequest jsonApiRequest = (JsonApiRequest) JsonApiRequest.newBuilder(SdkCore.getAppContext())
                .setUrl(fetchUrl)
                .setListener(response -> {
                    long callbackStartTime = System.currentTimeMillis();
                    List<AbnormalParamResp.AbnormalParam> abnormalParamList = null;
                    // A null response leaves the list null, and so does a parse that yields null.
                    // Otherwise the list is whatever getRiskPlatforms returns, and requestAds
                    // treats null and empty alike.
                    if (response != null) {
                        if (SdkCore.isDebugMode()) {
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        // The response is turned back into text and parsed with fastjson into
                        // AbnormalParamResp. Only its risk platform list is kept.
                        AbnormalParamResp abnormalParamResp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                        if (abnormalParamResp != null) {
                            abnormalParamList = abnormalParamResp.getRiskPlatforms();
                        }
                    }
                    // With a null observer, the result is dropped.
                    if (observer != null) {
                        observer.onChanged(abnormalParamList);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1716204009321L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // Errors reach the observer as null, the same value a null response produces,
                    // so the caller cannot tell the two apart.
                    if (observer != null) {
                        observer.onChanged(null);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1716204009321L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(1)
                .setRetryPolicy(new RequestRetryPolicy(15 * 1000, 3, 1.0f))
                .build();
        // The request is sent once it is built. Nothing here waits for it; the observer is reached
        // only from the listeners.
        jsonApiRequest.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds to adLoaderMap every loader in the given priority sets that the flagged list selects,
     * and marks each added loader as a second fetch. It never removes entries, so calls made one
     * after another accumulate into the same map.
     */
    private static void filterLoaders(Collection<? extends SortedSet<PrioritizedAdLoader>> prioritizedAdLoaderSets,
                                      ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap,
                                      ArrayMap<String, AdLoader> adLoaderMap, String tag) {
        long startTime = System.currentTimeMillis();
        // A null or empty collection adds nothing and only logs the store's tag.
        if (prioritizedAdLoaderSets == null || prioritizedAdLoaderSets.isEmpty()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Null sets, null entries and entries without a loader are skipped silently.
        for (SortedSet<PrioritizedAdLoader> prioritizedAdLoaderSet : prioritizedAdLoaderSets) {
            if (prioritizedAdLoaderSet == null) {
                continue;
            }
            for (PrioritizedAdLoader prioritizedAdLoader : prioritizedAdLoaderSet) {
                if (prioritizedAdLoader == null) {
                    continue;
                }
                AdLoader adLoader = prioritizedAdLoader.loader;
                if (adLoader == null) {
                    continue;
                }
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.toString());
                // A loader with no source falls back to a fixed platform name from StringDecoder.
                // The name is lowercased before lookup, so case differences from the server list
                // do not matter.
                String platform = adLoader.getSource() != null ? adLoader.getSource().getPlatform() : StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Loaders whose platform is not flagged are skipped, and the log line lists the
                // flagged keys for comparison.
                if (!platformMap.containsKey(platform.toLowerCase())) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformMap.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam abnormalParam = platformMap.get(platform.toLowerCase());
                if (abnormalParam == null) {
                    continue;
                }
                // The ad id list lets a loader through if it holds either a fixed value from
                // StringDecoder or the loader's own ad id.
                if (!abnormalParam.getAdIds().contains(StringDecoder.decode(new byte[]{},
                        new byte[]{})) &&
                        !abnormalParam.getAdIds().contains(adLoader.getAdId())) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId());
                    continue;
                }

                // Position types follow the same pattern: a list containing -99 lets every type
                // through, and otherwise the loader's type must be listed. For example, a list of
                // 1 and 2 rejects type 3.
                if (!abnormalParam.getAdPosTypes().contains(-99) &&
                        !abnormalParam.getAdPosTypes().contains((adLoader.getAdPosType()))) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPosType());
                    continue;
                }

                // The loader's eCPM must be strictly above the platform's limit. With a limit of
                // 100, a loader at 100 is skipped and one at 120 is kept.
                if (abnormalParam.getEcpm() >= adLoader.getEcpm()) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                    continue;
                }

                // 竞价或混合请求，且配置不包含竞价时，排除
                if (!abnormalParam.isIncludeBid() && (adLoader.isBidding() || adLoader.isMixedBidding())) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                String key;
                // Loaders that share a non-empty aggregate platform collapse into one map entry,
                // the last one visited; the rest are keyed by position id. Each accepted loader is
                // flagged as a second fetch before it is stored, so a loader later replaced in the
                // map keeps that flag.
                if (TextUtils.isEmpty(adLoader.getAggregatePlatform())) {
                    key = adLoader.getPositionId();
                } else {
                    key = adLoader.getAggregatePlatform();
                }
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

                // 标志当前广告loader，为二次拉取loader
                adLoader.setSecondFetch(true);
                // 其他情况，允许二次拉取新广告
                adLoaderMap.put(key, adLoader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009321L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
