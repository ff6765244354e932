/*
 * Keeps a cache of ad loaders grouped by slot key, where each key maps to a ConcurrentSkipListSet
 * of PrioritizedAdLoader entries held in that type's natural order, so iteration and first()
 * always start from the head entry. Loaders enter through addLoader4, setSlot and replaceSlot,
 * which can call trimOverflow to cap idle entries, and leave through acquireLoader, takeLoaders,
 * removeLoader and clearSlot. Many lookups call pruneSet first; it drops timed-out and expired
 * entries, reports them through notifyLoaderResult, and passes timed-out loaders to
 * logLoaderRemoval, which can start a new load through LoaderLinker. When a request carries a tag
 * or slot id, selectPreferred ranks the peers that share the chosen loader's id so that tag and
 * slot matches come first. The nested AdComponents class holds shared singleton instances, which
 * the static getters return.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

// 按照槽位记录加载器 管理广告加载器（AdLoader）的缓存机制 管理多个广告加载器（AdLoader）
public abstract class AdLoaderCache3 {

    /**
     * Log tag for much of the logging in this class. The String constructor extends it with a
     * separator and its own tag, so each cache instance logs under a distinguishable tag.
     */
    public String logTag3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Flag read by trimOverflow. While it is true, trimOverflow returns at once and sets are no
     * longer capped, even when entries are added through addLoader4 or replaceSlot.
     */
    public boolean closed = false;

    // slotLoaders：存储每个槽位的加载器集合（ConcurrentSkipListSet），使用并发集合支持线程安全和有序性
    public final Map<String, ConcurrentSkipListSet<PrioritizedAdLoader>> slotLoaders = new ConcurrentHashMap<>();

    /**
     * Leaves logTag3 at its base value. The String constructor further down appends a tag to it.
     */
    public AdLoaderCache3() {
    }

    // 在同一优先级的加载器中，按 tag / slotId 匹配程度挑选最合适的一个
    private PrioritizedAdLoader selectPreferred(AdConfig adConfig, PrioritizedAdLoader current, ConcurrentSkipListSet<PrioritizedAdLoader> set) {
        // Starts from current. It is returned unchanged when the config has neither a tag nor a
        // slot id, or when no peer sharing current's id survives the filters below.
        PrioritizedAdLoader selected = current;
        long elapsedTime1 = System.currentTimeMillis();
        String adKey = adConfig.getSourceName();
        String adTag = adConfig.getTag();
        String adId = adConfig.getSlotId();
        boolean isSilent = adConfig.isSilent();
        boolean checkCooldown = adConfig.shouldCheckCooldown();
        // Without a tag or a slot id there is nothing to rank against, so the scan and the sort
        // are skipped entirely.
        if (!TextUtils.isEmpty(adTag) || !TextUtils.isEmpty(adId)) {
            List<PrioritizedAdLoader> candidates = new ArrayList<>();
            // Peers are entries whose loader id equals current's. getId is held as a double and
            // compared with ==, so only ids that are exactly equal group together.
            double currentId = current.loader.getId();
            // The scan begins at the head of the sorted set, not at current's position, so entries
            // ordered before current are examined too.
            Iterator<PrioritizedAdLoader> iterator = set.iterator();
            // 集合有序，遇到第一个不同级别的加载器即停止
            while (iterator.hasNext()) {
                PrioritizedAdLoader entry = iterator.next();
                AdLoader loader = entry.loader;
                // Null loaders, timed-out and expired entries, and current itself are passed over.
                // Current is added to the candidates separately, so it is ranked along with its
                // peers rather than found by the scan.
                if (loader == null || entry.isTimedOut() || loader.isExpired() || entry == current) {
                    continue;
                }
                // While ads are enabled and the request is not silent, idle loaders (status 0 and
                // not cached) are skipped. acquireLoader applies the same test, so a loader it
                // would skip is not picked here either.
                if (!isSilent && isAdEnabled() && isIdleLoader(loader)) {
                    LogHelper.info(logTag3, new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adKey)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getName())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(loader.getController() == null ? "" : loader.getController().getAdPosKey())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    continue;
                }
                // When the config asks for a cooldown check, loaders still in cooldown cannot
                // become candidates.
                if (checkCooldown && AdLoadCache.isInCooldown(loader)) {
                    continue;
                }
                // When the first peer is found, current is added to the list first. A single peer
                // therefore yields two candidates, current and that peer, and current can still
                // win the ranking.
                if (currentId == loader.getId()) {
                    if (candidates.size() == 0) {
                        candidates.add(current);
                    }
                    candidates.add(entry);
                    continue;
                }
                // The first eligible entry with a different id ends the scan. Only the run of
                // same-id peers reached before it is ranked, and later entries are never looked
                // at, even if they share current's id.
                break;
            }
            if (candidates.size() > 0) {
                // Ranking: a tag match beats everything, a slot id match comes next, and the
                // earlier getLoadedAt breaks ties within a group. The comparator never returns 0.
                // Example: A matches the tag and was loaded at 200, B matches the slot id and was
                // loaded at 100, C matches neither and was loaded at 50. The sorted list is A, B,
                // C, and A is selected.
                Collections.sort(candidates, (first, second) -> {
                    long compareStart = System.currentTimeMillis();
                    boolean firstTagMatch = first.loader.getTag().equals(adTag);
                    boolean secondTagMatch = second.loader.getTag().equals(adTag);
                    String firstSlotId = first.loader.getSlotId();
                    boolean secondSlotMatch = false;
                    int result = 1;
                    boolean firstSlotMatch;
                    // Slot ids are null-checked before equals, so a loader without a slot id
                    // simply counts as not matching.
                    if (firstSlotId != null && first.loader.getSlotId().equals(adId)) {
                        firstSlotMatch = true;
                    } else {
                        firstSlotMatch = false;
                    }
                    if (second.loader.getSlotId() != null && second.loader.getSlotId().equals(adId)) {
                        secondSlotMatch = true;
                    }
                    // Both sides match the tag, so the one loaded earlier comes first. Equal load
                    // times return 1, which places first after second.
                    if (firstTagMatch && secondTagMatch) {
                        if (first.getLoadedAt() < second.getLoadedAt()) {
                            result = -1;
                        }
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                    // Only first matches the tag, so first goes ahead regardless of slot id or
                    // load time.
                    if (firstTagMatch) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (secondTagMatch) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    // Neither tag matches but both slot ids do, so once again the earlier load
                    // comes first.
                    if (firstSlotMatch && secondSlotMatch) {
                        if (first.getLoadedAt() < second.getLoadedAt()) {
                            result = -1;
                        }
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                    if (firstSlotMatch) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (secondSlotMatch) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    // Neither side matches the tag or the slot id, so the order falls back to load
                    // time alone, earliest first.
                    if (first.getLoadedAt() < second.getLoadedAt()) {
                        result = -1;
                    }
                    long compareCost = System.currentTimeMillis() - compareStart;
                    if (compareCost > 1716204009326L) {
                        System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                });
                // The ranked list is logged before the head is taken, so the log shows every
                // candidate with its tag, slot id and bid.
                logCandidates(candidates, adKey, adTag, adId);
                // The head of the ranked list is returned, and it may be current itself when
                // current ranks best.
                selected = candidates.get(0);
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.loader.getTag()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.loader.getName());
            } else {
                // No same-id peer survived, so current is kept and only that outcome is logged.
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.loader.getName());
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    // 检查加载器是否适用于指定模式：模式 1 要求忙碌或失败，其余模式要求既不忙碌也未失败
    private boolean isMatchingLoader(AdLoader loader, int loaderMode) {
        long elapsedTime1 = System.currentTimeMillis();
        boolean isMatch = false;
        // Mode 1 asks for a loader that is loading or has failed. Any other mode asks for one that
        // is doing neither. Each loader matches exactly one of the two groups. Example: a loader
        // that is loading gives true for mode 1 and false for mode 0.
        if (loaderMode == 1) {
            if (loader.isLoading() || loader.isFailed()) {
                isMatch = true;
            }
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isMatch;
        }
        if (!loader.isLoading() && !loader.isFailed()) {
            isMatch = true;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isMatch;
    }

    /**
     * Static pass-through to the shared loader store in AdComponents. getEventReporter,
     * getConfigStore and getSpecFactory follow the same pattern for their own singletons.
     */
    public static AdLoaderCache5 getLoaderStore() {
        long elapsedTime1 = System.currentTimeMillis();
        AdLoaderCache5 elapsedTime2 = AdComponents.getLoaderStore();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 记录候选加载器列表
    private void logCandidates(List<PrioritizedAdLoader> list, String adKey, String adTag, String adId) {
        // Builds one log entry. It starts with the request's key, tag and slot id, then adds each
        // candidate in ranked order with its tag, slot id, name, priority, bid price and load
        // time.
        long elapsedTime1 = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adKey);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adTag);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        // Walks the list in the order it was sorted, so the first candidate logged is the one
        // selectPreferred returns.
        for (PrioritizedAdLoader entry : list) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getTag());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSlotId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getPriority());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getBidPrice());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.getLoadedAt());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        StringBuilder result = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper.info(logTag3, result.toString());
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 重新设置集合中各加载器的序号，从 startIndex 开始
    private void reindexSet(ConcurrentSkipListSet<PrioritizedAdLoader> sortAdLoaderSet, int startIndex) {
        // Writes consecutive order numbers in the set's iteration order, starting at startIndex.
        // Example: startIndex 1 over three entries gives 1, 2, 3, and startIndex 0 gives 0, 1, 2.
        // A null set is ignored.
        long elapsedTime1 = System.currentTimeMillis();
        if (sortAdLoaderSet == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int index = startIndex;
        // Order follows the set's natural ordering, so after a trim or an insert the numbers track
        // the entries' sorted positions.
        for (PrioritizedAdLoader prioritizedAdLoader : sortAdLoaderSet) {
            prioritizedAdLoader.loader.setOrder(index);
            index++;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared event-reporting singleton from AdComponents. Unlike createEventReporter,
     * it never builds a new instance.
     */
    public static AdLoaderManager getEventReporter() {
        long elapsedTime1 = System.currentTimeMillis();
        AdLoaderManager elapsedTime2 = AdComponents.getEventReporter();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    /**
     * Returns the shared config store singleton from AdComponents.
     */
    public static AdLoaderStore getConfigStore() {
        long elapsedTime1 = System.currentTimeMillis();
        AdLoaderStore elapsedTime2 = AdComponents.getConfigStore();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 集合超过最大缓存数量时，移除超时的加载器以及多余的空闲加载器
    private void trimOverflow(ConcurrentSkipListSet<PrioritizedAdLoader> set, AdLoader loader) {
        // Nothing happens once closed is true, or when the set is null or empty.
        long elapsedTime1 = System.currentTimeMillis();
        if (this.closed) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (set != null && set.size() >= 1) {
            AdLoader referenceLoader;
            // referenceLoader supplies the controller used further down to decide whether an
            // excess idle loader is still held. When no loader is passed, the head entry's loader
            // is used.
            if (loader == null) {
                referenceLoader = set.first().loader;
            } else {
                referenceLoader = loader;
            }
            // The cap comes from AdConfigManager.getRetryCount(). Trimming only begins when the
            // whole set exceeds it, but the cap is then applied to the idle entries alone.
            // Non-idle entries never count toward it.
            int maxCacheSize = AdConfigManager.getInstance().getRetryCount();
            if (set.size() > maxCacheSize) {
                // keptSet gathers the survivors. Removals are made on set directly as each doomed
                // entry is found.
                ConcurrentSkipListSet<PrioritizedAdLoader> keptSet = new ConcurrentSkipListSet<>();
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCacheSize
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
                // head is read before any removal, and its loader is passed to logLoaderRemoval as
                // the second loader for every entry dropped in this method.
                PrioritizedAdLoader head = set.first();
                ArrayList<PrioritizedAdLoader> idleList = new ArrayList<>();
                for (PrioritizedAdLoader entry : set) {
                    AdLoader entryLoader = entry.loader;
                    // Loaders that report themselves as not trimmable are kept in every case,
                    // whatever their state.
                    if (!entryLoader.isTrimmable()) {
                        keptSet.add(entry);
                        continue;
                    }
                    // Timed-out trimmable entries are removed right away. Removing inside the
                    // for-each is allowed because the skip-list set's iterator is weakly
                    // consistent and does not throw ConcurrentModificationException.
                    if (entry.isTimedOut()) {
                        boolean remove = set.remove(entry);
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + entryLoader.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + Integer.toHexString(entry.hashCode()));
                        logLoaderRemoval(entryLoader, head.loader);
                    } else if (entryLoader.getLoadStatus() == 0 && !entryLoader.isExpired()) {
                        idleList.add(entry);
                    } else {
                        keptSet.add(entry);
                    }
                }
                // 出价高的在前，出价相同时按加载时间排序
                Collections.sort(idleList, (first, second) -> {
                    long compareStart = System.currentTimeMillis();
                    double firstBid = first.loader.getBidPrice();
                    double secondBid = second.loader.getBidPrice();
                    int result = -1;
                    if (firstBid > secondBid) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (first.loader.getBidPrice() < second.loader.getBidPrice()) {
                        long compareCost = System.currentTimeMillis() - compareStart;
                        if (compareCost > 1716204009326L) {
                            System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (first.getLoadedAt() <= second.getLoadedAt()) {
                        result = 1;
                    }
                    long compareCost = System.currentTimeMillis() - compareStart;
                    if (compareCost > 1716204009326L) {
                        System.out.println(compareCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                });
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + idleList.size());
                // Example: with a cap of 3 and five idle entries, the top three by bid are kept
                // and the other two are checked for eviction. With three or fewer idle entries,
                // all of them are kept.
                if (idleList.size() > maxCacheSize) {
                    int index = 0;
                    for (PrioritizedAdLoader entry : idleList) {
                        // Pre-increment makes positions 1 through maxCacheSize the kept ones, so
                        // exactly maxCacheSize idle entries pass without further checks.
                        if (++index <= maxCacheSize) {
                            keptSet.add(entry);
                        } else {
                            AdLoader entryLoader = entry.loader;
                            // An excess entry is still kept if the reference loader's controller
                            // contains it, if its own secondary controller contains it, or if its
                            // use count is above zero. Only an entry with none of these is
                            // evicted.
                            boolean heldByReference = referenceLoader.getController() != null
                                    && referenceLoader.getController().containsLoader(entryLoader);
                            boolean heldBySecondary = entryLoader.getSecondaryController() != null
                                    && entryLoader.getSecondaryController().containsLoader(entryLoader);
                            if (!heldByReference && !heldBySecondary && entryLoader.getUseCount() <= 0) {
                                // Evicted entries go through logLoaderRemoval with the head's
                                // loader. Since they are idle, a new load may be started for them
                                // when ads are enabled.
                                boolean remove = set.remove(entry);
                                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getTag()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + entryLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + entryLoader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + Integer.toHexString(entry.hashCode()));
                                logLoaderRemoval(entryLoader, head.loader);
                            } else {
                                keptSet.add(entry);
                                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getTag()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + entryLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + entryLoader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + Integer.toHexString(entry.hashCode()));
                            }
                        }
                    }
                } else {
                    keptSet.addAll(idleList);
                }
                // The set is rebuilt from keptSet only when keptSet is non-empty and its size
                // differs from the set's. If nothing was kept, set stays exactly as the direct
                // removals left it.
                if (keptSet.size() > 0 && keptSet.size() != set.size()) {
                    set.clear();
                    set.addAll(keptSet);
                }
                if (DebugConfig.isDebugMode()) {
                    // Debug only. The age is printed as (SystemClock.elapsedRealtime() -
                    // getLoadedAt) / 1000 with integer division, so a difference of 65400 prints
                    // 65.
                    for (PrioritizedAdLoader entry : set) {
                        AdLoader entryLoader = entry.loader;
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(entryLoader.getTag())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getName())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(Integer.toHexString(entry.hashCode()))
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getLoadStatus() == 0)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append((SystemClock.elapsedRealtime() - entry.getLoadedAt()) / 1000L)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getBidPrice())
                                .toString());
                    }
                }
            }
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new AdLoaderCache with the given tag and true as its second argument.
     * getSpecFactory, by contrast, returns the shared instance.
     */
    public static AdCache2 createSpecFactory(String tag1) {
        long elapsedTime1 = System.currentTimeMillis();
        AdLoaderCache cache = new AdLoaderCache(tag1, true);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    /**
     * Builds a fresh AdLoaderCache4 whose name is a fixed prefix from StringDecoder followed by
     * the given tag.
     */
    public static AdLoaderCache5 createSpecRequest(String tag) {
        long elapsedTime1 = System.currentTimeMillis();
        AdLoaderCache4 request = new AdLoaderCache4(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Returns the shared AdCache2 singleton held by AdComponents.
     */
    public static AdCache2 getSpecFactory() {
        long elapsedTime1 = System.currentTimeMillis();
        AdCache2 specFactory = AdComponents.getSpecFactory();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specFactory;
    }

    // 从槽位集合中移除与 target 持有同一加载器的元素，并以新集合替换
    private void demoteEntry(String slotKey, ConcurrentSkipListSet<PrioritizedAdLoader> set, PrioritizedAdLoader target) {
        // Used by removeLoader when set.remove of a freshly wrapped entry finds nothing. It
        // searches by loader identity (==) instead of the set's ordering. A null target leaves
        // everything unchanged.
        long elapsedTime1 = System.currentTimeMillis();
        if (target == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.warn(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + target.loader.getName());
        // Works on a list copy of the set. The first entry that holds the very same loader object
        // is dropped from that copy.
        List<PrioritizedAdLoader> priorityAdLoaderList = new ArrayList<>(set);
        PrioritizedAdLoader prioritizedAdLoader = null;
        for (PrioritizedAdLoader priorityAdLoader : priorityAdLoaderList) {
            if (priorityAdLoader.loader == target.loader) {
                prioritizedAdLoader = priorityAdLoader;
                break;
            }
        }
        if (prioritizedAdLoader != null) {
            priorityAdLoaderList.remove(prioritizedAdLoader);
        }
        // A new set is always stored under slotKey, even when no match was found. The map's set
        // object is therefore replaced and rebuilt in natural order, and anyone still holding the
        // old set sees its old contents.
        slotLoaders.put(slotKey, new ConcurrentSkipListSet<>(priorityAdLoaderList));
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 槽位中是否有已开始加载（状态大于 0）的加载器
    private boolean hasActiveLoader(String slotKey) {
        // False for a null key, an absent key, or a set with no entry whose load status is above 0
        // after pruning.
        long elapsedTime1 = System.currentTimeMillis();
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slotLoaders.containsKey(slotKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> set = slotLoaders.get(slotKey);
            if (set != null && !set.isEmpty()) {
                // Pruning first can report and remove timed-out or expired entries and fire
                // onSlotEmpty, so the answer reflects only surviving entries.
                pruneSet(set);
            }
            List<PrioritizedAdLoader> activeList = new ArrayList<>();
            if (set != null) {
                for (PrioritizedAdLoader entry : set) {
                    AdLoader loader = entry.loader;
                    if (loader != null && loader.getLoadStatus() > 0) {
                        activeList.add(entry);
                    }
                }
            }
            boolean hasActive = !activeList.isEmpty();
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hasActive;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 在相关槽位中找出出价最高的首个加载器
    private PrioritizedAdLoader findFallbackEntry(PrioritizedAdLoader entry) {
        long elapsedTime1 = System.currentTimeMillis();
        // Up to three slot keys are built from the entry's controller: two from a prefix plus
        // getLoadCountString, and one from getAdPosKey. Only slots whose key equals one of these
        // are searched.
        AdLoadController3 controller = entry.loader.getController();
        String slotKeyOfController = "";
        String loadCountKey = controller != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                + entry.loader.getController().getLoadCountString() : "";
        String loadCountTextKey = entry.loader.getController() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                + entry.loader.getController().getLoadCountString() : "";
        if (entry.loader.getController() != null) {
            slotKeyOfController = entry.loader.getController().getAdPosKey();
        }
        PrioritizedAdLoader prioritizedAdLoaderIn = null;
        try {
            // Among the matching slots, the head entry with the highest bid wins, and an equal bid
            // keeps the one found first. ConcurrentHashMap has no fixed key order, so a tie can go
            // to different slots on different calls.
            for (String slotKey : slotLoaders.keySet()) {
                if (!slotKey.equals(loadCountKey) && !slotKey.equals(loadCountTextKey) && !slotKey.equals(slotKeyOfController)) {
                    continue;
                }
                ConcurrentSkipListSet<PrioritizedAdLoader> set = slotLoaders.get(slotKey);
                // first() throws NoSuchElementException if the set empties between the size check
                // and the call. The catch below ends the whole search and returns whatever was
                // found up to that point.
                if (set != null && set.size() != 0) {
                    if (prioritizedAdLoaderIn == null) {
                        prioritizedAdLoaderIn = set.first();
                        continue;
                    }
                    if (prioritizedAdLoaderIn.loader.getBidPrice() < set.first().loader.getBidPrice()) {
                        prioritizedAdLoaderIn = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prioritizedAdLoaderIn;
    }

    // 返回出价较高的加载器
    private AdLoader higherBidLoader(AdLoader loader, AdLoader otherLoader) {
        // A null side yields the other one, and two nulls yield null. Otherwise the first argument
        // wins ties. Example: 1.5 and 1.5 returns loader, while 1.0 and 2.0 returns otherLoader.
        long elapsedTime1 = System.currentTimeMillis();
        if (loader == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return otherLoader;
        }
        if (otherLoader == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (!(loader.getBidPrice() >= otherLoader.getBidPrice())) {
            loader = otherLoader;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    // 通知广告加载结果
    private void notifyLoaderResult(AdLoader loader, int result) {
        // Sends result to EventReporter6.reportFailure along with the loader's report config, its
        // controller's slot key and its name. Callers in this class pass 1 for timed-out entries
        // and 2 for expired ones. A null loader reports nothing.
        long elapsedTime1 = System.currentTimeMillis();
        if (loader == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig adConfig = loader.getReport();
        String loaderKey;
        if (loader.getController() != null) {
            loaderKey = loader.getController().getAdPosKey();
        } else {
            loaderKey = null;
        }
        // When there is a non-empty slot key, the report first gets describeSlot's list of that
        // slot's current loader names, taken before the caller removes the entry.
        if (!TextUtils.isEmpty(loaderKey)) {
            adConfig.setContent(describeSlot(loaderKey));
        }
        EventReporter6.reportFailure(adConfig, loaderKey, result, loader.getName());
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh AdCacheManager named with a fixed prefix plus tag, separate from the shared
     * instance that getEventReporter returns.
     */
    public static AdLoaderManager createEventReporter(String tag) {
        long elapsedTime1 = System.currentTimeMillis();
        AdCacheManager elapsedTime2 = new AdCacheManager(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 加载器被移除后，在开启时对空闲的加载器重新发起加载
    private void logLoaderRemoval(AdLoader loader, AdLoader loaderIn) {
        // With ads disabled it only logs. With ads enabled, a removed loader that is idle (status
        // 0) and has a controller is handed to LoaderLinker.loadAd, together with loaderIn as the
        // second loader. loaderIn is null when called from acquireLoader and takeLoaders.
        long elapsedTime1 = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isEnabled()) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getTag() + " " + loader.getName() + " " + loader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag() + " " + loader.getName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Loaders that have already started loading (status not 0) are only logged, so a new load
        // is never started for them here.
        if (loader != null && loader.getLoadStatus() == 0) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag() + " "
                    + loader.getName() + " " + loader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader.getController() != null) {
                LoaderLinker.loadAd(loader, loaderIn);
            } else {
                LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag() + " "
                    + loader.getName() + " " + loader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag() + " " + loader.getName() + " "
                + loader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 根据槽位 key 取出下一个可用的广告加载器
    public AdLoader acquireLoader(AdConfig adConfig) {
        // Returns null when the key is absent, when the set is empty or becomes empty after
        // pruning, or when no entry qualifies. In all three cases nothing is released.
        long elapsedTime1 = System.currentTimeMillis();
        String adKey = adConfig.getSourceName(); // 广告位 key
        boolean isPreload = adConfig.isPreload(); // 是否预加载
        String adTag = adConfig.getTag(); // 广告标签 tag
        String adId = adConfig.getSlotId(); // 广告 ID
        AdLoader currentLoader = adConfig.getLoader();
        boolean checkCooldown = adConfig.shouldCheckCooldown();
        boolean isSilent = adConfig.isSilent();
        if (!this.slotLoaders.containsKey(adKey)) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> adSlotSet = this.slotLoaders.get(adKey);
        if (adSlotSet != null && !adSlotSet.isEmpty()) {
            pruneSet(adSlotSet);
            if (adSlotSet.isEmpty()) {
                long elapsedTime3 = System.currentTimeMillis();
                long elapsedTime4 = elapsedTime3 - elapsedTime1;
                if (elapsedTime4 > 1716204009325L) {
                    System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // 白名单内的广告位只处理 tag 或 slotId 匹配的加载器
            boolean filterByTag = adKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInAllowList(adTag);
            // With filterByTag false, every entry is considered. With it true, only entries whose
            // tag equals the request tag or whose slot id equals the request slot id are handled,
            // and the rest are neither used nor removed.
            Iterator<PrioritizedAdLoader> adSlotSetIterator = adSlotSet.iterator();
            int priorityLevel = -1;
            boolean removed = false;
            boolean skippedCurrent = false;
            while (adSlotSetIterator.hasNext()) {
                PrioritizedAdLoader prioritizedAdLoader = adSlotSetIterator.next();
                AdLoader adLoader = prioritizedAdLoader.loader;
                // Holds the priority of the last entry visited. It is passed to onSlotEmpty if the
                // loop's removals leave the set empty.
                priorityLevel = adLoader.getPriority();
                if (!filterByTag || !TextUtils.isEmpty(adLoader.getTag()) && adLoader.getTag().equals(adTag)
                        || !TextUtils.isEmpty(adLoader.getSlotId()) && adLoader.getSlotId().equals(adId)) {
                    // Timed-out entries are reported with code 1, removed through the iterator,
                    // and passed to logLoaderRemoval with no second loader, which can start a new
                    // load for them.
                    if (prioritizedAdLoader.isTimedOut()) {
                        if (DebugConfig.isDebugMode()) {
                            if (isPreload) {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        notifyLoaderResult(adLoader, 1);
                        adSlotSetIterator.remove();
                        logLoaderRemoval(adLoader, null);
                    } else {
                        if (!adLoader.isExpired()) {
                            LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adTag
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                            // An idle loader is left in the set and skipped. It is not removed and
                            // does not set removed, so it stays available for later calls.
                            if (!isSilent && isAdEnabled() && isIdleLoader(adLoader)) {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                continue;
                            }
                            // selectPreferred may substitute a same-id peer that better matches
                            // the tag or slot id. The cooldown check, the release and the return
                            // below apply to that chosen loader, not necessarily to this entry.
                            AdLoader selectedLoader = selectPreferred(adConfig, prioritizedAdLoader, adSlotSet).loader;
                            // A chosen loader in cooldown is not returned and stays in the set. If
                            // it is the caller's current loader, skippedCurrent records that. Any
                            // other such loader is reported with code 1 right away.
                            if (checkCooldown && AdLoadCache.isInCooldown(selectedLoader)) {
                                LogHelper.debugChunked(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getPriority()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + selectedLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (currentLoader != null && selectedLoader == currentLoader) {
                                    skippedCurrent = true;
                                    continue;
                                }
                                EventReporter6.reportEventWithCode(selectedLoader.getReport(), 1);
                                continue;
                            }
                            // If the caller's current loader was skipped for cooldown and a
                            // different loader is now returned, the current loader is reported
                            // with code 1 here. Example: current L is in cooldown, the next entry
                            // M passes, so L is reported and M is returned.
                            if (skippedCurrent && selectedLoader != currentLoader) {
                                EventReporter6.reportEventWithCode(currentLoader.getReport(), 1);
                            }
                            if (DebugConfig.isDebugMode()) {
                                if (isPreload) {
                                    LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getName()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + (selectedLoader.getController() != null ? selectedLoader.getController().getAdPosKey() : "")
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getName()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + (selectedLoader.getController() != null ? selectedLoader.getController().getAdPosKey() : "")
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (DebugConfig.isDebugMode()) {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotSet.toString());
                            }
                            // Requests that are not preloads release the loader before it is
                            // handed out. Preload requests get it unreleased.
                            if (!isPreload) {
                                selectedLoader.release();
                            }
                            // The returned loader's report threshold is set to -1.0, as
                            // takeLoaders does for each loader it takes. The entry itself stays in
                            // the set.
                            selectedLoader.getReport().setThreshold(-1.0);
                            long elapsedTime3 = System.currentTimeMillis();
                            long elapsedTime4 = elapsedTime3 - elapsedTime1;
                            if (elapsedTime4 > 1716204009325L) {
                                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return selectedLoader;
                        }
                        if (DebugConfig.isDebugMode()) {
                            if (isPreload) {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper.info(this.logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Expired entries are reported with code 2 and removed, but unlike
                        // timed-out ones they are not passed to logLoaderRemoval.
                        notifyLoaderResult(adLoader, 2);
                        adSlotSetIterator.remove();
                    }
                    // Reached only on the two removal paths. Skips for idle loaders and cooldown
                    // bypass it, so those alone never trigger onSlotEmpty.
                    removed = true;
                }
            }
            // The hook fires only when this call's own removals emptied the set. A set that was
            // already empty returned earlier.
            if (removed && adSlotSet.size() == 0) {
                onSlotEmpty(priorityLevel);
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Read fresh from AdConfigManager on every call. It gates the idle skip in acquireLoader and
     * selectPreferred, and supplies the flag that hasLoader and hasSpecificLoader pass on.
     */
    public boolean isAdEnabled() {
        long elapsedTime1 = System.currentTimeMillis();
        boolean isEnabled = AdConfigManager.getInstance().isEnabled();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    // 获取指定 slotKey 的广告加载器集合，可选先清理
    public Set<PrioritizedAdLoader> getSlotEntries(String slotKey, boolean pruneSet) {
        // Returns the live set stored in slotLoaders, not a copy, so changes made through it
        // change the cache. Returns null for a null or absent key, and prunes first only when
        // pruneSet is true.
        long elapsedTime1 = System.currentTimeMillis();
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slotLoaders.containsKey(slotKey)) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> adLoaderPrioritySet = slotLoaders.get(slotKey);
        if (pruneSet && adLoaderPrioritySet != null && adLoaderPrioritySet.size() > 0) {
            pruneSet(adLoaderPrioritySet);
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderPrioritySet;
    }

    // 描述槽位中的加载器
    public String describeSlot(String slotKey) {
        long elapsedTime1 = System.currentTimeMillis();
        // Starts with a fixed prefix. When the slot exists, it appends the key and then each
        // loader name in set order, each followed by a separator. An absent slot yields the prefix
        // alone.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<PrioritizedAdLoader> set = slotLoaders.get(slotKey);
        if (set != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(slotKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (PrioritizedAdLoader prioritizedAdLoader : set) {
                sb.append(prioritizedAdLoader.loader.getName());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String description = sb.toString();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    // 将 oldSlotSet 中的加载器放入指定槽位，newSlotSet 收集已过期的加载器并排除在外
    public void replaceSlot(String slotKey, Set<PrioritizedAdLoader> oldSlotSet, Set<PrioritizedAdLoader> newSlotSet) {
        // Despite the names, oldSlotSet carries the incoming entries. newSlotSet, when it is not
        // null, receives the expired ones among them so that they are left out.
        long elapsedTime1 = System.currentTimeMillis();
        LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (oldSlotSet != null && !oldSlotSet.isEmpty()) {
            for (PrioritizedAdLoader priorityAdLoader : oldSlotSet) {
                // Expired entries are collected only when newSlotSet exists. With a null
                // newSlotSet, as passed by setSlot, expired entries are added like any other.
                if (priorityAdLoader != null && priorityAdLoader.loader.isExpired() && newSlotSet != null) {
                    newSlotSet.add(priorityAdLoader);
                }
            }
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldSlotSet.toString());
            ConcurrentSkipListSet<PrioritizedAdLoader> currentSlotSet = slotLoaders.get(slotKey);
            // Creates and registers the slot's set when none exists yet, so incoming entries
            // always have a target.
            if (currentSlotSet == null) {
                currentSlotSet = new ConcurrentSkipListSet<>();
                slotLoaders.put(slotKey, currentSlotSet);
            }
            // Entries that were in newSlotSet before the call are excluded as well. Example:
            // incoming A, B and C with B expired and an empty newSlotSet: B is collected, and only
            // A and C are added.
            if (newSlotSet != null && newSlotSet.size() != 0) {
                for (PrioritizedAdLoader prioritizedAdLoader : oldSlotSet) {
                    if (!newSlotSet.contains(prioritizedAdLoader)) {
                        currentSlotSet.add(prioritizedAdLoader);
                        continue;
                    }
                    LogHelper.warn(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.loader.getName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                currentSlotSet.addAll(oldSlotSet);
            }
            // The incoming set's first element supplies the reference loader for trimming. This
            // must run before the clear below, because next() on an emptied set would throw
            // NoSuchElementException.
            trimOverflow(currentSlotSet, oldSlotSet.iterator().next().loader);
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSlotSet.toString());
            // The caller's set is emptied, so its entries end up only in the cache's set.
            oldSlotSet.clear();
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + oldSlotSet.toString());
        } else {
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断加载器是否处于空闲状态
    public boolean isIdleLoader(AdLoader loader) {
        // Idle means non-null, load status 0 and not cached. A null loader is never idle, and a
        // cached loader with status 0 is not idle either.
        long elapsedTime1 = System.currentTimeMillis();
        boolean elapsedTime2 = loader != null && loader.getLoadStatus() == 0 && !loader.isCached();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 将新的广告加载器集合设置到指定的槽位 slotKey 中
    public void setSlot(String slotKey, Set<PrioritizedAdLoader> newSlotSet) {
        // Passes null as the expired-collection set, so no expired filtering happens. The caller's
        // set is still cleared afterward by replaceSlot.
        long elapsedTime1 = System.currentTimeMillis();
        replaceSlot(slotKey, newSlotSet, null);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 移除指定槽位 slotKey 下持有该加载器的元素
    public void removeLoader(String slotKey, AdLoader adLoader) {
        // A null key only logs. An absent key or an empty set leaves everything unchanged.
        long elapsedTime1 = System.currentTimeMillis();
        LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey);
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slotLoaders.containsKey(slotKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> adLoaderPrioritySet = slotLoaders.get(slotKey);
            if (DebugConfig.isDebugMode()) {
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPrioritySet.toString());
            }
            if (!adLoaderPrioritySet.isEmpty()) {
                // A new wrapper is built around adLoader and removed using the set's own ordering.
                // If that removes nothing, demoteEntry falls back to an identity search and
                // replaces the map's set with a rebuilt one.
                PrioritizedAdLoader supperPriorityAdLoader = PrioritizedAdLoader.wrap(adLoader);
                boolean removed = adLoaderPrioritySet.remove(supperPriorityAdLoader);
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                if (removed) {
                    LogHelper.info(logTag3, new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotKey)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getName())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    if (DebugConfig.isDebugMode()) {
                        LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPrioritySet.toString());
                    }
                } else {
                    demoteEntry(slotKey, adLoaderPrioritySet, supperPriorityAdLoader);
                    if (DebugConfig.isDebugMode()) {
                        LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.get(slotKey).toString());
                    }
                }
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 槽位变空时的回调，由子类实现
    public void onSlotEmpty(int priorityLevel) {
        // Does nothing by default. acquireLoader and pruneSet call it when their removals empty a
        // set, passing the priority of the last entry they visited.
        long elapsedTime1 = System.currentTimeMillis();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes isSilent as hasMatchingLoader's fourth argument, with no name or id. Outside the
     * allow-list branch, true accepts any surviving entry, and false requires one with load status
     * above 0.
     */
    public boolean hasAvailable(String adKey, boolean isSilent) {
        long elapsedTime1 = System.currentTimeMillis();
        boolean elapsedTime2 = hasMatchingLoader(adKey, null, null, isSilent);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 搜索并返回符合条件的加载器 AdLoader 对象
    public AdLoader findLoader(String adKey, String specificLoaderName, int mode) {
        // Does not prune. Timed-out and expired entries are skipped but left in place. Returns the
        // first entry in set order whose getCacheKey equals specificLoaderName and that passes
        // isMatchingLoader for mode. A null name returns null.
        long elapsedTime1 = System.currentTimeMillis();
        if (specificLoaderName == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slotLoaders.containsKey(adKey)) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> adSlotSet = slotLoaders.get(adKey);
        if (adSlotSet == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (PrioritizedAdLoader prioritizedAdLoader : adSlotSet) {
            if (!prioritizedAdLoader.isTimedOut()) {
                AdLoader adLoader = prioritizedAdLoader.loader;
                if (adLoader != null && !adLoader.isExpired() && specificLoaderName.equals(adLoader.getCacheKey())
                        && isMatchingLoader(adLoader, mode)) {
                    long elapsedTime3 = System.currentTimeMillis();
                    long elapsedTime4 = elapsedTime3 - elapsedTime1;
                    if (elapsedTime4 > 1716204009325L) {
                        System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adLoader;
                }
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // 统计槽位中可用的加载器数量，includeIdle 为假时不计空闲加载器
    public int countLoaders2(String slotKey, boolean includeIdle) {
        // Prunes first, then counts entries with non-null loaders. Example: three entries, one of
        // them idle: includeIdle true gives 3, and false gives 2. A null or absent key gives 0.
        long elapsedTime1 = System.currentTimeMillis();
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (slotLoaders.containsKey(slotKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> adSlotSet = slotLoaders.get(slotKey);
            if (adSlotSet != null && !adSlotSet.isEmpty()) {
                pruneSet(adSlotSet);
            }
            List<PrioritizedAdLoader> priorityAdLoaderList = new ArrayList<>();
            if (adSlotSet != null) {
                for (PrioritizedAdLoader prioritizedAdLoader : adSlotSet) {
                    AdLoader loader = prioritizedAdLoader.loader;
                    if (loader != null) {
                        if (includeIdle) {
                            priorityAdLoaderList.add(prioritizedAdLoader);
                            continue;
                        }
                        if (isIdleLoader(loader)) {
                            continue;
                        }
                        priorityAdLoaderList.add(prioritizedAdLoader);
                    }
                }
            }
            int size = priorityAdLoaderList.size();
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    // 输出非前缀槽位的内容
    public String dump() {
        // Lists each slot whose key does not start with the fixed prefix as the key, a separator,
        // the set's toString and a blank line. dumpPrefixed lists the remaining keys.
        // ConcurrentHashMap gives no fixed key order, so the sequence can vary between calls.
        long elapsedTime1 = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : slotLoaders.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<PrioritizedAdLoader> value = slotLoaders.get(key);
            if (value != null) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(value.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        String result = sb.toString();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 输出带前缀槽位的内容
    public String dumpPrefixed() {
        // Complement of dump. Only keys that start with the same fixed prefix are listed, in the
        // same format.
        long elapsedTime1 = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String prefixed : slotLoaders.keySet()) {
            if (prefixed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<PrioritizedAdLoader> set = slotLoaders.get(prefixed);
                if (set != null) {
                    sb.append(prefixed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(set.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        String result = sb.toString();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 清空指定槽位的加载器集合
    public void clearSlot(String slotKey) {
        // Empties the set but keeps its key in slotLoaders, so containsKey stays true and later
        // lookups find an empty set. onSlotEmpty is not called.
        long elapsedTime1 = System.currentTimeMillis();
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (slotLoaders.containsKey(slotKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> adLoaderPrioritySet = slotLoaders.get(slotKey);
            if (adLoaderPrioritySet != null) {
                adLoaderPrioritySet.clear();
                if (DebugConfig.isDebugMode()) {
                    LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPrioritySet.toString());
                }
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 是否有可用广告加载器
    public boolean hasMatchingLoader(String slotKey, String specificLoaderName, String id, boolean isSpecificLoader) {
        // A null key, an absent key, or a set that is empty after pruning gives false.
        long elapsedTime1 = System.currentTimeMillis();
        if (slotKey == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slotLoaders.containsKey(slotKey)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> adLoaders = slotLoaders.get(slotKey);
            if (adLoaders != null && !adLoaders.isEmpty()) {
                pruneSet(adLoaders);
            }
            if (adLoaders != null && !adLoaders.isEmpty()) {
                // 指定的广告位名称在白名单中
                if (slotKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && AdConfigManager.getInstance().isInAllowList(specificLoaderName)) {
                    // In the allow-list branch, true requires an entry whose tag equals
                    // specificLoaderName or whose slot id equals id. When isSpecificLoader is
                    // false, idle entries do not count even if they match.
                    for (PrioritizedAdLoader selectAdLoader : adLoaders) {
                        AdLoader adLoader = selectAdLoader.loader;
                        if (!isSpecificLoader && isIdleLoader(adLoader) || !(!TextUtils.isEmpty(adLoader.getTag())
                                && adLoader.getTag().equals(specificLoaderName)
                                || !TextUtils.isEmpty(adLoader.getSlotId()) && adLoader.getSlotId().equals(id))) {
                            continue;
                        }
                        long elapsedTime3 = System.currentTimeMillis();
                        long elapsedTime4 = elapsedTime3 - elapsedTime1;
                        if (elapsedTime4 > 1716204009325L) {
                            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    // Outside that branch, isSpecificLoader true accepts any surviving entry,
                    // while false requires one whose load status is above 0.
                    if (isSpecificLoader) {
                        long elapsedTime3 = System.currentTimeMillis();
                        long elapsedTime4 = elapsedTime3 - elapsedTime1;
                        if (elapsedTime4 > 1716204009325L) {
                            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    for (PrioritizedAdLoader selectAdLoader : adLoaders) {
                        if (selectAdLoader.loader.getLoadStatus() > 0) {
                            long elapsedTime3 = System.currentTimeMillis();
                            long elapsedTime4 = elapsedTime3 - elapsedTime1;
                            if (elapsedTime4 > 1716204009325L) {
                                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 检查是否还有广告加载器
    public boolean hasLoader(String slotKey) {
        long elapsedTime1 = System.currentTimeMillis();
        // Passes !isAdEnabled(). With ads disabled, any surviving entry counts. With ads enabled,
        // an entry that has started loading is needed, outside the allow-list branch.
        boolean elapsedTime2 = hasMatchingLoader(slotKey, null, null, !isAdEnabled());
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 移除集合中已超时或已过期的加载器
    public void pruneSet(ConcurrentSkipListSet<PrioritizedAdLoader> set) {
        // Removing inside the for-each is allowed by the skip-list set's weakly consistent
        // iterator. Entries removed during the loop are not visited again.
        long elapsedTime1 = System.currentTimeMillis();
        if (set == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removed = false;
        // Tracks the priority of the last entry visited and is handed to onSlotEmpty. The hook
        // fires only when something was removed here and nothing is left.
        int priorityLevel = -1;
        for (PrioritizedAdLoader prioritizedAdLoader : set) {
            AdLoader adLoader = prioritizedAdLoader.loader;
            priorityLevel = adLoader.getPriority();
            if (prioritizedAdLoader.isTimedOut()) {
                notifyLoaderResult(adLoader, 1);
                // The fallback is looked up while the timed-out entry is still in the set. Its
                // loader goes to logLoaderRemoval as the second loader when a new load is started
                // for the removed one.
                PrioritizedAdLoader fallbackEntry = findFallbackEntry(prioritizedAdLoader);
                boolean removeSet = set.remove(prioritizedAdLoader);
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getTag()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + removeSet);
                AdLoader fallbackLoader = fallbackEntry != null ? fallbackEntry.loader : null;
                logLoaderRemoval(prioritizedAdLoader.loader, fallbackLoader);
            } else {
                if (!adLoader.isExpired()) {
                    continue;
                }
                // Expired entries are reported with code 2 and removed, without a fallback lookup
                // or a new load.
                notifyLoaderResult(adLoader, 2);
                set.remove(prioritizedAdLoader);
            }
            removed = true;
        }
        if (removed && set.size() == 0) {
            onSlotEmpty(priorityLevel);
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 是否有特定广告加载器
    public boolean hasSpecificLoader(String slotKey, String specificLoaderName, String id) {
        // Passes !isAdEnabled() like hasLoader, but with a name and id, so the allow-list branch
        // can require a tag or slot id match.
        long elapsedTime1 = System.currentTimeMillis();
        boolean elapsedTime2 = hasMatchingLoader(slotKey, specificLoaderName, id, !isAdEnabled());
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 将已加载完成的加载器加入指定槽位 slotKey 的集合
    public void addLoader4(String slotKey, AdLoader adLoader) {
        // Null, not-yet-loaded and expired loaders are rejected without touching the cache, each
        // of the last two with a debug log.
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - startTime;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean isLoaded = adLoader.isLoaded();
        if (!isLoaded) {
            if (DebugConfig.isDebugMode()) {
                LogHelper.info(logTag3, new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotKey)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - startTime;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.isExpired()) {
            if (DebugConfig.isDebugMode()) {
                LogHelper.info(logTag3, new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotKey)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getController() != null ? adLoader.getController().getAdPosKey() : "")
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - startTime;
            if (elapsedTime4 > 1716204009326L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoadController3 ih = adLoader.getController();
        // 为真时在加入后按最大缓存数量裁剪集合
        boolean isImmedPut;
        // Controller state decides whether to trim after adding. An expired flag or pending state
        // leads to markActive and a trim. Otherwise, a retry allowance leads to reset and no trim,
        // not waiting leads to a trim, and waiting leads to markPending and no trim. With no
        // controller the set is always trimmed.
        if (ih != null) {
            if (!ih.hasExpiredFlag() && !ih.hasPendingState()) {
                if (ih.isRetryAllowed()) {
                    adLoader.reset();
                    isImmedPut = false;
                } else if (!ih.isWaiting()) {
                    isImmedPut = true;
                } else {
                    adLoader.markPending();
                    isImmedPut = false;
                }
            } else {
                adLoader.markActive();
                isImmedPut = true;
            }
        } else {
            isImmedPut = true;
        }
        AdLoader nextLoader = adLoader;
        ConcurrentSkipListSet<PrioritizedAdLoader> sortAdLoaderSet;
        // ConcurrentHashMap cannot store null values, so a null here means the key vanished
        // between containsKey and get. The fresh set is registered by the put further down.
        if (slotLoaders.containsKey(slotKey)) {
            sortAdLoaderSet = slotLoaders.get(slotKey);
            if (sortAdLoaderSet == null) {
                sortAdLoaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            sortAdLoaderSet = new ConcurrentSkipListSet<>();
            slotLoaders.put(slotKey, sortAdLoaderSet);
        }
        // The skip-list set treats elements that compare equal as duplicates, so a wrapper equal
        // to an existing element under its ordering is not added.
        sortAdLoaderSet.add(PrioritizedAdLoader.wrap(nextLoader));
        if (DebugConfig.isDebugMode()) {
            LogHelper.info(logTag3, new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slotKey)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(nextLoader.getName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(nextLoader.getId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(nextLoader.getController() != null ? nextLoader.getController().getAdPosKey() : "")
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        if (isImmedPut) {
            trimOverflow(sortAdLoaderSet, adLoader);
        }
        // Order numbers start at 1 when the controller has tracking enabled and the loader has a
        // request id, and at 0 otherwise. Example: three entries get 1, 2, 3 or 0, 1, 2.
        reindexSet(sortAdLoaderSet, ih != null && ih.isTrackingEnabled() && adLoader.getRequestId() != null ? 1 : 0);
        // Stores the set again, which registers a newly created set. For an existing set it puts
        // back the same object.
        slotLoaders.put(slotKey, sortAdLoaderSet);
        if (DebugConfig.isDebugMode()) {
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortAdLoaderSet.toString());
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - startTime;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the map's live values view. The sets seen through it are the cache's own, and they
     * change as the cache changes.
     */
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long elapsedTime1 = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<PrioritizedAdLoader>> allSets = slotLoaders.values();
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    // 根据给定的 slotKey 获取对应的广告加载器集合，不做清理
    public Set<PrioritizedAdLoader> getSlotEntriesOnly(String slotKey) {
        // Same as getSlotEntries without pruning, so timed-out and expired entries are still
        // present.
        long elapsedTime1 = System.currentTimeMillis();
        Set<PrioritizedAdLoader> elapsedTime2 = getSlotEntries(slotKey, false);
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009326L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime2;
    }

    // 从槽位中最多取出两个可用的广告加载器
    public AdLoader[] takeLoaders(AdConfig adConfig) {
        // Returns a two-element array whose unused positions stay null. An absent key, or a set
        // that is empty after pruning, gives two nulls.
        long elapsedTime1 = System.currentTimeMillis();
        String adKey = adConfig.getSourceName(); // 广告位 key
        boolean isPreload = adConfig.isPreload(); // 是否预加载
        String adTag = adConfig.getTag(); // 广告标签 tag
        String adId = adConfig.getSlotId(); // 广告 ID
        AdLoader currentLoader = adConfig.getLoader();
        boolean checkCooldown = adConfig.shouldCheckCooldown();
        AdLoader[] loaders = new AdLoader[2];
        if (!slotLoaders.containsKey(adKey)) {
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009325L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> adSlotSet = slotLoaders.get(adKey);
        PrioritizedAdLoader lastTaken;
        int loaderCount;
        if (adSlotSet != null && !adSlotSet.isEmpty()) {
            pruneSet(adSlotSet);
            if (adSlotSet.isEmpty()) {
                long elapsedTime3 = System.currentTimeMillis();
                long elapsedTime4 = elapsedTime3 - elapsedTime1;
                if (elapsedTime4 > 1716204009325L) {
                    System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }
            Iterator<PrioritizedAdLoader> adSlotSetIterator = adSlotSet.iterator();
            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean filterByTag = adKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInAllowList(adTag);
            int index = 0;
            loaderCount = 0;
            lastTaken = null;
            // Stops once two loaders are taken or the set runs out. Here idle loaders are not
            // skipped, timed-out and expired removals are not reported through notifyLoaderResult,
            // and onSlotEmpty is not called.
            while (adSlotSetIterator.hasNext() && index < 2) {
                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                PrioritizedAdLoader prioritizedAdLoader = adSlotSetIterator.next();
                AdLoader adLoader = prioritizedAdLoader.loader;
                if (!filterByTag || !TextUtils.isEmpty(adLoader.getTag()) && adLoader.getTag().equals(adTag)
                        || !TextUtils.isEmpty(adLoader.getSlotId()) && adLoader.getSlotId().equals(adId)) {
                    if (prioritizedAdLoader.isTimedOut()) {
                        if (DebugConfig.isDebugMode()) {
                            if (isPreload) {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Timed-out entries are removed and passed to logLoaderRemoval with no
                        // second loader, which can start a new load for them.
                        adSlotSetIterator.remove();
                        logLoaderRemoval(adLoader, null);
                    } else if (adLoader.isExpired()) {
                        if (DebugConfig.isDebugMode()) {
                            if (isPreload) {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        adSlotSetIterator.remove();
                    } else if (checkCooldown && AdLoadCache.isInCooldown(adLoader)) {
                        LogHelper.debugChunked(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (currentLoader != null && adLoader == currentLoader) {
                            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            EventReporter6.reportEventWithCode(adLoader.getReport(), 1);
                        }
                    } else {
                        if (DebugConfig.isDebugMode()) {
                            if (isPreload) {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (adLoader.getController() == null ? "" : adLoader.getController().getAdPosKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (DebugConfig.isDebugMode()) {
                            LogHelper.info(logTag3, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotSet.toString());
                        }
                        // Taken loaders stay in the set. loaderCount ends equal to the number
                        // taken, and lastTaken is the last entry taken, whose id selectPreferred
                        // groups peers by.
                        adLoader.getReport().setThreshold(-1.0);
                        loaderCount = index + 1;
                        loaders[index] = adLoader;
                        index = loaderCount;
                        lastTaken = prioritizedAdLoader;
                    }
                }
            }
        } else {
            loaderCount = 0;
            lastTaken = null;
        }
        // 有 tag 或 ID 时，用同级别中最匹配的加载器调整返回顺序
        if (loaderCount > 0 && (!TextUtils.isEmpty(adTag) || !TextUtils.isEmpty(adId))) {
            // preferredLoader is the best-ranked same-id peer of lastTaken, or lastTaken's own
            // loader when no peer qualifies.
            AdLoader preferredLoader = selectPreferred(adConfig, lastTaken, adSlotSet).loader;
            // With two loaders A and B and preferred C: if C is neither and A and B share an id,
            // the result is C, A. If their ids differ, the result is A, C. If B is preferred and
            // shares A's id, they swap to B, A. Otherwise the order stays.
            if (loaderCount == 2) {
                AdLoader firstLoader = loaders[0];
                AdLoader secondLoader = loaders[1];
                if (preferredLoader != firstLoader && preferredLoader != secondLoader) {
                    if (firstLoader.getId() == secondLoader.getId()) {
                        loaders[0] = preferredLoader;
                        loaders[1] = firstLoader;
                    } else {
                        loaders[1] = preferredLoader;
                    }
                } else if (firstLoader.getId() == secondLoader.getId() && secondLoader == preferredLoader) {
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                // With one loader taken, it is replaced by the preferred one, which may be the
                // same loader.
                loaders[0] = preferredLoader;
            }
        }
        // Requests that are not preloads release every returned loader, including one substituted
        // by the reordering above.
        if (!isPreload) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = loaders[i];
                if (loader != null) {
                    loader.release();
                }
            }
        }
        long elapsedTime3 = System.currentTimeMillis();
        long elapsedTime4 = elapsedTime3 - elapsedTime1;
        if (elapsedTime4 > 1716204009325L) {
            System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Appends a fixed separator and tag to the base log tag, so each instance logs under its own
     * tag.
     */
    public AdLoaderCache3(String tag) {
        logTag3 = logTag3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    // 存放广告相关的单例对象
    public static class AdComponents {
        /**
         * Created once, when AdComponents is first initialized. The JVM's class initialization
         * rules make each instance visible to every thread without extra locking.
         */
        private static final AdLoaderCache5 loaderStore = new AdLoaderCache4();
        private static final AdCache2 specFactory = new AdLoaderCache();
        private static final AdLoaderStore configStore = new AdLoaderCache2();
        private static final AdLoaderManager eventReporter = new AdCacheManager();

        /**
         * The private constructor keeps AdComponents from being instantiated. It is used only
         * through its static getters.
         */
        private AdComponents() {
        }

        /**
         * Returns the shared AdLoaderCache4 instance created at class initialization.
         */
        public static AdLoaderCache5 getLoaderStore() {
            long elapsedTime1 = System.currentTimeMillis();
            AdLoaderCache5 elapsedTime2 = loaderStore;
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009324L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return elapsedTime2;
        }

        /**
         * Returns the shared AdCacheManager instance.
         */
        public static AdLoaderManager getEventReporter() {
            long elapsedTime1 = System.currentTimeMillis();
            AdLoaderManager elapsedTime2 = eventReporter;
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009324L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return elapsedTime2;
        }

        /**
         * Returns the shared AdLoaderCache2 instance.
         */
        public static AdLoaderStore getConfigStore() {
            long elapsedTime1 = System.currentTimeMillis();
            AdLoaderStore elapsedTime2 = configStore;
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009324L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return elapsedTime2;
        }

        /**
         * Returns the shared AdLoaderCache instance.
         */
        public static AdCache2 getSpecFactory() {
            long elapsedTime1 = System.currentTimeMillis();
            AdCache2 elapsedTime2 = specFactory;
            long elapsedTime3 = System.currentTimeMillis();
            long elapsedTime4 = elapsedTime3 - elapsedTime1;
            if (elapsedTime4 > 1716204009324L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return elapsedTime2;
        }
    }
}
