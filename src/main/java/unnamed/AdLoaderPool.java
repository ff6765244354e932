/*
 * Keeps a bounded set of ad loaders for one channel. tryAdd admits a loader only while the set is
 * smaller than limit: it requests the loader's startLoad on the main thread, then records the
 * loader under the write lock. removeLoader drops a loader under that lock, and falls back to
 * matching by slot id and id. limit starts at zero, so tryAdd rejects every loader until setLimit
 * raises it.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告加载器池
 */
public abstract class AdLoaderPool implements AdChannel {

    /**
     * 集合，用于存储广告加载器
     */
    public Set<AdLoader> loaders = new HashSet<>();

    /**
     * 限制广告数量
     */
    public int limit;

    /**
     * 日志标签
     */
    public String logTag;

    /**
     * 读写锁
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Scans for the first loader whose getSlotId() and getId() both equal the target's and removes
     * it through the iterator, which is the permitted way to remove during HashSet iteration; at
     * most one entry goes. Its only caller holds the write lock.
     */
    private void removeMatching(AdLoader testItem) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 遍历集合中的每一项
        for (Iterator<AdLoader> iter = loaders.iterator(); iter.hasNext(); ) {
            // 获取当前项
            AdLoader item = iter.next();

            // 判断当前项的slotId和id是否与测试项相等
            if (item.getSlotId().equals(testItem.getSlotId()) && item.getId().equals(testItem.getId())) {
                // 如果相等，则从集合中删除该项
                iter.remove();
                // 跳出循环
                break;
            }
        }
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 获取执行时间
        long duration = endTime - startTime;
        // 如果执行时间超过阈值，则打印执行时间
        if (duration > 1716204009344L) {
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads loaders.size() without taking lock, unlike getCount; tryAdd uses this value for its
     * capacity check.
     */
    public int getSize() {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 获取集合大小
        int size = loaders.size();
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算耗时
        long duration = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (duration > 1716204009344L) {
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回集合大小
        return size;
    }

    /**
     * Tries equals/hashCode removal first and scans with removeMatching only when that finds
     * nothing, so a different instance with the same slot id and id is still removed.
     */
    @Override
    public void removeLoader(AdLoader adLoader, boolean removeMatching) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 获取写锁
        lock.writeLock().lock();
        // The finally block releases the write lock even if removeMatching throws, and measures
        // the time on that path too.
        try {
            // 移除广告加载器
            if (!loaders.remove(adLoader)) {
                // 未直接移除时，移除slotId和id相同的广告加载器
                removeMatching(adLoader);
            }
        } finally {
            // 释放写锁
            lock.writeLock().unlock();
            // 记录结束时间
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // 如果耗时超过阈值，则打印耗时
            if (duration > 1716204009344L) {
                System.out.println(duration
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void logLoader(AdLoader adLoader, String message) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 如果日志标签为空，则设置日志标签
        if (TextUtils.isEmpty(logTag)) {
            // TextUtils.isEmpty is true for null or "", so the first call fixes the tag from that
            // loader's name, and later loaders reuse it even when their names differ.
            logTag = IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + adLoader.getName();
        }

        // 打印日志
        LogHelper.debugChunked(logTag, message);

        // 记录结束时间
        long endTime = System.currentTimeMillis();
        long span = endTime - startTime;
        // 如果时间差超过阈值，则打印时间差
        if (span > 1716204009344L) {
            System.out.println(span
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The new value takes effect at tryAdd's next capacity check. For example, lowering limit from
     * 5 to 3 while 4 loaders are held makes later adds fail (4 >= 3), but removes none of the
     * loaders already held.
     */
    @Override
    public void setLimit(int limit) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 设置限制大小
        this.limit = limit;
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算时间差
        long duration = endTime - startTime;
        // 如果时间差超过阈值，则打印时间差
        if (duration > 1716204009344L) {
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getCount() {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 获取读锁
        lock.readLock().lock();
        // Returning inside try still runs finally, so the read lock is released and the timing
        // measured after size() has been read.
        try {
            // 返回当前集合的大小
            return loaders.size();
        } finally {
            // 释放读锁
            lock.readLock().unlock();
            // 记录结束时间
            long endTime = System.currentTimeMillis();
            // 计算执行时间
            long duration = endTime - startTime;
            // 如果执行时间超过阈值，则打印执行时间
            if (duration > 1716204009344L) {
                System.out.println(duration
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: with limit 2 and two loaders held, 2 >= 2 logs a rejection and returns false
     * without starting the loader. With one loader held, startLoad is handed to the main thread,
     * the loader is added under the write lock, and the method returns true.
     */
    @Override
    public boolean tryAdd(AdLoader adLoader) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 获取当前大小
        int size = getSize();
        // 如果当前大小大于等于限制大小，则记录日志并返回false
        if (size >= limit) {
            // The rejection message joins channel name, current size, limit and loader id with
            // fixed fragments and goes through logLoader, so it uses that method's lazily set tag.
            logLoader(adLoader,
                    IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + getChannelName()
                    + IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + size + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                    + limit + IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + adLoader.getId()
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // 记录结束时间
            long endTime = System.currentTimeMillis();
            // 计算耗时
            long duration = endTime - startTime;
            // 如果耗时超过阈值，则打印耗时
            if (duration > 1716204009344L) {
                System.out.println(duration
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            // 返回false
            return false;
        }

        // 在主线程中启动加载
        ThreadHelper.runOnMain(adLoader::startLoad);

        // 获取写锁
        lock.writeLock().lock();
        // startLoad is requested before the loader is in the set, so getCount may not include it
        // yet. With no finally block, the catch releases the lock before rethrowing, and the
        // normal path unlocks after the try.
        try {
            // 将adLoader添加到集合中
            loaders.add(adLoader);
        } catch (Throwable e) {
            // 出错时释放写锁并重新抛出
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009344L) {
                System.out.println(duration
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // 释放写锁
        lock.writeLock().unlock();

        // 记录日志
        logLoader(adLoader,
                IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + getChannelName()
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                + size + IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + limit + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adLoader.getId()
                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算耗时
        long duration = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (duration > 1716204009344L) {
            // The success message logged just before this carries size as read before the add, so
            // admitting the first loader into an empty pool logs 0.
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // 返回true
        return true;
    }
}
