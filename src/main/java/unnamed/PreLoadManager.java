/*
 * Runs ad preloading and related on-demand loading through one shared instance. startPreload asks
 * PositionConfigManager for a preload configuration once; handlePreLoad then starts loads for its
 * positions, with at most the configured queue size in flight. Each load's listener calls
 * loadConfigs to start the next position and dispatchLoad, which starts HighEcpmPositionCache once
 * no preload load remains active. pendingKeys, guarded by the read-write lock, keeps the same key
 * from loading twice at once, whether the request comes from the preload path or from loadAd.
 * Three AtomicBoolean flags make startPreload, startQueue and startBidding act once each.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载管理器：负责控制预加载队列逻辑
 */
public class PreLoadManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keys with a load in flight. It holds preload keys (vAdPosId or adPosId) and loadAd's adKey
     * in the same set, so one string blocks both paths. Every read and write goes through the lock
     * below.
     */
    private final Set<String> pendingKeys = new HashSet<>();
    /**
     * Preload configs whose load has been started but has not reported loaded or failed.
     * dispatchLoad starts the queue only when this list is empty, so it acts as the in-flight
     * count for the preload batch.
     */
    private final List<PreLoadBean.AdConfigBean> activeConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Each flag below changes from false to true through compareAndSet, so its action runs once.
     * Only preloadStarted is ever reset, by the config request's onError.
     */
    private final AtomicBoolean queueStarted = new AtomicBoolean(false);
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);
    private final AtomicBoolean bidStarted = new AtomicBoolean(false);

    /**
     * Maximum number of preload loads in flight. It is overwritten by every preload configuration
     * that reaches handlePreLoad and is also passed to HighEcpmPositionCache.startLoading. The
     * default of 3 applies only if startQueue runs before any configuration arrives.
     */
    private int queueSize = 3;

    /**
     * Returns the instance held by InstanceHolder. The JVM initializes that holder class once, on
     * first use, so every call returns the same object.
     */
    public static PreLoadManager getInstance() {
        long startTime = System.currentTimeMillis();
        PreLoadManager manager = InstanceHolder.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Returns the result of Set.add: true if the key was newly added, false if it was already
     * pending. loadAd relies on the false case to drop a duplicate request.
     */
    private boolean addPendingKey(String key) {
        final long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            return pendingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009303L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called from load listeners once a load ends either way, so the same key can be loaded again.
     * Removing a key that is absent changes nothing.
     */
    private void removePendingKey(String key) {
        final long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009303L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Applies a fetched preload configuration and starts the first batch of loads. The queue size
     * is read from the bean before anything else, so a later startQueue uses the configured value.
     * The loop calls loadBean once per slot. Each call drops the entries at the head of the list
     * that are already available or pending and starts at most one new load. Example: queueSize 3
     * and positions [A,B,C,D,E] with A available: the first pass drops A and starts B, then C and
     * D start, and E waits for a callback.
     */
    private void handlePreLoad(PreLoadBean bean, boolean autoStart) {
        final long startTime = System.currentTimeMillis();
        // Returns before touching queueSize or the list. preloadStarted stays true, so a later
        // startPreload call does not request the configuration again.
        if (!SdkCore.isInitialized()) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009302L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        queueSize = bean.adLoadQueueSize;
        LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + queueSize);
        List<PreLoadBean.AdConfigBean> preloadList = bean.positionList;
        LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadList.toString());
        // With no positions there is nothing to wait for, so dispatchLoad is called at once. With
        // autoStart it starts the queue because activeConfigs is still empty.
        if (preloadList.isEmpty()) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchLoad(autoStart);
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009302L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Caps the loop at the list length. A zero or negative queueSize skips the loop, so no
        // preload load starts.
        int localQueueSize = queueSize;
        if (preloadList.size() < queueSize) {
            localQueueSize = preloadList.size();
        }
        for (int i = 0; i < localQueueSize; i++) {
            // loadBean may remove several entries in one pass, so the list can empty out before
            // the loop ends. When that happens the method dispatches and stops.
            if (preloadList.isEmpty()) {
                dispatchLoad(autoStart);
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716204009302L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // loadBean always removes the bean it is given from the list, so taking index 0 each
            // pass moves through the positions in order.
            loadBean(preloadList, preloadList.get(0), autoStart);
        }
        // Called after the batch starts. The queue is not started here unless every entry was
        // skipped and nothing was added to activeConfigs.
        dispatchLoad(autoStart);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the read lock, so lookups can run at the same time while writers wait.
     */
    private boolean isPendingKey(String key) {
        final long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009303L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides whether preloading has finished. Only autoStart together with an empty activeConfigs
     * starts the queue. Otherwise it only logs, and with autoStart false the queue is left for
     * resumeQueue.
     */
    private void dispatchLoad(boolean autoStart) {
        final long startTime = System.currentTimeMillis();
        if (autoStart && activeConfigs.isEmpty()) {
            startQueue();
        } else if (!autoStart) {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts HighEcpmPositionCache loading with the current queueSize. The compareAndSet lets only
     * the first caller through, whether that is dispatchLoad, resumeQueue or a listener callback,
     * so it runs once.
     */
    private void startQueue() {
        final long startTime = System.currentTimeMillis();
        if (queueStarted.compareAndSet(false, true)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionCache.obtainInstance().startLoading(queueSize);
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles one preload position and always removes it from preloadList. When the position is
     * already available or already pending, it skips it and moves straight to the next head
     * through loadConfigs. Because that skip is recursive, the stack gets one frame deeper for
     * each skipped entry in a row.
     */
    private void loadBean(List<PreLoadBean.AdConfigBean> preloadList, PreLoadBean.AdConfigBean bean, boolean autoStart) {
        final long startTime = System.currentTimeMillis();
        String adPosId = bean.adPosId;
        String vAdPosId = bean.vAdPosId;
        // The key is vAdPosId when it is non-empty and adPosId otherwise. The same key is used for
        // the availability check, the pending set and the listener's cleanup.
        String key = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        // A position whose loader AdLoaderCache3's event reporter already reports as available is
        // not loaded again.
        if (AdLoaderCache3.getEventReporter().isLoaderAvailable(key, false)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            preloadList.remove(bean);
            loadConfigs(preloadList, autoStart);
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009302L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isPendingKey(key)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            preloadList.remove(bean);
            loadConfigs(preloadList, autoStart);
        } else {
            // The key is marked pending before the controller exists. A second request for this
            // key then sees it as pending even before loading starts.
            addPendingKey(key);
            // The source is always built from adPosId, even when the key came from vAdPosId.
            NamedValue source = new NamedValue(adPosId);
            // Both callbacks do the same work in the same order: clear the pending key, drop the
            // bean from activeConfigs, start the next queued position, then dispatch. Starting the
            // next position before dispatchLoad puts it in activeConfigs first, so the queue does
            // not start while positions remain.
            AdLoadController3 controller = new AdLoadController3(SdkCore.getContext(), source, new AdCallback(), new NoOpAdListener() {
                @Override
                public void onAdLoaded() {
                    final long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    removePendingKey(key);
                    activeConfigs.remove(bean);
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString());
                    loadConfigs(preloadList, autoStart);
                    dispatchLoad(autoStart);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009302L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    final long startTime = System.currentTimeMillis();
                    super.onAdFailed(s);
                    removePendingKey(key);
                    activeConfigs.remove(bean);
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString());
                    loadConfigs(preloadList, autoStart);
                    dispatchLoad(autoStart);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009302L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The bean is added to activeConfigs before the load starts. If a callback runs during
            // the start call, it can still find and remove the bean.
            preloadList.remove(bean);
            activeConfigs.add(bean);
            // A position with a vAdPosId is started through refreshState, and one without through
            // resetLoadState.
            if (!TextUtils.isEmpty(vAdPosId)) {
                controller.refreshState();
            } else {
                controller.resetLoadState();
            }
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeConfigs.toString());
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the head of the list if one exists. An empty list does nothing, so the callbacks can
     * call this after the last position without a check.
     */
    private void loadConfigs(List<PreLoadBean.AdConfigBean> preloadList, boolean autoStart) {
        final long startTime = System.currentTimeMillis();
        if (!preloadList.isEmpty()) {
            loadBean(preloadList, preloadList.get(0), autoStart);
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the ad for a chain on demand. With useCache, a known position config must allow
     * auto-push and the chain must be valid, or the method returns. An unknown config, or useCache
     * false, goes straight on to the load. A repeat request for an adKey that is still pending is
     * only logged. Otherwise a controller recreated from the chain's slot is started by one of
     * four start methods, chosen by slot.isCacheEnabled and useCache.
     */
    public void loadAd(AdLoaderChain chain, boolean useCache) {
        final long startTime = System.currentTimeMillis();
        if (chain == null) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009303L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String positionKey = chain.getPlacementId();
        String adKey = chain.adKey;
        if (useCache) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionConfigBean config = AdCacheStore.getPositionConfig(positionKey);
            // A missing config does not block the load. Only an existing config can stop it here.
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009303L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!chain.isChainValid()) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009303L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The add and the check happen in one step under the write lock, so two calls that overlap
        // start only one load for the same adKey.
        if (!addPendingKey(adKey)) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoadController3 slot = chain.getAdSlot();
            // The listener goes on the controller returned by recreate, and the slot itself is
            // only read for isCacheEnabled.
            AdLoadController3 controller = AdLoadController3.recreate(slot);
            // Both callbacks only release adKey, and the outcome is not otherwise recorded here.
            controller.setAdListener(new NoOpAdListener() {
                @Override
                public void onAdLoaded() {
                    final long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    removePendingKey(adKey);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009302L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    final long startTime = System.currentTimeMillis();
                    super.onAdFailed(s);
                    removePendingKey(adKey);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009302L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Choice of start method: cache enabled with useCache uses startWith256, and cache
            // enabled without it uses startWith512. Cache disabled with useCache uses
            // startWith2048, and cache disabled without it uses startWith128.
            if (slot.isCacheEnabled()) {
                if (useCache) {
                    controller.startWith256();
                } else {
                    controller.startWith512();
                }
            } else {
                if (useCache) {
                    controller.startWith2048();
                } else {
                    controller.startWith128();
                }
            }
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True from the moment startPreload wins its compareAndSet. It returns to false only if the
     * config request reports an error.
     */
    public boolean isPreloadStarted() {
        final long startTime = System.currentTimeMillis();
        boolean result = preloadStarted.get();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as loadAd with useCache set to true, so the position config's auto-push and chain
     * checks apply.
     */
    public void loadAdWithCache(AdLoaderChain chain) {
        final long startTime = System.currentTimeMillis();
        loadAd(chain, true);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls BottomAdPoolManager.reloadPools on the first call only, since bidStarted is never
     * reset.
     */
    public void startBidding() {
        final long startTime = System.currentTimeMillis();
        if (bidStarted.compareAndSet(false, true)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().reloadPools();
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks for an already loaded ad for the controller's position and passes its details on as
     * Metadata. A null controller, or a position with no config, does nothing. The config store
     * lookup by load count string and position key is tried first, then the event reporter's
     * cached loader by load count string. If neither finds a loader, the method returns without
     * changes.
     */
    public void bidFromCache(AdLoadController3 controller) {
        final long startTime = System.currentTimeMillis();
        if (controller == null) {
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009303L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String positionKey = controller.getAdPosKey();
        PositionConfigBean config = AdCacheStore.getPositionConfig(positionKey);
        if (config != null) {
            // Only configs that enable auto-bidding when the cache is not empty go on. The others
            // are logged and left alone.
            if (config.isCacheNotEmptyAutoBidding()) {
                AdLoader loader = null;
                AdLoader candidate = AdLoaderCache3.getConfigStore().getLoader(controller.getLoadCountString(), controller.getAdPosKey(), controller.getAdPosKey(), false);
                if (candidate != null) {
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loader = candidate;
                } else {
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    candidate = AdLoaderCache3.getEventReporter().getCachedLoader(controller.getLoadCountString());
                    if (candidate != null) {
                        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader = candidate;
                    } else {
                        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (loader != null) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceInfo().getTitle3() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    // The Metadata goes to setStateListener on the controller returned by
                    // recreate, not on the controller passed in.
                    AdLoadController3 copy = AdLoadController3.recreate(controller);
                    Metadata metadata = new Metadata();
                    // Category and author both take the loader's source name, and score takes its
                    // ECPM, so a loader with ECPM 12.5 produces a Metadata with score 12.5.
                    metadata.setCategory(loader.getSourceName());
                    metadata.setTitle(loader.getSourceInfo().getTitle3());
                    metadata.setScore(loader.getEcpm());
                    metadata.setAuthor(loader.getSourceName());
                    metadata.setTimestamp(loader.getLoadedTime());
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    copy.setStateListener(metadata);
                } else {
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009303L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009303L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once startQueue has run, whether it was reached through dispatchLoad or resumeQueue. It
     * is never reset.
     */
    public boolean isQueueStarted() {
        final long startTime = System.currentTimeMillis();
        boolean result = queueStarted.get();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as startPreload(true): the queue starts by itself once the preload batch finishes.
     */
    public void preload() {
        final long startTime = System.currentTimeMillis();
        startPreload(true);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the preload configuration once and hands it to handlePreLoad with the given
     * autoStart. Calls made while a request is pending or done only log a warning. onError clears
     * preloadStarted so the next call can try again. onSuccess casts its argument to PreLoadBean,
     * so any other type throws ClassCastException before handlePreLoad runs.
     */
    public void startPreload(boolean autoStart) {
        final long startTime = System.currentTimeMillis();
        if (preloadStarted.compareAndSet(false, true)) {
            PreloadTracker.markStart();
            PositionConfigManager.getInstance(SdkCore.getContext()).requestPreLoadConfig(new BidCallback() {
                public void handleSuccess(PreLoadBean bean) {
                    final long startTime = System.currentTimeMillis();
                    handlePreLoad(bean, autoStart);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009301L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    final long startTime = System.currentTimeMillis();
                    preloadStarted.set(false);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009301L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    final long startTime = System.currentTimeMillis();
                    handleSuccess((PreLoadBean) o);
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716204009301L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the queue directly, with no check on activeConfigs. This lets callers that used
     * startPreload(false) start it themselves, and it does nothing if the queue already started.
     */
    public void resumeQueue() {
        final long startTime = System.currentTimeMillis();
        startQueue();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009302L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the shared instance. Its private constructor keeps the holder from being instantiated,
     * and instance is created when the class is first initialized.
     */
    public static class InstanceHolder {
        private static final PreLoadManager instance = new PreLoadManager();

        private InstanceHolder() {
        }

        public static PreLoadManager get() {
            final long startTime = System.currentTimeMillis();
            PreLoadManager manager = instance;
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716204009302L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }
    }
}
