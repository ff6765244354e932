/*
 * Keeps per-loader load stamps and per-position platform settings in static maps, so callers can
 * tell whether an ad loader is still inside its cooldown window. loadConfig rebuilds the
 * position-to-platform map, and recordLoad stamps a loader key with the boot-relative clock.
 * isInCooldown compares the time since that stamp with the cooldown seconds that findCooldown
 * resolves, and hasConfig reuses the same lookup without logging. Until loadConfig stores at least
 * one position, every lookup yields null.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoadCache {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // loader key -> elapsed realtime of the last load
    private static final Map<String, Long> loadTimes = new HashMap<>();
    // position -> (platform -> config)
    private static final Map<String, Map<String, AdConfig5.PlatformCommon>> configs = new HashMap<>();

    /**
     * 判断广告是否处于冷却期
     */
    public static boolean isInCooldown(AdLoader t) {
        long m = System.currentTimeMillis();
        // A loader with no recorded load is never in cooldown, whatever its configured time.
        Long lastLoad = loadTimes.get(t.getLoaderKey());
        if (lastLoad == null) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long m_ = System.currentTimeMillis() - m;
            if (m_ > 1716204009305L){
                System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 获取冷却时间
        Integer cooldownTime = findCooldown(t, true);
        // A missing cooldown counts as zero seconds. The int is widened by the long multiplier, so
        // large second values cannot overflow during the conversion to milliseconds.
        long cooldownMillis = (cooldownTime != null ? cooldownTime : 0) * 1000L;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Both stamps come from elapsedRealtime, so the difference ignores wall-clock changes.
        long elapsedTime = elapsedRealtime - lastLoad;
        // The boundary counts as cooling. With a 30 second cooldown (30000 ms) and a load stamped
        // at 100000, this is true at 130000 and false at 130001. With no cooldown it is true only
        // when zero ms have elapsed.
        boolean cool = elapsedTime <= cooldownMillis;
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + cooldownMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + cool);
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cool;
    }

    /**
     * 查找冷却时间
     */
    public static Integer findCooldown(AdLoader t, boolean accurate) {
        // Walks from position id to platform key and returns the matched entry's cooldown, or null
        // at the first step that fails. The accurate flag only decides whether each outcome is
        // logged, which lets hasConfig probe quietly.
        long m = System.currentTimeMillis();
        if (isConfigEmpty()) {
            if (accurate) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey());
            }
            long m_ = System.currentTimeMillis() - m;
            if (m_ > 1716204009305L){
                System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 配置为空
        }

        // loadConfig stores position ids as strings, so the loader's id is converted before the
        // lookup.
        String ADPositionId = String.valueOf(t.getPositionId());
        // The provider's ad key must equal the platform field of a loaded entry.
        String platfromm = t.getAdProvider().getAdKey();
        // Client-side and server-side bidding are treated alike.
        boolean requireBidding = t.isBidding() || t.isServerBidding();

        Map<String, AdConfig5.PlatformCommon> platformConfig = configs.get(ADPositionId);
        // A position loaded with an empty platform list is rejected here just like an absent one.
        if (platformConfig == null || platformConfig.size() == 0) {
            if (accurate) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ADPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey());
            }
            long m_ = System.currentTimeMillis() - m;
            if (m_ > 1716204009305L){
                System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig5.PlatformCommon common = platformConfig.get(platfromm);
        if (common == null) {
            if (accurate) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ADPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platfromm + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey());
            }
            long m_ = System.currentTimeMillis() - m;
            if (m_ > 1716204009305L){
                System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Only a bidding loader paired with a non-bidding entry is refused, while a non-bidding
        // loader still accepts an entry that requires bidding. For example, an entry with
        // requireBidding false and a loader with isServerBidding true gives null.
        if (!common.requireBidding && requireBidding) {
            if (accurate) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ADPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platfromm + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getLoaderKey());
            }
            long m_ = System.currentTimeMillis() - m;
            if (m_ > 1716204009305L){
                System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 需要竞价但配置不匹配
        }

        if (accurate) {
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ADPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platfromm + StringDecoder.decode(new byte[]{}, new byte[]{}) + common.cooldown + StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getSourceName());
        }
        Integer cooldown = common.cooldown;
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cooldown;
    }

    /**
     * 记录广告加载时间
     */
    public static void recordLoad(AdLoader t) {
        long m = System.currentTimeMillis();
        String key = t.getLoaderKey();
        // This overwrites any earlier stamp for the key, so cooldown runs from the latest load.
        // Stamps are never removed, and loadConfig leaves them in place.
        loadTimes.put(key, SystemClock.elapsedRealtime());
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载配置
     */
    public static void loadConfig(AdConfig5 config) {
        long m = System.currentTimeMillis();
        LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because the map is cleared first, a null config or null position list leaves the cache
        // empty, and findCooldown then returns null for every loader.
        configs.clear();
        if (config != null) {
            List<AdConfig5.AdPositionPlatform> positions = config.AdPositionPlatforms;
            if (positions != null) {
                for (AdConfig5.AdPositionPlatform pos : positions) {
                    Map<String, AdConfig5.PlatformCommon> platformMap = new HashMap<>();
                    // Platforms is iterated directly, so each position needs a non-null list. A
                    // repeated platform name keeps the last entry.
                    for (AdConfig5.PlatformCommon platform : pos.Platforms) {
                        platformMap.put(platform.platform, platform);
                    }
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos.ADPositionId);
                    // A repeated position id replaces the earlier platform map.
                    configs.put(pos.ADPositionId, platformMap);
                }
            }
        }
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查配置是否存在
     */
    public static boolean hasConfig(AdLoader t) {
        long m = System.currentTimeMillis();
        // True only when a full match yields a non-null cooldown.
        boolean has = findCooldown(t, false) != null;
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    private static boolean isConfigEmpty() {
        long m = System.currentTimeMillis();
        // Counts positions only: a position with no platforms still makes this false, and the size
        // check in findCooldown handles that case.
        boolean empty = configs.size() == 0;
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009305L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }
}
