/*
 * Lazily creates one process-wide PoolManager and, through it, one shared ManagedExecutor sized
 * from the processor count. Both are published with double-checked locking on volatile fields: the
 * singleton locks on the class, and the executor locks on a per-instance array. ManagedExecutor in
 * turn builds its ThreadPoolExecutor only on the first execute call. That pool uses the shared
 * ThreadFactory, a queue bounded at 128 tasks and a policy that drops the oldest queued task when
 * full. The call order is therefore getInstance, then getExecutor, then execute; remove does
 * nothing before the first execute.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理类，单例模式实现，负责管理和提供线程池资源
 */
public class PoolManager {
    // 线程池实例
    private volatile ManagedExecutor executor;
    // 单例实例
    private static volatile PoolManager instance;
    // 用于同步的锁对象
    private final Byte[] lock = new Byte[0];

    // 线程工厂，用于创建线程池中的线程
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // This counter is shared by every pool that uses this factory, so thread numbers start at
        // 1 and keep rising across pools.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            long startTime = System.currentTimeMillis();

            // Each name is the decoded prefix followed by the counter, so the first three threads
            // end in 1, 2 and 3.
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    /**
     * 私有构造函数，防止外部实例化
     */
    private PoolManager() {
    }

    /**
     * 获取单例实例，使用双重检查锁定确保线程安全
     * @return PoolManager实例
     */
    public static PoolManager getInstance() {
        long startTime = System.currentTimeMillis();

        // Because instance is volatile, this unlocked first read sees a fully built object; the
        // second check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (PoolManager.class) {
                if (instance == null) {
                    instance = new PoolManager();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 获取线程工厂
     * @return 线程工厂实例
     */
    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();

        ThreadFactory factory = threadFactory;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * 获取线程池管理器实例，延迟初始化
     * @return ManagedExecutor实例
     */
    public ManagedExecutor getExecutor() {
        long startTime = System.currentTimeMillis();

        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    // For example, 4 processors give a core size of 5 and a maximum of 9, and idle
                    // threads above the core size are kept for 30 seconds.
                    int cores = DeviceInfo.getAvailableProcessors();
                    // The executor is created once per PoolManager, and later calls return the
                    // same object even if the processor count changes.
                    executor = new ManagedExecutor(cores + 1, cores * 2 + 1, 30000L);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executor;
    }

    /**
     * 内部类：线程池管理器
     */
    public static class ManagedExecutor {
        private volatile ThreadPoolExecutor pool;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        /**
         * 构造函数
         * @param corePoolSize 核心线程数
         * @param maxPoolSize 最大线程数
         * @param keepAliveMillis 线程存活时间，单位毫秒
         */
        public ManagedExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            // keepAliveMillis is in milliseconds and is passed with TimeUnit.MILLISECONDS when the
            // pool is built.
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * 执行任务
         * @param task 待执行的任务
         */
        public synchronized void execute(Runnable task) {
            long startTime = System.currentTimeMillis();

            // The method's synchronized lock makes concurrent first calls build only one pool.
            // With the 128-slot queue, threads beyond corePoolSize start only after the queue is
            // full. When the queue is full and maxPoolSize threads are busy, DiscardOldestPolicy
            // drops the oldest waiting task to admit the new one, so a running pool never rejects
            // a task.
            if (pool == null) {
                // 首次使用时创建线程池
                pool = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(128),
                        PoolManager.getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
            pool.execute(task);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 移除任务
         * @param task 待移除的任务
         */
        public synchronized void remove(Runnable task) {
            long startTime = System.currentTimeMillis();

            // Only tasks still waiting in the queue can be removed; a null task, a pool not yet
            // built or a shut-down pool is skipped.
            if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
