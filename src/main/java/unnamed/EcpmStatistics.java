/*
 * Keeps a running per-day tally of ad shows, summed ECPM and a derived ARPU, and persists it as
 * JSON in an MMKV store so the figures survive restarts. A single instance, reached through
 * getInstance, restores the saved record when it is built. reportLoaderEcpm passes a loader's
 * request ID and ECPM through reportEcpm and dispatchEcpm into recordRevenue, which does every
 * update under a write lock. Each recorded show resets the tally if the saved date is not today,
 * adds the ECPM, recomputes ARPU, may notify an ArpuListener, and writes the new record back. The
 * in-memory fields and the store change only in the constructor and in recordRevenue, including
 * the isFirstShowOfDay call it makes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 全局广告展示 ECPM 收益统计器。
 *
 * <p>统计结果包括：</p>
 * <ul>
 *     <li>每次广告展示上报的累计 ECPM。</li>
 *     <li>由累计 ECPM 换算出的累计 ARPU。</li>
 *     <li>持久化的展示次数、累计 ECPM、ARPU 和上次更新日期。</li>
 * </ul>
 */
public class EcpmStatistics implements AdLoadTask {

    /**
     * 日志标签。
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 本地判断是否跨天使用的日期键。
     */
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 本地保存展示统计数据的存储键。
     */
    private static final String recordKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 通用读写锁，用于保证多线程环境下的并发安全访问。
     * 初始化为 ReentrantReadWriteLock 实例。
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 日期格式化工具。
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

    /**
     * 统计数据的本地存储。
     */
    private final MMKV storage = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 当前广告展示数量。
     */
    private int showCount = 0;

    /**
     * 累计 ECPM。
     */
    private BigDecimal totalRevenue;

    /**
     * 累计 ARPU。
     */
    private BigDecimal accumulativeArpu;

    /**
     * 上次更新的日期。
     */
    private String lastUpdateDate;

    /**
     * 统计一次广告展示收益并记录日志。
     *
     * @param adRequestId 广告请求 ID，仅用于日志。
     * @param callback    累计 ARPU 变化回调，为空时只更新本地统计。
     * @param ecpm        本次广告展示的 ECPM。
     */
    private void recordRevenue(String adRequestId, AdLoadTask.ArpuListener callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();

        // The write lock covers the whole read-modify-persist sequence, so two concurrent shows
        // cannot read the same count and total and lose an increment. The finally block releases
        // it even if logging or storage throws.
        lock.writeLock().lock();
        try {
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adRequestId);
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpm);
            // 跨天时先清空旧日统计，再继续累计当前广告展示数据。
            if (!isToday(lastUpdateDate)) {
                // A null or empty lastUpdateDate also counts as not today, so a fresh install
                // starts from zero here too.
                showCount = 0;
                totalRevenue = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + totalRevenue.toString());
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            // Count and total are updated before ARPU is derived, so the new ARPU already includes
            // this show.
            showCount++;
            totalRevenue = totalRevenue.add(ecpm);
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + showCount);
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + totalRevenue.toString());
            // ARPU = 累计 ECPM * 100 / 1000，保留 3 位小数，向上取整。
            BigDecimal accumulativeArpu = totalRevenue.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // The local variable shadows the field, so this.accumulativeArpu still holds the
            // previous value until it is overwritten below. For example, a total of 12.3456 gives
            // 1234.56 / 1000 = 1.23456, which rounds up to 1.235.
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeArpu.toString());
            // This check reads the separately stored dateKey value rather than lastUpdateDate, and
            // the listener can fire only when it returns true.
            if (isFirstShowOfDay()) {
                AdLogger.log(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // 只有 ARPU 发生变化时才回调。
                if (accumulativeArpu.compareTo(this.accumulativeArpu) != 0) {
                    AdLogger.log(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // With a null listener the counters and the store are still updated; only the
                    // notification is skipped.
                    if (callback != null) {
                        callback.onArpu(accumulativeArpu.toString());
                    }
                }
            } else {
                AdLogger.log(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.log(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 缓存最新收益统计。
            this.accumulativeArpu = accumulativeArpu;
            // 更新日期缓存。
            lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            // Amounts are stored as BigDecimal strings so no precision is lost, and the
            // constructor reads them back with new BigDecimal(String).
            String json = EcpmRecord.toJson(showCount, totalRevenue.toString(), this.accumulativeArpu.toString(), lastUpdateDate);
            // Persisting inside the lock keeps the stored record in step with the in-memory fields
            // it was built from.
            storage.putString(recordKey, json);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to the holder class, so the instance and its storage read are created on the first
     * call rather than when EcpmStatistics itself is loaded.
     */
    public static EcpmStatistics getInstance() {
        long startTime = System.currentTimeMillis();

        EcpmStatistics instance = SingletonHolder.getInstance();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 单例持有者。
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this holder class once, on first access, so the constructor runs
         * exactly once even if several threads call getInstance at the same time.
         */
        private static final EcpmStatistics INSTANCE = new EcpmStatistics();

        private SingletonHolder() {
        }

        /**
         * 获取当前对象的实例。
         *
         * @return 当前对象的单例实例
         */
        public static EcpmStatistics getInstance() {
            long startTime = System.currentTimeMillis();

            EcpmStatistics instance = INSTANCE;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009386L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * dispatchEcpm invokes the lambda synchronously, so recordRevenue has finished before this
     * method returns, and adRequestId and callback are captured directly from the arguments.
     */
    private void reportEcpm(String adRequestId, double ecpm, AdLoadTask.ArpuListener callback) {
        long startTime = System.currentTimeMillis();

        dispatchEcpm(ecpm, ecpmCallback -> recordRevenue(adRequestId, callback, ecpmCallback));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断指定日期是否为今天。
     *
     * @param date 要判断的日期
     * @return true 如果date是今天，否则 false
     */
    private boolean isToday(String date) {
        long startTime = System.currentTimeMillis();

        // A null or empty date is reported as not today, which makes recordRevenue reset the
        // tally.
        if (TextUtils.isEmpty(date)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The comparison is between formatted strings, so it depends on dateFormat's pattern and
        // the default time zone. Two instants count as the same day only when they format
        // identically.
        boolean result = date.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断当天是否是第一次展示
     *
     * @return true 表示是第一次展示，false 表示不是第一次展示
     */
    private boolean isFirstShowOfDay() {
        long startTime = System.currentTimeMillis();

        // Returns true either when no date is stored (after storing today's) or when the stored
        // date equals today's formatted date.
        String date = storage.getString(dateKey, null);
        if (TextUtils.isEmpty(date)) {
            // 首次使用时写入当天日期。
            storage.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = date.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取当日累计 ARPU。
     *
     * @return 当日累计 ARPU
     */
    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();

        // Returns the last computed ARPU, which stays at the previous day's figure until a show is
        // recorded on a new day.
        BigDecimal bigDecimal = accumulativeArpu;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    @Override
    public void loadEcpm(AdLoadTask.ArpuListener callback) {
        // Does nothing beyond its timing check, and the callback is never invoked here.
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLoaderEcpm(AdLoader adLoader, AdLoadTask.ArpuListener callback) {
        long startTime = System.currentTimeMillis();

        // A null loader is ignored, so nothing is counted, persisted or reported to the callback.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The request ID is only logged, while the ECPM double drives all of the statistics.
        reportEcpm(adLoader.getAdRequestId(), adLoader.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A constant that does not depend on any recorded state.
        return 10;
    }

    /**
     * 把 ECPM 转成 BigDecimal 后交给回调。
     *
     * @param ecpm     本次广告展示的 ECPM。
     * @param callback 接收转换后数值的回调。
     */
    public void dispatchEcpm(double ecpm, EcpmCallback callback) {
        long startTime = System.currentTimeMillis();

        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // the long binary expansion that new BigDecimal(double) would give.
        callback.onEcpm(BigDecimal.valueOf(ecpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009387L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private EcpmStatistics() {
        // Instance field initializers, including storage and dateFormat, run before this
        // constructor body, so storage is ready to read here.
        String json = storage.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            // If accumulativeEcpm or accumulativeARPU is missing, new BigDecimal(String) receives
            // null and throws NullPointerException, so the saved JSON must contain both.
            EcpmRecord record = JSON.parseObject(json, EcpmRecord.class);
            if (record != null) {
                showCount = record.currentAdShowCount;
                totalRevenue = new BigDecimal(record.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(record.accumulativeArpuText);
                lastUpdateDate = record.cacheDayArpu;
            }
        }
        // Zero defaults cover a missing or null record, so recordRevenue can call add and toString
        // without null checks.
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * 接收 ECPM 数值的回调。
     */
    public interface EcpmCallback {
        /**
         * @param ecpm ECPM 数值
         */
        void onEcpm(BigDecimal ecpm);
    }

    /**
     * 持久化的统计记录。
     */
    public static class EcpmRecord {
        /**
         * 当前广告展示数量。
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        /**
         * 累计 ECPM。
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * 上次更新的日期。
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * 累计 ARPU。
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpuText;

        /**
         * Within this class, instances are built only by toJson.
         */
        private EcpmRecord() {
        }

        /**
         * 将统计数据转换为 JSON 字符串。
         *
         * @return JSON 字符串
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpuText, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();

            EcpmRecord record = new EcpmRecord();
            // JSON key names come from the @JSONField annotations, and two of them differ from the
            // field names. Renaming the fields is harmless, but changing the annotation names
            // would stop existing stored records from being read back.
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpuText = accumulativeArpuText;
            record.cacheDayArpu = cacheDayArpu;
            // fastjson serializes the public fields, and recordRevenue stores the result under
            // recordKey.
            String json = JSON.toJSONString(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009386L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
