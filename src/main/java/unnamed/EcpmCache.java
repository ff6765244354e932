/*
 * Keeps a persisted tally of shown ads and their summed revenue, and reports a derived value to a
 * callback when it changes within 24 hours of install. onLoaderEcpm passes the loader's position
 * and ecpm to requestEcpm. When a UserService2 is registered, requestEcpm drops the event once
 * that window has passed; otherwise it hands the ecpm to EcpmStatistics, whose value reaches
 * updateEcpm through a lambda. updateEcpm changes the count, sum and last value under the write
 * lock and writes them as a JSON snapshot to MMKV, which the constructor reads back at start.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ECPM 缓存核心类
 * <p>核心机制：
 * <ul>
 *   <li>读写锁保证多线程安全</li>
 *   <li>MMKV 持久化存储（重启不丢失）</li>
 *   <li>计算累计收益与 ARPU 变化</li>
 *   <li>24小时窗口期内检测 ARPU 变化并触发回调</li>
 * </ul>
 * </p>
 */
public class EcpmCache implements AdLoadTask {

    // Logger 标签
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV 缓存数据的键
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 成员变量 ====================

    /** 读写锁（保证多线程安全） */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** MMKV 存储实例 */
    private final MMKV store;

    /** 当前累计广告展示次数 */
    private int adShowCount = 0;

    /** 累计总收益 */
    private BigDecimal totalRevenue;

    /** 上次计算的 ECPM（用于判断变化） */
    private BigDecimal lastEcpm;

    // ==================== 构造函数 ====================

    /**
     * 初始化 ECPM 缓存
     * 从 MMKV 直接读取持久化数据
     */
    public EcpmCache() {
        // Every read and write of the snapshot goes through this MMKV instance.
        store = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 恢复持久化数据（如果有）
        String jsonStr = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(jsonStr)) {
            EcpmSnapshot snapshot = JSON.parseObject(jsonStr, EcpmSnapshot.class);
            if (snapshot != null) {
                // Both stored strings must be present and numeric, because new BigDecimal rejects
                // null or non-numeric text.
                this.adShowCount = snapshot.currentAdShowCount;
                // accumulativeEcpm holds the revenue sum and accumulativeArpu holds the last
                // derived value, so the stored keys and field names differ.
                this.totalRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
            }
        }

        // 如果无初始数据，初始化为 0
        if (this.totalRevenue == null) {
            // With no stored snapshot both values start at zero, so updateEcpm can add and compare
            // without null checks.
            this.totalRevenue = new BigDecimal(0);
        }
        if (this.lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    // ==================== 内部方法 ====================

    /**
     * 更新 ECPM 数据（核心逻辑）
     *
     * @param placementId 广告位 ID
     * @param UserService     数据服务
     * @param callback    回调接口
     * @param revenue     本次收益
     */
    private void updateEcpm(String placementId, UserService2 UserService, EcpmCallback callback, BigDecimal revenue) {
        long startTime = System.currentTimeMillis();
        // 获取写锁（排他锁）
        lock.writeLock().lock();
        // Everything up to the MMKV write runs under the exclusive lock, so the count, sum, last
        // value and stored snapshot change together.
        try {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);

            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue);
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            // 累计展示次数
            adShowCount++;
            // 累计总收益
            totalRevenue = totalRevenue.add(revenue);

            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());

            // 计算当前 ECPM
            // 当前值 = 总收益 * 100 / 1000，保留 3 位小数并向上取整
            BigDecimal currentEcpm = totalRevenue.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

            // The value just computed is the sum divided by 10 with 3 decimals rounded away from
            // zero: a sum of 0.75 gives 0.075, and 1.23456 gives 123.456 / 1000 = 0.123456,
            // rounded up to 0.124.
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm.toString());

            // 判断 ARPU 变化并触发回调（仅在 24 小时窗口期内）
            if (UserService != null) {
                long installTime = UserService.getInstallTime();
                // 86400000 ms is 24 hours; the callback fires only inside that window, only with a
                // service present, and only when the new value differs from the stored one.
                if (System.currentTimeMillis() - installTime <= 86400000L) {
                    // 窗口期内：检测 ARPU 变化
                    if (currentEcpm.compareTo(lastEcpm) != 0) {
                        // compareTo ignores scale, so 0.10 and 0.100 count as unchanged and
                        // trigger nothing.
                        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onEcpm(currentEcpm.toString());
                        }
                    }
                } else {
                    // 超过 24 小时窗口期，仅更新数据，不触发回调
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // lastEcpm is replaced only after the comparison above, whether or not the callback
            // fired, so the next event compares against this value.
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 更新最后 ECPM 值
            this.lastEcpm = currentEcpm;

            // 持久化到 MMKV
            String jsonSnapshot = EcpmSnapshot.toJson(adShowCount, totalRevenue.toString(), lastEcpm.toString());
            // Persisted on every event, inside the lock, so a restart resumes from the latest
            // count and sum.
            store.encode(storageKey, jsonSnapshot);

        } finally {
            // 释放写锁
            lock.writeLock().unlock();
            // Unlocking in finally releases the lock even if logging, the callback or the MMKV
            // write throws.
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed time is printed only when it exceeds this constant.
            if (elapsed > 1716204009389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // ==================== 内部类：ECPM 数据快照 ====================

    /**
     * ECPM 持久化数据快照
     * 用于序列化和反序列化
     */
    public static class EcpmSnapshot {

        /** 当前广告展示次数 */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        /** 累计总收益 */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /** 累计 ARPU */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private EcpmSnapshot() {}

        /**
         * 转换为 JSON 字符串
         *
         * @param count         展示次数
         * @param totalRevenue  总收益
         * @param arpu          ARPU
         * @return JSON 字符串
         */
        public static String toJson(int count, String totalRevenue, String arpu) {
            long startTime = System.currentTimeMillis();
            EcpmSnapshot snapshot = new EcpmSnapshot();
            snapshot.currentAdShowCount = count;
            snapshot.accumulativeEcpm = totalRevenue;
            snapshot.accumulativeArpu = arpu;
            // The JSONField names above decide the stored keys; renaming them would stop the
            // constructor from reading existing snapshots.
            String json = JSON.toJSONString(snapshot);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    // ==================== ECPM 请求 ====================

    /**
     * 请求 ECPM 回调（私有方法）
     * <p>包含窗口期检查</p>
     *
     * @param placementId 广告位 ID
     * @param ecpm        基础 ECPM
     * @param callback    回调接口
     */
    private void requestEcpm(String placementId, double ecpm, EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        // The same service instance is handed to updateEcpm, so both window checks use its install
        // time.
        UserService2 eCPMChecker = ModuleRegistry.getModule(UserService2.class);

        // 防护检查：如果无 service，不拦截（继续执行）
        if (eCPMChecker != null) {
            // A missing service skips this check, but updateEcpm then fires no callback because it
            // needs the service too.
            long installTime = eCPMChecker.getInstallTime();

            // 如果超过 24 小时窗口期，不执行后续逻辑
            if (System.currentTimeMillis() - installTime > 86400000L) {
                LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009389L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Past the window the event is dropped before dispatch, so the count and sum stop
                // growing.
                return;
            }
        }

        // updateEcpm receives whatever value EcpmStatistics passes to the lambda, not necessarily
        // ecpm itself.
        EcpmStatistics.getInstance().dispatchEcpm(ecpm, ecpmValue -> {
            updateEcpm(placementId, eCPMChecker, callback, ecpmValue);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 公开接口实现 ====================

    /**
     * 上报 ECPM（空实现）
     *
     * @param callback ECPM 事件回调
     */
    @Override
    public void reportEcpm(EcpmCallback callback) {
        // No work beyond timing; events are recorded only through onLoaderEcpm.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载回调后上报 ECPM（指定广告实例）
     *
     * @param loader   广告加载器
     * @param callback ECPM 事件回调
     */
    @Override
    public void onLoaderEcpm(AdLoader loader, EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        // loader must be non-null; its position id and ecpm feed requestEcpm.
        requestEcpm(loader.getAdPositionId(), loader.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取标识
     *
     * @return 标识常量
     */
    @Override
    public int getPlacementId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009389L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same fixed value is returned on every call.
        return 10029;
    }
}
