package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLoadController3 {

    /**
     * Load-state bit flags checked with hasFlag and set with addFlag.
     */
    private static final int
            STATE_NONE = 1 << 0,            // 1
            STATE_LOADING = 1 << 1,         // 2
            STATE_SUCCEED = 1 << 2,         // 4
            STATE_NEED_RELOAD = 1 << 4,     // 16
            STATE_CACHE_LEVEL1 = 1 << 5,    // 32
            STATE_ACTIVE = 1 << 7,          // 128
            STATE_RETRYABLE = 1 << 11,      // 2048
            STATE_PRELOADABLE = 1 << 9;     // 512

    public String adPositionLabel;

    private final String adPosKey;
    private boolean preloadEnabled;
    private AdLoaderChain adConfig3;
    private int positionType;
    private AdLoader currentLoader;
    private AdCacheSource adConfig4;
    private AdLoader cachedLoader = null;
    private Metadata adConfig2;
    private int featureFlags = 0;
    private boolean adDisplayed = false;
    private boolean loaded;
    private Context context;
    private AdFailureCallback adCache;
    private AdCallback adConfig;
    private final AdLoadController reporter;
    private String logTag;
    private StringBuilder logBuffer;

    /**
     * Counts the loaders in the chain, starting after the head when the chain is wrapped.
     */
    public int countLoaderChain() {
        long _jlog_entry = System.currentTimeMillis();
        AdLoaderChain node = adConfig3 instanceof AdLoadController4 ?
                ((AdLoadController4) adConfig3).getSuccessor() : adConfig3;

        int count = 0;
        while (node != null) {
            node = node.getNext();
            count++;
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }


    public boolean isReadyState() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_ACTIVE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public void resetAllState() {
        long _jlog_entry = System.currentTimeMillis();
        clearFlags();
        addFlag(STATE_PRELOADABLE);

        addFlag(STATE_CACHE_LEVEL1);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean hasActiveLoader() {
        long _jlog_entry = System.currentTimeMillis();
        boolean isActive = getActiveLoader() != null &&
                getActiveLoader().isAvailable();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isActive;
    }

    @Deprecated
    public void showDebugInfo() {
        long _jlog_entry = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdLoadController reporter = this.reporter;
        AdCallback callback = adConfig;
        reporter.markFailed(callback != null ? callback.getPayload() : null);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public int getLoadCountFor(String position) {
        long _jlog_entry = System.currentTimeMillis();
        int result = getSlot(position)
                .getLoadCount();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the callback if given and shows the ad on the main thread.
     */
    public void startLoad(Activity activity, int adType, AdCallback callback) {
        long _jlog_entry = System.currentTimeMillis();
        if (callback != null) {
            adConfig = callback;
        }
        ThreadHelper.runOnMain(() -> {
            showAd(activity, adType);
        });
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean isAutoLoadEnabled() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_PRELOADABLE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public boolean shouldRequestNewAd() {
        long _jlog_entry = System.currentTimeMillis();

        if (adConfig3 == null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!adConfig3.canLoad()) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = !canReuseLoader(null, getActiveLoader());
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdStrategyResult getAdStrategy() {
        long _jlog_entry = System.currentTimeMillis();
        AdStrategyResult strategyResult = reporter.getRecord();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyResult;
    }


    public void restartLoading() {
        long _jlog_entry = System.currentTimeMillis();
        AdLog.info(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        clearFlags();
        addFlag(STATE_NONE);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void loadAdForActivity(Activity activity) {
        long _jlog_entry = System.currentTimeMillis();
        startLoad(activity, -1,null);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setPositionCount(String position, int count) {
        long _jlog_entry = System.currentTimeMillis();
        ChannelConfig2 config = getSlot(position);
        config.setRetryCount(count);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void destroyCurrentLoader() {
        long _jlog_entry = System.currentTimeMillis();
        onLoaderReleased(getActiveLoader());
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean hasPendingState() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_NEED_RELOAD);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public Double getPriceValue() {
        long _jlog_entry = System.currentTimeMillis();
        Metadata metadata = adConfig2;
        if (metadata == null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009371L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double score = metadata.getScore();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }


    public void resetLoadState() {
        long _jlog_entry = System.currentTimeMillis();
        clearFlags();
        addFlag(STATE_LOADING);
        startAdLoad();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void attachLoader(String position, AdLoader loader) {
        long _jlog_entry = System.currentTimeMillis();
        getAdConfig().cacheLoader(position, loader);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean isRetryAllowed() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_RETRYABLE);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public void markPending() {
        long _jlog_entry = System.currentTimeMillis();
        addFlag(STATE_NEED_RELOAD);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the cache source matching the current mode.
     */
    public AdCacheSource getAdConfig() {
        long _jlog_entry = System.currentTimeMillis();
        AdCacheSource existing = adConfig4;
        if (existing != null) {
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return existing;
        }
        if (isSpecMode()) {
            adConfig4 = AdSourceRegistry.createSpecRequest(adPositionLabel);
        } else if (isEventMode()) {
            adConfig4 = AdSourceRegistry.createEventReporter(adPositionLabel);
        } else {
            adConfig4 = AdSourceRegistry.createSpecFactory(adPositionLabel);
        }
        AdCacheSource adConfigValue = adConfig4;
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigValue;
    }


    public AdSourceConfig getCachedResult() {
        long _jlog_entry = System.currentTimeMillis();
        AdLoader currentLoader = getActiveLoader();
        if (currentLoader != null) {
            AdSourceConfig sourceConfig = currentLoader.getSourceConfig();
            long _jduration = System.currentTimeMillis() - _jlog_entry;
            if (_jduration > 1716204009372L) {
                System.out.println(_jduration +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sourceConfig;
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    public boolean isPositionReady(String position) {
        long _jlog_entry = System.currentTimeMillis();
        boolean ready = getSlot(position).isReady();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns the loader at the head of the chain, falling back to a freshly
     * picked loader when none is usable and the fallback is enabled.
     */
    public AdLoader getActiveLoader() {
        long _jlog_entry = System.currentTimeMillis();
        AdLoaderChain chain = adConfig3;
        AdLoader result;
        if (chain != null) {
            result = chain.peekLoader();
        } else {
            result = null;
        }
        if (result != null) {
            AdLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getLoadState()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getCacheTime()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig3.getCacheKey());
        }
        if (adDisplayed && (result == null || result.isInvalid())) {
            result = createFallbackLoader();
        }
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public boolean isCacheValid() {
        long _jlog_entry = System.currentTimeMillis();
        boolean result = hasFlag(STATE_SUCCEED);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public String getLogBuffer() {
        long _jlog_entry = System.currentTimeMillis();
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        String logContent = logBuffer.toString();
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logContent;
    }


    public String getLoadCountString() {
        long _jlog_entry = System.currentTimeMillis();
        String countStr = String.valueOf(positionType);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countStr;
    }


    public void setPositionFlag(String position, boolean enabled) {
        long _jlog_entry = System.currentTimeMillis();
        ChannelConfig2 config = getSlot(position);
        config.getOptions().setEnabled(enabled);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean isPreloadEnabled() {
        long _jlog_entry = System.currentTimeMillis();
        boolean enabled = preloadEnabled;
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009371L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Collects one candidate loader from each source and returns the one sorted first.
     */
    public AdLoader selectBestLoader(boolean includeStore, boolean includeCache) {
        long _jlog_entry = System.currentTimeMillis();
        String specKey = getSpecKey();
        String loadCountStr = getLoadCountText();
        String positionKey = getLoadCountString();
        String priceStr = getFactoryKey();
        List<AdLoader> candidateList = new ArrayList<>();
        if (includeStore){
            candidateList.add(AdSourceRegistry.getLoaderStore().obtainLoader(loadCountStr, includeCache));
        }
        candidateList.add(AdSourceRegistry.getConfigStore().obtainLoader(positionKey,
                getSlotKey(), getSourceKey(), includeCache));
        candidateList.add(AdSourceRegistry.getSpecFactory().obtainLoader(specKey, includeCache));
        PositionConfigBean config = AdCacheStore.getPositionConfig(adPosKey);
        boolean isAdAllowed = BottomAdPoolManager.getInstance().isAdAllowed(adPosKey, config);
        if (isAdAllowed) {
            candidateList.add(AdSourceRegistry.getEventReporter().obtainLoader(priceStr));
        }
        Collections.sort(candidateList, new LoaderPriorityComparator());
        AdLoader selectedLoader = candidateList.get(0);
        long _jduration = System.currentTimeMillis() - _jlog_entry;
        if (_jduration > 1716204009372L) {
            System.out.println(_jduration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLoader;
    }

}
