/*
 * Keeps a process-wide table of ad source adapters keyed by platform name, built once inside a
 * lazily created singleton. Construction resolves a fixed set of platforms, each registered only
 * when the config values it needs are non-empty, then starts loading if the app config exists and
 * a config flag is off. initFromConfig later adds platforms from the source config, skipping keys
 * already in initializedKeys. startAdapter and initAdapterByKey trigger loading for one platform
 * while holding a lock on the platform string. The static sourceInfos map is a separate metadata
 * lookup shared by all callers.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    /**
     * Source key to adapter class; initFromConfig checks it by sourceKey to choose createAdapter
     * over initAdapter, and createAdapter looks it up by platform name.
     */
    private static final Map<String, Class<? extends AdProvider>> adapterClasses = new HashMap<>();
    private static AdSourceManager instance;

    /**
     * Keyed by sourceKey; registering a second info with the same key replaces the first.
     */
    private static final Map<String, AdSourceInfo> sourceInfos = new HashMap<>();
    private final String[] pendingIds = new String[]{};
    /**
     * Names are upper-cased when added, while initFromConfig tests membership with the config key
     * exactly as given.
     */
    private Set<String> initializedKeys;
    /**
     * Set after the first startAll pass so later calls return at once.
     */
    private boolean started = false;
    /**
     * loadAdapter stores entries under the platform name, createAdapter under the adapter's own
     * getAdKey(), so lookups must use whichever key was used to store.
     */
    private Map<String, AdProvider> adapters;
    private AdConfig2 config;

    @Nullable
    public static AdSourceInfo getSourceInfo(String adKey) {
        return sourceInfos.get(adKey);
    }

    public static void registerSourceInfo(AdSourceInfo info) {
        // A null info or an empty sourceKey is dropped silently rather than stored under an empty
        // key.
        if (info == null || TextUtils.isEmpty(info.sourceKey)) {
            return;
        }
        sourceInfos.put(info.sourceKey, info);
    }

    /**
     * Adapters are registered here, so config must be non-null and fully readable when the first
     * instance is built.
     */
    private AdSourceManager(AdConfig2 config) {
        this.config = config;
        initializedKeys = new HashSet<>();
        registerAdapters();
    }

    /**
     * Double-checked creation: config is used only on the very first call, and later calls return
     * the existing instance whatever config they pass.
     */
    public static AdSourceManager getInstance(AdConfig2 config) {
        if (instance == null) {
                synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * Clears or creates the adapter map, then offers each platform along with the config values it
     * depends on; a platform with any empty value is skipped by initAdapter.
     */
    private void registerAdapters() {
        if (adapters == null) {
            adapters = new HashMap<>();
        } else {
            adapters.clear();
        }
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getFallbackUrl());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCsjAppId());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRetryPolicy());

        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdName(), config.getSlotId());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getKsAppId());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getMediaType(), config.getDisplayName());

        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.isRetryable());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getHomeAction());

        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getChannelId(), config.getMediaId());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdTitle());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCacheKeyName());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppVersion());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppKey());
        initAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlacementId(), config.getPackageName());
        // Loading starts here only if isAllowed passes; otherwise startAll must be called later.
        if (isAllowed()) {
            startAll();
        }
    }

    /**
     * Returns true only when the app config is available and the ConfigManager flag is false; a
     * null app config gives false without reading the flag.
     */
    private boolean isAllowed() {
        if (SdkCore.getAppConfig() == null) {
            return false;
        }

        if (ConfigManager.getInstance().isEnabledFlag()) {
            return false;
        }
        return true;
    }

    /**
     * With any empty key it returns false and leaves adapters untouched; for example, keys ("id",
     * "") gives false. An empty key array counts as not blank, so the platform is still loaded. A
     * placeholder from loadAdapter yields false. The upper-cased name is recorded only for a real
     * adapter whose version check passes, and in debug mode that check can throw.
     */
    private boolean initAdapter(String platform, String... keys) {
        boolean success = false;
        if (!anyBlank(keys)) {
            success |= loadAdapter(platform);
            if (success && checkVersion(platform)) {
                initializedKeys.add(platform.toUpperCase());
            }
        }
        return success;
    }

    /**
     * Each adapter is tested for pause before and again inside its lock, and startLoad runs only
     * when it is neither paused nor already loaded.
     */
    public void startAll() {
        if (started) return;
        for (String id : pendingIds) {
            AdProvider adapter = getAdapter(id);
            if (adapter != null && !adapter.isPaused()) {
                synchronized (id) {
                    if (!adapter.isPaused() && !adapter.isLoaded()) {
                        adapter.startLoad(SdkCore.getAppContext(), SdkCore.getAppConfig());
                    }
                }
            }
        }
        started = true;
    }

    /**
     * Callback outcomes: no adapter gives false with a decoded message, a paused adapter gives
     * true with an empty message, and otherwise the loadAd result is passed on. A null callback is
     * allowed and ignored.
     */
    public void startAdapter(final String platform, final AdProvider.LoadCallback callback) {
        AdProvider adapter = getAdapter(platform);
        if (adapter == null) {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adapter.isPaused()) {
            notifyCallback(callback, true, "");
            return;
        }
        // Pause is checked again under the lock because it may change after the first check.
        synchronized (platform) {
            if (!adapter.isPaused()) {
                adapter.loadAd(SdkCore.getAppContext(), SdkCore.getAppConfig(), new AdProvider.LoadCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        dispatchCallback(AdSourceManager.this, callback, success, message);
                    }
                });
            } else {
                notifyCallback(callback, true, "");
            }
        }
    }

    /**
     * Returns null when nothing is stored under this exact key, and a placeholder when loadAdapter
     * could not resolve the platform.
     */
    public AdProvider getAdapter(String platform) {
        return adapters.get(platform);
    }

    /**
     * Walks every configured source, logs and skips keys already recorded or with no config, then
     * builds the credential array and registers the adapter by one of two routes.
     */
    public void initFromConfig() {
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigManager.getInstance().getConfigs(); // sourceKey, config
        for (String sourceKey : configMap.keySet()) {
            AdSourceIDConfig config = configMap.get(sourceKey);
            // 已初始化或没有配置则跳过
            if (initializedKeys.contains(sourceKey) || config == null) {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // 获取配置信息
            List<String> valueList = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                valueList.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                valueList.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                valueList.add(config.appSecret);
            }
            // Only non-empty appId, appKey and appSecret are kept, in that order, so anyBlank
            // never rejects them. A config with all three empty gives an empty array, which still
            // counts as not blank.
            String[] values = valueList.toArray(new String[]{});
            if (SdkCore.isDebugMode()) {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + " " + config.toString());
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + " " + Arrays.toString(values));
            }
            // The choice uses sourceKey, but createAdapter looks up config.platform, so it throws
            // IllegalArgumentException when that platform has no entry in adapterClasses.
            if (adapterClasses.containsKey(sourceKey)) {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createAdapter(config.platform, values);
            } else {
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                initAdapter(config.platform, values);
            }
        }
    }

    /**
     * Creates the adapter reflectively; an empty key only logs a warning, and a failed newInstance
     * is logged, leaving the adapter unregistered and the name unrecorded.
     */
    private void createAdapter(String sdkName, String... keys) {
        Class<? extends AdProvider> adapterClass = adapterClasses.get(sdkName);
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (anyBlank(keys)) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adapterClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AdProvider adapter = null;
            try {
                adapter = adapterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.warn(null, adapterClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (adapter != null) {
                adapters.put(adapter.getAdKey(), adapter);
                initializedKeys.add(sdkName.toUpperCase());
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adapter.getClass().getSimpleName());
            }
        }
    }

    /**
     * Outside debug mode this always passes. In debug mode it throws when the loaded target code
     * is below the registered one, for example 3 against 5; a missing loaded version passes.
     */
    private boolean checkVersion(String platform) {
        if (!SdkCore.isDebugMode()) return true;
        AdVersionRegistry.VersionInfo currentVersion = AdVersionRegistry.loadVersionInfo(platform);
        AdVersionRegistry.VersionInfo targetVersion = AdVersionRegistry.getVersionInfo(platform);

        if (currentVersion != null && (currentVersion.getTargetCode() < targetVersion.getTargetCode())) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetVersion.getTargetName()
            );
        }

        return true;
    }

    /**
     * Returns a copy, so changing the list does not affect the registered adapters.
     */
    public List<AdProvider> getAdapters() {
        return new ArrayList<>(adapters.values());
    }

    /**
     * Forwards the consent value to every registered adapter, placeholders included.
     */
    public void setConsent(boolean consent) {
        if (adapters == null) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (AdProvider adapter : adapters.values()) {
            adapter.reportStatus(consent);
        }
    }

    // 未找到适配器时返回占位实现，视为加载失败
    private boolean loadAdapter(String sdkName) {
        AdProvider adapter = resolveAdapter(sdkName); // 获取广告源适配器
        // The placeholder is stored even on failure, so getAdapter returns it rather than null for
        // that platform.
        adapters.put(sdkName, adapter);
        return !(adapter instanceof NamedAdStrategy);
    }

    /**
     * Never returns null: when AdLoaderFactory has no provider, an error is logged and a
     * NamedAdStrategy named after the platform is returned.
     */
    public AdProvider resolveAdapter(String sdkName) {
        AdProvider provider = AdLoaderFactory.findConfig(sdkName);
        if (provider != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName);
        } else {
            LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            provider = new NamedAdStrategy(sdkName);
        }
        return provider;
    }

    private void addAdapter(String sdkName, Class<? extends AdProvider> adapterClass) {
        AdProvider adapter = null;
        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapters.put(adapter.getAdKey(), adapter);
            initializedKeys.add(sdkName.toUpperCase());
        }
    }


    /**
     * A null or empty array gives false; otherwise true as soon as any element is null or empty.
     */
    private boolean anyBlank(String... args) {
        if (args == null || args.length == 0) return false;
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        return false;
    }

    private void notifyCallback(final AdProvider.LoadCallback callback, final boolean success, final String message) {
        if (callback == null) return;
        callback.onResult(success, message);
    }

    /**
     * Read-only view that reflects names recorded after the call.
     */
    public Set<String> getInitializedKeys() {
        return Collections.unmodifiableSet(initializedKeys);
    }


    /**
     * Unlike startAll, this does not check isLoaded or the started flag, so it can start loading
     * an adapter that has already loaded.
     */
    public void initAdapterByKey(String pendingId) {
        AdProvider adapter = getAdapter(pendingId);
        if (adapter != null && !adapter.isPaused()) {
            synchronized (pendingId) {
                if (!adapter.isPaused()) {
                    adapter.startLoad(SdkCore.getAppContext(), SdkCore.getAppConfig());
                }
            }
        }
    }

    /**
     * Static route used by the anonymous callback in startAdapter to reach notifyCallback.
     */
    public static void dispatchCallback(AdSourceManager manager, final AdProvider.LoadCallback callback, final boolean success, final String message) {
        manager.notifyCallback(callback, success, message);
    }

    /**
     * Never creates the instance; it throws until getInstance has been called once.
     */
    public static AdSourceManager requireInstance() {
        AdSourceManager manager = instance;
        if (manager == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }
}
