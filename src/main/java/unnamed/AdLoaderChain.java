/*
 * Keeps the ad loaders of one slot in a doubly linked list and moves them through it: appendLoader
 * adds at the tail, insertSorted moves a loader to the head, and removeFromChain, resetChain and
 * clearLoaders take loaders out or replace the list. Loaders are started or initialised on the
 * main thread through startLoaderAsync and initLoaderAsync, and each loader is handled only once.
 * Readiness checks walk the list from headLoader through getNext, and handleEmptyChain passes the
 * finished state to subclass hooks. applyBidPrices turns a key-to-price map into bid records,
 * stores one on the slot under cacheKey and shares the record map with chains linked through next.
 * refreshChain can swap in a loader taken from the shared caches when another controller owns the
 * cached one. Every list change is also written to logBuffer, which isChainValid uploads when it
 * finds a cycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Doubly linked chain of ad loaders belonging to one ad slot. Chains of the same
 * type can be linked to each other through {@link #next}.
 */
public abstract class AdLoaderChain {
    /**
     * Controller this chain belongs to; loader lookups, bid-record storage and refresh decisions
     * all go through it, and its ad position key also starts logTag.
     */
    public final AdLoadController3 adSlot;
    /**
     * Key for this chain's bid record on the slot: applyBidPrices stores it, hasCachedResult
     * checks it, removeFromCache deletes it and findCachedLoader passes it along. Unlike most
     * fields it is not final.
     */
    public String cacheKey;
    public final String adKey;
    public final String appId;
    public final String placementId;
    /**
     * When this is 0, applyBidPrices also attaches a bid record to every loader in the list.
     */
    public final int level;
    public final Context context;

    /**
     * Passed with adSourceType and groupId to AdBidStore.getBidRecord to pick the record for each
     * bid key.
     */
    private final int sequence;
    public final int adSourceType;
    /**
     * May be null; it is still passed to bid-record lookups and to createRecord and concatenated
     * into log lines.
     */
    @Nullable
    public final String groupId;

    /**
     * Receives platform reports through dispatchMessage. release sets it to null, and after that
     * reports are dropped.
     */
    @Nullable
    public AdListener3 listener;
    public final AdCallback callbackHub;

    /**
     * Next chain of the same concrete class (setNext enforces this). release and the record-map
     * sharing in applyBidPrices both walk along these links.
     */
    public AdLoaderChain next;

    public Settings2.Tracker tracker;
    /**
     * Read from the settings level value at construction time; no method shown here changes it.
     */
    public int loaderLimit;
    /**
     * When true, startLoader saves a bid entry in BidRecordCache each time a loader is started.
     */
    public boolean reportEnabled;
    public boolean sortEnabled;
    /**
     * Only read back through isSuspended; the constructor clears it.
     */
    public boolean suspended;
    /**
     * Set by release and never cleared here.
     */
    public boolean released;
    public boolean cacheEnabled;
    public boolean persistent;
    public boolean autoLoad;
    /**
     * Set by refreshChain when it replaces the list with a loader taken from a cache, except when
     * it replaces a lower-priority current loader.
     */
    public boolean refreshNeeded;
    public boolean paused;

    /**
     * First loader of the list; every walk in this class starts here and follows getNext. It is
     * null when the list is empty.
     */
    public AdLoader headLoader;
    /**
     * Last loader of the list. appendLoader links new loaders after it, so it must be non-null
     * whenever headLoader is non-null.
     */
    public AdLoader tailLoader;

    public long lastUpdateTime;
    public boolean started;
    public boolean finished;

    public List<AdLoader> loaders;

    public String logTag;
    public String logPrefix;

    /**
     * Running text trace of list changes; it is uploaded as a whole when isChainValid finds a
     * cycle.
     */
    public StringBuffer logBuffer;

    /**
     * Bid records keyed by bid key, set by applyBidPrices on this chain and on every chain reached
     * from the chain it is given. It is null when the price map was empty.
     */
    public Map<String, AdBidStore.AdBidRecord> loaderMap;

    /**
     * Copies all configuration out of Settings2 once. The slot must be non-null, because its ad
     * position key is read here for adKey and logTag.
     */
    public AdLoaderChain(Settings2 settings) {
        this.adSlot = settings.getLayout();
        this.cacheKey = settings.getLabel();
        this.level = settings.getCount();
        this.placementId = settings.getTitle();
        this.appId = settings.getNote();
        this.adKey = adSlot.getAdPosKey();
        this.listener = settings.getPlacement();
        this.callbackHub = settings.getTheme();
        this.context = settings.getContext();
        this.sequence = settings.getWeight();
        this.tracker = settings.getTracker();
        this.loaderLimit = settings.getLevel();
        this.started = false;
        // Builds the log tag from the slot's position key plus a fixed suffix.
        this.logTag = adSlot.getAdPosKey() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        this.loaders = new ArrayList<>();
        // Reads the global force-refresh setting once; later changes to that setting do not reach
        // an existing chain.
        this.autoLoad = AdConfigManager.getInstance().isForceRefresh();
        this.logBuffer = new StringBuffer();
        this.cacheEnabled = settings.isLocked();
        this.persistent = settings.isEnabled();
        this.groupId = settings.getKey();
        this.adSourceType = settings.getRank();
        this.suspended = false;
    }

    /**
     * Runs on the main thread when posted by startLoaderAsync. The handled flag is shared with
     * initLoader, so whichever of the two runs first for a loader blocks the other.
     */
    private void startLoader(AdLoader loader) {
        // Each method times itself and prints the elapsed time only when it exceeds a fixed
        // constant; this never changes the result or the control flow.
        long start = System.currentTimeMillis();
        if (loader.handled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // prepare runs before handled is set, so an exception in prepare leaves the loader
        // unhandled and a later call would try again.
        loader.prepare();
        loader.handled = true;
        // The subclass hook runs before the bid entry is saved, so the saved entry reflects any
        // changes the hook makes to the loader.
        onLoaderStarted(loader);
        if (reportEnabled) {
            // Records the start with both boolean arguments false and the current time, taking the
            // ids, ratio and source from the loader's report config.
            BidRecordCache.getInstance().saveBid(
                false,
                loader.getReport().getSpaceId(),
                loader.getAdId(),
                loader.getReport().getPositionCode(),
                loader.getLoaderKey(),
                loader.getRetryCount(),
                loader.getReport().getRatio3(),
                loader.getReport().getSourceUrl(),
                false,
                System.currentTimeMillis()
            );
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Unlinks the loader from the chain that owns it and optionally releases it.
    void detachLoader(AdLoader loader, boolean flag) {
        // A null loader is ignored without logging anything.
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loader's own owner link decides which chain updates its head and tail, so a loader
        // is never unlinked against the wrong list.
        AdLoaderChain owner = loader.getChain();
        if (owner == this) {
            // Finds the loader by walking from the head. current ends as null when the loader is
            // not linked into this list, and then only the release step below runs.
            AdLoader current = this.headLoader;
            if (loader != current) {
                while (current != null && current != loader) {
                    current = current.getNext();
                }
                if (current == this.headLoader) {
                    current = null;
                }
            }
            if (current != null) {
                // Removing the head moves headLoader on to the following loader.
                if (current == this.headLoader) {
                    this.headLoader = current.getNext();
                } else if (current == tailLoader) {
                    tailLoader = current.getPrev();
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(null);
                    }
                } else {
                    // For a middle loader, its two neighbours are linked directly to each other.
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(current.getNext());
                    }
                    if (current.getNext() != null) {
                        current.getNext().setPrev(current.getPrev());
                    }
                }
                // The removed loader drops both of its links so that it can be appended or
                // inserted again without dragging old neighbours along.
                current.setPrev(null);
                current.setNext(null);
            }
            // The release happens whenever this chain owns the loader, even when the walk did not
            // find it in the list.
            if (flag) {
                loader.release();
            }
        } else if (owner != null) {
            // The loader belongs to another chain, so that chain does the unlink and updates its
            // own ends.
            owner.detachLoader(loader, flag);
        } else if (loader.getPrev() != null || loader.getNext() != null) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader.handled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.prepare();
        loader.handled = true;
        onInitLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Orders loaders by priority, then weight, then order, returning 1 when the first is greater
     * and -1 otherwise. Example: priorities 3 and 3, weights 5 and 2 gives 1. Two non-null loaders
     * equal on all three keys give -1, not 0. Non-null against null gives 1, null against non-null
     * gives -1, and two nulls give 0.
     */
    public int compareLoaders(AdLoader loader, AdLoader loader2) {
        long start = System.currentTimeMillis();
        int result = -1;
        if (loader != null && loader2 != null) {
            if (loader.getPriority() == loader2.getPriority()) {
                if (loader.getWeight() == loader2.getWeight()) {
                    if (loader.getOrder() > loader2.getOrder()) {
                        result = 1;
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009279L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                if (loader.getWeight() > loader2.getWeight()) {
                    result = 1;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009279L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            if (loader.getPriority() > loader2.getPriority()) {
                result = 1;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (loader != null && loader2 == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        if (loader == null && loader2 != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Reads listener into a local once, so a concurrent release between the null check and the
     * call cannot cause a null dereference.
     */
    public void dispatchMessage(AdPlatformInfo adPlatformInfo) {
        long start = System.currentTimeMillis();
        AdListener3 currentListener = this.listener;
        if (currentListener == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        currentListener.onReport(adPlatformInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first loader whose active flag is false. It returns null when the list is empty
     * or every loader is active.
     */
    public AdLoader getFirstAvailable() {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (true) {
            if (current == null) {
                current = null;
                break;
            }
            if (!current.active) {
                break;
            }
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * The listener is notified with platform id 515 before the null check, so a null loader still
     * produces the listener report but no event report.
     */
    public void reportLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdPlatformInfo adPlatformInfo = new AdPlatformInfo();
        adPlatformInfo.setPlatformId(515);
        adPlatformInfo.setPlatformName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchMessage(adPlatformInfo);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig adPositionConfig = loader.getReport();
        AdLoadController3 adLoadController3 = adSlot;
        // The slot's strategy is passed only when the slot exists; otherwise null goes along with
        // the same 515 code.
        EventReporter6.sendReport(adPositionConfig, adLoadController3 != null ? adLoadController3.getAdStrategy() : null, 515,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the slot, adding this chain's cacheKey to the caller's key and count.
     */
    public AdLoader findCachedLoader(String s, int count) {
        long start = System.currentTimeMillis();
        AdLoader loader = adSlot.findLoader(s, cacheKey, count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Turns a map of bid key to price into bid records. It first finds the highest non-negative
     * price, its key and the average of the non-negative prices, then builds one record per key,
     * stores one selected record on the slot and shares the record map along the chains starting
     * at the chain argument.
     */
    public void applyBidPrices(Map<String, Double> map, AdLoaderChain chain) {
        long start = System.currentTimeMillis();
        String topKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoadController3.BidEventRelay relay = new AdLoadController3.BidEventRelay(adSlot);
        double maxPrice;
        AdBidStore.AdBidRecord selectedRecord;
        double avgPrice;
        Map<String, AdBidStore.AdBidRecord> recordMap;
        // With an empty map the else branch below leaves every figure at zero, recordMap null and
        // topKey at its fixed default.
        if (map.size() > 0) {
            recordMap = new HashMap<>();
            maxPrice = 0.0;
            double total = 0.0;
            int count = 0;
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                double price = entry.getValue().doubleValue();
                String key = entry.getKey();
                // Negative prices are left out of the count, the sum and the maximum. Example:
                // {a:2.0, b:-1.0, c:4.0} gives count 2, total 6.0, maxPrice 4.0 and topKey c.
                if (price < 0.0) {
                    continue;
                }
                count++;
                // Only a strictly higher price replaces the top, so among equal maxima the first
                // key in the map's iteration order wins.
                if (maxPrice < price) {
                    topKey = key;
                    maxPrice = price;
                }
                total += price;
            }
            // A zero total covers the case of no counted prices, which avoids dividing by a count
            // of 0. In the example the average is 6.0 / 2 = 3.0.
            if (total > 0.0) {
                avgPrice = total / count;
            } else {
                avgPrice = 0.0;
            }
            // Adds the average to the caller's map under a fixed key. The second pass therefore
            // also creates a record for the average, and the caller sees the extra entry
            // afterwards.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avgPrice);
            selectedRecord = null;
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                String key = entry.getKey();
                String displayKey;
                // The average's fixed key is shown under a different label in the log lines below.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    displayKey = key;
                }
                AdBidStore.AdBidRecord record;
                // Without a chain argument, no records are looked up and every key maps to null in
                // recordMap.
                if (chain != null) {
                    double price = entry.getValue().doubleValue();
                    // negative prices fall back to the highest price seen
                    boolean priceReplaced;
                    if (price < 0.0) {
                        priceReplaced = true;
                        // In the example, b is looked up at price 4.0, and its record gets
                        // winnerKey c below.
                        price = maxPrice;
                    } else {
                        priceReplaced = false;
                    }
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    record = AdBidStore.getBidRecord(adSourceType, groupId, sequence, price, key);
                    // The first record seen is selected, then replaced when topKey's entry is
                    // reached. If the selected record is null, the next entry takes its place
                    // again.
                    if (selectedRecord == null || key.equals(topKey)) {
                        selectedRecord = record;
                    }
                    // When the store has no record for a key, the global config manager is asked
                    // to fetch the source for the chain's placement.
                    if (record == null) {
                        LogHelper.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigManager.getInstance().requestSource(chain.getPlacementId());
                    } else {
                        // Every found record carries the same maximum, average and top key,
                        // whatever its own price.
                        record.maxPrice = maxPrice;
                        record.avgPrice = avgPrice;
                        record.topKey = topKey;
                        if (priceReplaced) {
                            record.winnerKey = topKey;
                        }
                        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getSummary());
                        // Each found record is also passed to the slot's bid event relay.
                        relay.addAdEvent(record);
                    }
                } else {
                    record = null;
                }
                // Null records are stored as well, so the map has an entry for every key it was
                // given.
                recordMap.put(key, record);
            }
            if (level == 0) {
                // Attaches to each loader the record for its ad source key. Loaders without one
                // get a new record built from this run's maximum, average and top key.
                for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
                    AdBidStore.AdBidRecord record = recordMap.get(loader.getAdSource().getAdKey());
                    if (record == null) {
                        record = AdBidStore.AdBidRecord.createRecord(groupId, maxPrice, avgPrice, topKey);
                    }
                    loader.attachRecord(record, null);
                }
            }
        } else {
            avgPrice = 0.0;
            selectedRecord = null;
            recordMap = null;
            maxPrice = 0.0;
        }
        // Stored before the fallback below, so loaderMap is null for an empty price map.
        loaderMap = recordMap;
        // Ensures the slot always receives a record, built from the aggregates when no looked-up
        // record was selected.
        if (selectedRecord == null) {
            selectedRecord = AdBidStore.AdBidRecord.createRecord(groupId, maxPrice, avgPrice, topKey);
        }
        if (getAdSlot() != null) {
            getAdSlot().putBidRecord(cacheKey, selectedRecord);
        }
        AdLoaderChain current = chain;
        // Walks from the chain argument, not from this chain, setting loaderMap on each. Because
        // the type test runs after advancing, only the chains after the argument can receive
        // loadResult.
        while (current != null) {
            current.loaderMap = recordMap;
            current = current.next;
            if (current instanceof ConfiguredAdLoader) {
                ((ConfiguredAdLoader) current).loadResult = selectedRecord;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to AdLoaderSelector with this chain's placement and slot.
     */
    public AdLoader obtainLoader(AdLoader loader, boolean flag) {
        long start = System.currentTimeMillis();
        AdLoader selected = AdLoaderSelector.selectLoader(placementId, adSlot, loader, flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public int getSequence() {
        long start = System.currentTimeMillis();
        int value = this.sequence;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Moves the loader to the front of the list; no comparison with other loaders is made.
     */
    public void insertSorted(AdLoader loader) {
        long start = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getLoaderKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getOrder())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A loader that is already the head is only logged, and its order and links stay as they
        // are.
        if (loader == this.headLoader) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Takes the loader out of whatever list owns it without releasing it, so it can be
        // relinked here.
        removeFromChain(loader, false);
        AdLoader head = this.headLoader;
        if (head != null) {
            head.setPrev(loader);
            loader.setNext(this.headLoader);
            // When the old head has no successor it was the only element, so it becomes the tail
            // behind the new head.
            if (this.headLoader.getNext() == null) {
                tailLoader = this.headLoader;
            }
        } else {
            // In an empty list the loader becomes both head and tail with no links.
            loader.setPrev(null);
            loader.setNext(null);
            tailLoader = loader;
        }
        this.headLoader = loader;
        loader.setChain(this);
        // At the head indexOfLoader gives 0. The orders of the loaders behind it are not
        // renumbered.
        loader.setOrder(indexOfLoader(loader));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** A loader has answered the chain once its ad is ready or its load is over (failed): isChainValid waits for no more. */
    public boolean isLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean ready = loader.isReady() || loader.isLoadFinished();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * True only when the slot exists and holds a bid record under cacheKey, such as the one
     * applyBidPrices stores.
     */
    public boolean hasCachedResult() {
        long start = System.currentTimeMillis();
        boolean cached = getAdSlot() != null && getAdSlot().hasBidRecord(cacheKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    /**
     * Acts only on the last chain, where next is null, and only when every loader has answered.
     * The validity check also cuts any cycle it finds.
     */
    public void handleEmptyChain() {
        long start = System.currentTimeMillis();
        if (next == null && isChainValid()) {
            LogHelper.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onChainEmpty();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSuspended() {
        long start = System.currentTimeMillis();
        boolean value = this.suspended;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Compares identity with what the subclass's pollLoader(false) returns; a null result is never
     * treated as a match.
     */
    public boolean isFirstLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean first = false;
        AdLoader polled = pollLoader(false);
        if (polled != null && polled == loader) {
            first = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return first;
    }

    /**
     * True only when every loader is active and none is still loading; an empty list gives true.
     */
    public boolean isChainReady() {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (current != null) {
            if (current.active) {
                if (current.loading) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009280L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                current = current.getNext();
                continue;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        long start = System.currentTimeMillis();
        this.lastUpdateTime = lastUpdateTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AdLoaderSelector for its best candidates, always with false as the last flag.
     */
    public AdLoader[] findLoaders(AdLoader loader, boolean flag) {
        long start = System.currentTimeMillis();
        AdLoader[] selected = AdLoaderSelector.selectBestLoaders(
            placementId, adSlot, loader, flag, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public boolean isRefreshNeeded() {
        long start = System.currentTimeMillis();
        boolean value = this.refreshNeeded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Makes the given loader the only element by pointing both ends at it, without clearing the
     * loader's own links.
     */
    public void resetChain(AdLoader loader) {
        long start = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.headLoader = loader;
        tailLoader = loader;
        // A loader with no owner is passed through removeLoader, which only writes to the trace
        // when the loader still has links. The ends are then set again and this chain becomes its
        // owner. A loader that already has an owner keeps it.
        if (loader.getChain() == null) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader);
            this.headLoader = loader;
            tailLoader = loader;
            loader.setChain(this);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain getNext() {
        long start = System.currentTimeMillis();
        AdLoaderChain nextChain = this.next;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextChain;
    }

    public long getLastUpdateTime() {
        long start = System.currentTimeMillis();
        long value = this.lastUpdateTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Checks every loader before the given one: each must be active and must not be loading unless
     * it is retryable. The walk stops early at the end of the list or at a loader whose order is
     * higher than the target's.
     */
    public boolean isPrecedingReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        // If the target is the head, the loop never runs and the result is true. Otherwise
        // headLoader must be non-null, because it is dereferenced before any null check.
        while (current != loader) {
            if (!current.active) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009280L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.loading && !current.retryable) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009280L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNext();
            if (current == null || current.getOrder() > loader.getOrder()) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String value = this.placementId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Counts loaders by following next links from the head; 0 for an empty list.
     */
    public int getLoaderCount() {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        int count = 0;
        while (current != null) {
            current = current.getNext();
            count++;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Appends the keys from loader through loader2 inclusive, or to the end of the list when
     * loader2 is never reached.
     */
    public void logLoaderRange(AdLoader loader, AdLoader loader2) {
        long start = System.currentTimeMillis();
        while (loader != null) {
            logBuffer.append(loader.getLoaderKey());
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader == loader2) {
                loader = null;
                continue;
            }
            loader = loader.getNext();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same subclass poll as isFirstLoader, but with the flag set to true.
     */
    public AdLoader peekLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = pollLoader(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean isStarted() {
        long start = System.currentTimeMillis();
        boolean value = started;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Unlinks the loader from its owning chain and releases it.
     */
    public void removeLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        removeFromChain(loader, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Deletes the bid record stored on the slot under cacheKey; the slot must be non-null here.
     */
    public void removeFromCache(AdLoader loader) {
        long start = System.currentTimeMillis();
        getAdSlot().removeBidRecord(cacheKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false as soon as a loader has not answered. Otherwise it returns true after a full
     * walk that cuts any cycle it meets.
     */
    public boolean isChainValid() {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        Set<AdLoader> visited = new HashSet<>();
        while (current != null) {
            // Readiness is checked before the repeat test, so a repeated loader is checked once
            // more before the cycle is handled.
            if (!isLoaderReady(current)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009280L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (visited.contains(current)) {
                // a cycle was found: log it and cut the chain before the repeated loader
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logLoaderRange(this.headLoader, current);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoader prev = current.getPrev();
                if (prev != null) {
                    prev.setNext(null);
                }
                // The whole accumulated trace is uploaded with code 1 each time a cycle is cut.
                EventReporter6.uploadIntAndString(1, logBuffer.toString());
                current = null;
                continue;
            }
            visited.add(current);
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Empties the list by dropping the head. Only the head is destroyed when flag is set, and
     * tailLoader is left unchanged.
     */
    public void clearLoaders(boolean flag) {
        long start = System.currentTimeMillis();
        AdLoader head = this.headLoader;
        if (head == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (flag) {
            head.destroy();
        }
        this.headLoader = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts initLoader to the main thread; it runs later and does nothing if the loader was
     * already handled.
     */
    public void initLoaderAsync(AdLoader loader) {
        long start = System.currentTimeMillis();
        ThreadHelper.postMain(() -> initLoader(loader), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addObserver(Observer observer) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLevel() {
        long start = System.currentTimeMillis();
        int value = this.level;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getCacheKey() {
        long start = System.currentTimeMillis();
        String s = cacheKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Counts steps from the head until the loader is found: with A, B, C, finding C gives 2. A
     * loader that is not in the list gives the list length (3 here), and an empty list gives -1.
     */
    public int indexOfLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        int index = 0;
        while (current != null && current != loader) {
            current = current.getNext();
            index++;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * Tries to replace the list with a loader taken from the shared caches. It returns true only
     * when resetChain was called.
     */
    public boolean refreshChain(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoadController3 slot = this.adSlot;
        if (slot != null) {
            // An unconfigured slot never refreshes.
            if (!slot.isConfigured()) {
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009280L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Looks up the loader cached for this slot's load count, position key and unit id.
            AdLoader cached = AdLoaderCache3.getConfigStore().getLoader(
                adSlot.getLoadCountString(), adSlot.getAdPosKey(), adSlot.getAdUnitId(),
                false
            );
            if (cached != null) {
                // The cached loader belongs to another controller, so this chain may switch to a
                // fallback loader from the same store.
                if (cached.getController() != adSlot) {
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no current loader, the fallback becomes the whole list and
                    // refreshNeeded is set.
                    if (loader == null) {
                        AdLoader fallback = AdLoaderCache3.getConfigStore().findLoader(
                            adSlot.getLoadCountString(),
                            adSlot.getAdPosKey(),
                            adSlot.getAdUnitId()
                        );
                        if (fallback != null) {
                            LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            resetChain(fallback);
                            refreshNeeded = true;
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1716204009280L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } else if (loader.getPriority() < cached.getPriority()) {
                        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader fallback = AdLoaderCache3.getConfigStore().findLoader(
                            adSlot.getLoadCountString(),
                            adSlot.getAdPosKey(),
                            adSlot.getAdUnitId()
                        );
                        if (fallback != null) {
                            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The current loader is unlinked without release and attached to the
                            // slot under adKey, so it stays reachable there. Its controller is
                            // then told it was replaced.
                            removeFromChain(loader, false);
                            cacheLoader(adKey, loader);
                            if (loader.getController() != null) {
                                loader.getController().notifyLoaderReplaced(loader.getId(), loader);
                            }
                            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Unlike the other two replacements, this path leaves refreshNeeded
                            // unchanged.
                            resetChain(fallback);
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1716204009280L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    // The cached loader already belongs to this slot, so nothing changes and false
                    // is returned.
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With nothing cached, the bottom pool manager decides whether this position may
                // take a pooled loader.
                boolean allowed = BottomAdPoolManager.getInstance().isAdAllowed(
                    adSlot.getAdPosKey(),
                    AdCacheStore.getPositionConfig(adSlot.getAdPosKey())
                );
                // Only a chain with no current loader takes the pooled one; an allowed position
                // with an existing loader falls through to false.
                if (loader == null && allowed) {
                    LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader pooled = AdLoaderCache3.getEventReporter().getCachedLoader(
                        adSlot.getLoadCountString()
                    );
                    if (pooled != null) {
                        LogHelper.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + pooled.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + pooled.getLoaderKey());
                        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resetChain(pooled);
                        refreshNeeded = true;
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716204009280L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (!allowed) {
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.getAdPosKey()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Picks the loading loader with the highest priority, then weight, then order; loaders that
     * are not loading are skipped. Example: (priority 2, weight 1) beats (priority 1, weight 9).
     * On a full tie the earlier one in the list is kept. It returns null for a null or empty list
     * or when none is loading.
     */
    public AdLoader pickBestLoader(List<AdLoader> list) {
        long start = System.currentTimeMillis();
        AdLoader best = null;
        if (list != null && list.size() != 0) {
            for (AdLoader candidate : list) {
                if (candidate.loading && (best == null || best.getPriority() < candidate.getPriority()
                        || best.getPriority() == candidate.getPriority() && (best.getWeight() < candidate.getWeight()
                        || best.getWeight() == candidate.getWeight() && best.getOrder() < candidate.getOrder()))) {
                    best = candidate;
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009280L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return best;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Hands the loader to the slot under the given key.
     */
    public void cacheLoader(String s, AdLoader loader) {
        long start = System.currentTimeMillis();
        adSlot.attachLoader(s, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The key and order are logged before detaching, so the trace records the order the loader had
     * while it was linked.
     */
    public void removeFromChain(AdLoader loader, boolean flag) {
        long start = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getLoaderKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getOrder())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        detachLoader(loader, flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Links the loader after the tail and makes it the new tail. The loader's own next link is not
     * cleared first.
     */
    public void appendLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getLoaderKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getOrder())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNext(loader);
            loader.setPrev(tailLoader);
        }
        tailLoader = loader;
        loader.setChain(this);
        // The order becomes the loader's position: appending to a list of two gives order 2.
        loader.setOrder(indexOfLoader(loader));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPaused() {
        long start = System.currentTimeMillis();
        boolean value = paused;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Delegates the choice to the slot's selectBestLoader.
     */
    public AdLoader findLoader(boolean flag, boolean flag2) {
        long start = System.currentTimeMillis();
        AdLoader selected = adSlot.selectBestLoader(flag, flag2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public boolean isChainEmpty() {
        long start = System.currentTimeMillis();
        boolean empty = headLoader == null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * Requires the next chain to have exactly the same runtime class; a different subclass gets an
     * IllegalArgumentException. nextChain must be non-null, because getClass is called on it.
     */
    public void setNext(AdLoaderChain nextChain) {
        long start = System.currentTimeMillis();
        if (nextChain.getClass() != getClass()) {
            IllegalArgumentException iae = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009279L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw iae;
        }
        next = nextChain;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts startLoader to the main thread; a loader already handled by either path is skipped
     * when the post runs.
     */
    public void startLoaderAsync(AdLoader loader) {
        long start = System.currentTimeMillis();
        ThreadHelper.postMain(() -> startLoader(loader), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReportEnabled() {
        long start = System.currentTimeMillis();
        boolean value = reportEnabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Marks this chain and every chain after it through next as released and drops their
     * listeners, so later dispatchMessage calls deliver nothing.
     */
    public void release() {
        long start = System.currentTimeMillis();
        released = true;
        listener = null;
        AdLoaderChain nextChain = this.next;
        if (nextChain != null) {
            nextChain.release();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadController3 getAdSlot() {
        long start = System.currentTimeMillis();
        AdLoadController3 slot = adSlot;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Same as findLoader with the second flag fixed to false.
     */
    public AdLoader findAvailableLoader(boolean flag) {
        long start = System.currentTimeMillis();
        AdLoader loader = findLoader(flag, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Always returns null in this class.
     */
    public AdStats getStatsReport() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009280L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Called once per loader by initLoader, after prepare and after the loader is marked handled.
     */
    public abstract void onInitLoader(AdLoader loader);

    /**
     * peekLoader calls this with true and isFirstLoader with false.
     */
    public abstract AdLoader pollLoader(boolean flag);

    public abstract void onPrepare();

    public abstract void onFinish();

    /**
     * Called by handleEmptyChain on the last chain once every loader has answered.
     */
    public abstract void onChainEmpty();

    public abstract boolean canLoad();

    public abstract void showAd(Activity activity, int n);

    /**
     * Called by startLoader after prepare and before any bid entry is saved.
     */
    public abstract void onLoaderStarted(AdLoader loader);

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
