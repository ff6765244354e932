/*
 * Counts ad shows by ad type, by source and by free-form key, and keeps these counts in three
 * caches that are read from and saved back to AdCacheStore. Each cache is loaded on first use and
 * checked on every access with ServerClock.isSameRoundedDay; when the day has changed, its daily
 * maps are replaced with empty ones and its creation time is set to now. recordAdLoad and
 * recordEvent raise the counts and save the touched cache, and the getters read the same maps
 * back, returning 0 when nothing was counted. Callers share one instance through getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The private constructor leaves getInstance as the way to get an object, so every caller reads
 * and writes the same three caches.
 */
public class AdStatsTracker {

	/**
	 * Per-ad-type counts for today, for today without one source, and for all time; null until
	 * getStatsData first loads it.
	 */
	private AdCacheStore.TypeShowCache statsData;


	/**
	 * Today's per-source counts plus a day total stored under one fixed key in the same map; null
	 * until getSessionStats loads it.
	 */
	private AdCacheStore.SourceShowCache sessionStats;

	/**
	 * Today's per-key counts written by recordEvent. recordEvent saves this field directly, so
	 * getEventCounts must have set it first.
	 */
	private AdCacheStore.PositionShowCache eventCounts = null;

	/**
	 * Returns the shared cache object itself rather than a copy, so callers that change its map
	 * change the cached state. After a day change the new time is stamped, so later calls on the
	 * same day keep the fresh map.
	 */
	private AdCacheStore.SourceShowCache getSessionStats() {
		long startTime = System.currentTimeMillis();
		if (sessionStats == null) {
			sessionStats = AdCacheStore.getSourceShowCache();
		}
		long creationTime = sessionStats.creationTime;
		// Counts only cover the current day; start over once the day has changed
		if (!ServerClock.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
			sessionStats.creationTime = System.currentTimeMillis();
			// Only the map is swapped; the object stays, so the field and every earlier result
			// still refer to the same cache.
			sessionStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
			LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
					, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		AdCacheStore.SourceShowCache result = sessionStats;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * Delegates to Holder. The JVM initializes that class on first use, which creates the instance
	 * once, lazily and without explicit locking.
	 */
	public static AdStatsTracker getInstance() {
		long startTime = System.currentTimeMillis();
		AdStatsTracker result = Holder.getInstance();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * Uses the same lazy load and day check as getSessionStats, applied to the per-type cache.
	 */
	private AdCacheStore.TypeShowCache getStatsData() {
		long startTime = System.currentTimeMillis();
		if (statsData == null) {
			statsData = AdCacheStore.getTypeShowCache();
		}
		long creationTime = statsData.creationTime;
		// Daily counts are reset on a new day, the totals are kept
		if (!ServerClock.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
			statsData.creationTime = System.currentTimeMillis();
			statsData.todayTypeShowCountMap = new ConcurrentHashMap<>();
			// Both daily maps are cleared together, so the filtered and unfiltered daily counts
			// always start from the same day.
			statsData.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
			LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
					, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		AdCacheStore.TypeShowCache result = statsData;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	@NonNull
	private ConcurrentHashMap<String, Integer> getEventCounts() {
		long startTime = System.currentTimeMillis();
		if (eventCounts == null) {
			eventCounts = AdCacheStore.getPositionShowCache();
		}

		long creationTime = eventCounts.creationTime;
		if (!ServerClock.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
			eventCounts.creationTime = System.currentTimeMillis();
			eventCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
			LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
					, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		// The stored cache may come back without a map
		if (eventCounts.adPositionCurrentShowCountMap == null) {
			eventCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
		}

		ConcurrentHashMap<String, Integer> result = eventCounts.adPositionCurrentShowCountMap;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * Returns 0 when the map is empty, lacks the key or holds null. Because the empty check comes
	 * first, a null key only reaches containsKey once the map has entries, and ConcurrentHashMap
	 * then throws NullPointerException.
	 */
	public int getSessionCount(String key) {
		long startTime = System.currentTimeMillis();
		// Going through getSessionStats means that a first read on a new day clears yesterday's
		// counts and returns 0.
		ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = getSessionStats().todaySourcesShowCountMap;
		if (!todaySourcesShowCountMap.isEmpty() && todaySourcesShowCountMap.containsKey(key)) {
			Integer count = todaySourcesShowCountMap.get(key);
			if (count != null) {
				int result = count;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1716204009304L) {
					System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
				}
				return result;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return 0;
	}

	/**
	 * All-time count for an ad type, read from the map that the day reset leaves untouched; 0 when
	 * the type was never recorded.
	 */
	public int getStatCountById(int adType) {
		long startTime = System.currentTimeMillis();
		ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = getStatsData().totalTypeShowCountMap;

		if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(adType)) {
			Integer count = totalTypeShowCountMap.get(adType);
			if (count != null) {
				int result = count;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1716204009305L) {
					System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
				}
				return result;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return 0;
	}

	public void recordEvent(String key) {
		long startTime = System.currentTimeMillis();
		// The early return keeps a null key away from the ConcurrentHashMap below, which rejects
		// null keys.
		if (key == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1716204009305L) {
				System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
			}
			return;
		}

		// This call also loads eventCounts, which the save further down relies on.
		ConcurrentHashMap<String, Integer> counts = getEventCounts();
		// Increment the count for this key
		Integer count;
		// An empty map or a missing key both start at 1, and an existing count goes up by one. For
		// example, two calls with key "a" on a fresh day store 1 and then 2.
		if (counts.isEmpty()) {
			count = 1;
		} else {
			boolean containsKey = counts.containsKey(key);
			if (containsKey) {
				Integer oldCount = counts.get(key);
				if (oldCount == null) {
					count = 1;
				} else {
					count = oldCount + 1;
				}
			} else {
				count = 1;
			}
		}
		counts.put(key, count);
		LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
				, key + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + count);

		// Persist the cache
		AdCacheStore.savePositionShowCache(eventCounts);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Reads the map that recordEvent writes. After the two calls above it returns 2 for "a", and 0
	 * for any key not recorded today.
	 */
	public int getEventCount(String key) {
		long startTime = System.currentTimeMillis();
		ConcurrentHashMap<String, Integer> counts = getEventCounts();

		if (!counts.isEmpty()) {
			boolean containsKey = counts.containsKey(key);
			if (containsKey) {
				Integer count = counts.get(key);
				if (count != null) {
					int result = count;
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1716204009305L) {
						System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
					}
					return result;
				}
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return 0;
	}

	/**
	 * Records the show counts for the given loader by ad type and by source.
	 */
	public void recordAdLoad(AdLoader loader) {
		long startTime = System.currentTimeMillis();
		// The loader must be non-null. Its type selects the entry in each of the three per-type
		// maps.
		int adType = loader.getAdType();

		AdCacheStore.TypeShowCache typeShowCache = getStatsData();
		ConcurrentHashMap<Integer, Integer> todayMap = typeShowCache.todayTypeShowCountMap;
		ConcurrentHashMap<Integer, Integer> todayFilteredMap = typeShowCache.todayTypeShowCountMapExcludeBingomobi;

		// Today's count for this ad type
		int todayCount;
		if (todayMap.isEmpty()) {
			todayCount = 1;
		} else {
			boolean containsKey = todayMap.containsKey(adType);
			if (containsKey) {
				Integer oldCount = todayMap.get(adType);
				if (oldCount == null) {
					todayCount = 1;
				} else {
					todayCount = oldCount + 1;
				}
			} else {
				todayCount = 1;
			}
		}
		todayMap.put(adType, todayCount);


		// Today's count for this ad type, leaving out one source
		String excludedSourceKey = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
		// Without a provider this key is null, which never equals the excluded key, so such loads
		// are counted in the filtered map as well.
		String parentKey = loader.getAdProvider() != null ? loader.getAdProvider().getAdKey() : null;
		// Calling equals on the fixed string means a null parentKey is compared rather than
		// dereferenced.
		if (!excludedSourceKey.equals(parentKey)) {
			int todayFilteredCount;
			if (todayFilteredMap.isEmpty()) {
				todayFilteredCount = 1;
			} else {
				boolean containsKeyFiltered = todayFilteredMap.containsKey(adType);
				if (containsKeyFiltered) {
					Integer oldCountFiltered = todayFilteredMap.get(adType);
					if (oldCountFiltered == null) {
						todayFilteredCount = 1;
					} else {
						todayFilteredCount = oldCountFiltered + 1;
					}
				} else {
					todayFilteredCount = 1;
				}
			}
			todayFilteredMap.put(adType, todayFilteredCount);
		}


		// All-time count for this ad type
		ConcurrentHashMap<Integer, Integer> totalMap = typeShowCache.totalTypeShowCountMap;
		int totalCount;
		if (totalMap.isEmpty()) {
			totalCount = 1;
		} else {
			boolean containsKeyTotal = totalMap.containsKey(adType);
			if (containsKeyTotal) {
				Integer oldCountTotal = totalMap.get(adType);
				if (oldCountTotal == null) {
					totalCount = 1;
				} else {
					totalCount = oldCountTotal + 1;
				}
			} else {
				totalCount = 1;
			}
		}
		// The total map is not cleared by the day check, so this count keeps growing across days;
		// getStatCountById reads it.
		totalMap.put(adType, totalCount);

		LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
				, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + todayCount);
		LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
				, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + totalCount);
		// The type cache is stored before the source counts are touched, so an exception in the
		// source part below leaves the type counts already saved.
		AdCacheStore.saveTypeShowCache(typeShowCache);

		// Per-source counts, only when the loader has a provider
		AdProvider provider = loader.getAdProvider();
		// A loader without a provider changes only the type counts above.
		if (provider != null) {
			// This key becomes a ConcurrentHashMap key in the put below, so it has to be non-null
			// there.
			String sourceKey = provider.getAdKey();

			AdCacheStore.SourceShowCache sourceShowCache = getSessionStats();
			ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = sourceShowCache.todaySourcesShowCountMap;

			int sourceCount;
			int totalCountU;
			// One pass updates two counters in the same map: the source's own count and the day
			// total under the fixed key. For example, loads from sources A, A and B on a fresh day
			// leave A=2, B=1 and a total of 3.
			if (todaySourcesShowCountMap.isEmpty()) {
				totalCountU = 1;
				sourceCount = 1;
			} else {
				boolean containsKeySource = todaySourcesShowCountMap.containsKey(sourceKey);
				if (containsKeySource) {
					Integer oldCount = todaySourcesShowCountMap.get(sourceKey);
					if (oldCount == null) {
						sourceCount = 1;
					} else {
						sourceCount = oldCount + 1;
					}
				} else {
					sourceCount = 1;
				}
				boolean containsKeyTotal = todaySourcesShowCountMap.containsKey(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
				if (containsKeyTotal) {
					Integer oldCountTotal = todaySourcesShowCountMap.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
					if (oldCountTotal == null) {
						totalCountU = 1;
					} else {
						totalCountU = oldCountTotal + 1;
					}
				} else {
					totalCountU = 1;
				}
			}
			// The total is written before the source entry, and getSessionTotal reads it back.
			todaySourcesShowCountMap.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), totalCountU);
			todaySourcesShowCountMap.put(sourceKey, sourceCount);
			LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
					, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + totalCountU);
			LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
					, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + sourceKey + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + sourceCount);

			// Only the source cache is saved here; the position cache is not touched by this
			// method.
			AdCacheStore.saveSourceShowCache(sourceShowCache);
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Each entry becomes the key, a separator, the value and two newlines. The order follows the
	 * map's iteration and is not sorted, and an empty map yields an empty string.
	 */
	public String dumpCounts() {
		long startTime = System.currentTimeMillis();
		StringBuilder buffer = new StringBuilder();

		ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = getEventCounts();
		Set<String> keys = adPositionCurrentShowCountMap.keySet();
		// Iterating a ConcurrentHashMap does not throw if recordEvent changes the map meanwhile,
		// but the text may or may not include such changes.
		for (String key : keys) {
			Integer value = adPositionCurrentShowCountMap.get(key);
			if (value != null) {
				buffer.append(key)
						.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
						.append(value)
						.append(("\n"))
						.append(("\n"));
			}
		}
		String result = buffer.toString();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * Reads the day total that recordAdLoad keeps under its fixed key, so it counts today's loads
	 * that had a provider.
	 */
	public int getSessionTotal() {
		long startTime = System.currentTimeMillis();
		int result = getSessionCount(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Today's count for a type, leaving out loads whose provider key matched the excluded key in
	 * recordAdLoad. Loads without a provider are still included.
	 */
	public int getSessionCountById(int adType) {
		long startTime = System.currentTimeMillis();
		ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi = getStatsData().todayTypeShowCountMapExcludeBingomobi;
		if (!todayTypeShowCountMapExcludeBingomobi.isEmpty() && todayTypeShowCountMapExcludeBingomobi.containsKey(adType)) {
			Integer count = todayTypeShowCountMapExcludeBingomobi.get(adType);
			if (count != null) {
				int result = count;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1716204009305L) {
					System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
				}
				return result;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009305L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return 0;
	}

	/**
	 * Today's count for a type over every recordAdLoad call, with or without a provider; 0 before
	 * the first load of the day.
	 */
	public int getLoadCountById(int adType) {
		long startTime = System.currentTimeMillis();
		ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = getStatsData().todayTypeShowCountMap;
		if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(adType)) {
			Integer count = todayTypeShowCountMap.get(adType);
			if (count != null) {
				int result = count;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1716204009304L) {
					System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
				}
				return result;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1716204009304L) {
			System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return 0;
	}

	private AdStatsTracker() {
	}

	/**
	 * Holds the instance in a nested class, so it is created on the first getInstance call rather
	 * than when AdStatsTracker itself is loaded.
	 */
	public static class Holder {
		private static final AdStatsTracker INSTANCE = new AdStatsTracker();

		private Holder() {
		}

		public static AdStatsTracker getInstance() {
			long startTime = System.currentTimeMillis();
			AdStatsTracker result = INSTANCE;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1716204009304L) {
				System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}
}
