/*
 * Counts how often each type string has been shown, both for the current day and in total. The
 * counts live in a process-wide singleton and are persisted to an MMKV store as fastjson JSON. The
 * cache loads lazily, and every access goes through getCacheData, which clears the daily map when
 * the stored creation time falls on a different day according to ServerClock. increaseShowCount
 * updates both maps and hands the same object to a single-thread executor that writes it in
 * submission order, away from the caller's thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowCountManager {
    // 存储键名常量
    private static final String FILE_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * STORE_NAME selects the MMKV instance and STORE_KEY holds the whole CacheData as one JSON
     * string.
     */
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String STORE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 缓存内存数据
    private CacheData cachedData;
    // 单线程执行器处理保存操作
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    // 单例模式
    public static ShowCountManager getInstance() {
        // The holder class is initialised by the JVM on first use, which creates the instance
        // lazily and only once.
        return SingletonHolder.getInstance();
    }

    // 从存储加载数据
    private CacheData loadFromStore() {
        // A missing key, unreadable JSON, or any read exception all leave data null, which yields
        // a fresh record stamped now. Null maps from partial JSON are replaced, so the counters
        // never see a null map.
        CacheData data = null;
        try {
            String jsonString = MmkvManager.getInstance()
                    .getMmkv(STORE_NAME)
                    .decodeString(STORE_KEY);
            data = JSON.parseObject(jsonString, CacheData.class);
        } catch (Exception ignored) {
            // 忽略异常
        }

        // 初始化必要字段
        if (data == null) {
            data = new CacheData();
            data.creationTime = System.currentTimeMillis();
            data.todayShowCounts = new ConcurrentHashMap<>();
            data.totalShowCounts = new ConcurrentHashMap<>();
        }

        if (data.todayShowCounts == null) {
            data.todayShowCounts = new ConcurrentHashMap<>();
        }

        if (data.totalShowCounts == null) {
            data.totalShowCounts = new ConcurrentHashMap<>();
        }

        return data;
    }

    private void saveToStore(CacheData data) {
        // Serialisation runs on the executor thread and reads the live object, so a write may
        // already include increments made after it was queued. The single thread keeps the writes
        // in order.
        saveExecutor.execute(() -> {
            try {
                MmkvManager.getInstance()
                        .getMmkv(STORE_NAME)
                        .encode(STORE_KEY, JSON.toJSONString(data));
            } catch (Exception ignored) {
                // 忽略异常
            }
        });
    }

    private CacheData getCacheData() {
        if (cachedData == null) {
            cachedData = loadFromStore();
        }

        // 检查是否需要重置当天计数
        long creationTime = cachedData.creationTime;
        // On a new day, creationTime moves to now and only today's map is replaced, while totals
        // survive. For example, a record created yesterday at 23:00 and read today at 09:00
        // returns empty today counts and unchanged totals. The reset is stored only on the next
        // increaseShowCount.
        if (!ServerClock.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
            cachedData.creationTime = System.currentTimeMillis();
            cachedData.todayShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cachedData;
    }

    // 获取当天展示次数
    public int getTodayShowCount(String type) {
        ConcurrentHashMap<String, Integer> todayCounts = getCacheData().todayShowCounts;
        // An unknown type gives 0. With a null type, a non-empty ConcurrentHashMap throws
        // NullPointerException from containsKey.
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer count = todayCounts.get(type);
            return count != null ? count : 0;
        }
        return 0;
    }

    // 增加展示次数
    public void increaseShowCount(String type) {
        CacheData data = getCacheData();

        // 更新今日展示次数
        ConcurrentHashMap<String, Integer> todayCounts = data.todayShowCounts;
        // A count starts at 1 for a new type, and an existing count of 2 becomes 3. The same rule
        // applies to the totals below.
        int todayCount = 1;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer existing = todayCounts.get(type);
            if (existing != null) {
                todayCount = existing + 1;
            }
        }
        todayCounts.put(type, todayCount);

        // 更新总展示次数
        ConcurrentHashMap<String, Integer> totalCounts = data.totalShowCounts;
        int totalCount = 1;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer existing = totalCounts.get(type);
            if (existing != null) {
                totalCount = existing + 1;
            }
        }
        totalCounts.put(type, totalCount);

        // 日志文本（未输出）
        String todayMsg = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount;

        String totalMsg = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;

        // 保存到存储
        saveToStore(data);
    }

    // 获取总展示次数
    public int getTotalShowCount(String type) {
        ConcurrentHashMap<String, Integer> totalCounts = getCacheData().totalShowCounts;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer count = totalCounts.get(type);
            return count != null ? count : 0;
        }
        return 0;
    }

    /**
     * The constructor is private, so the holder is the only way to get an instance.
     */
    private ShowCountManager() {}

    // 单例实现
    public static class SingletonHolder {
        private static final ShowCountManager INSTANCE = new ShowCountManager();

        private SingletonHolder() {}

        public static ShowCountManager getInstance() {
            return INSTANCE;
        }
    }

    // 缓存数据结构
    public static class CacheData {
        /**
         * The stored JSON uses these fixed names, so the Java fields can be renamed freely.
         * Changing a name, however, loads old data as null, which loadFromStore turns into an
         * empty map and so loses the saved counts.
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayShowCounts;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalShowCounts;

        /**
         * When this field is absent from the stored JSON it stays 0, so the first getCacheData
         * call resets today's counts.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
