/*
 * Keeps one process-wide manager holding a fixed list of six AdLoadTask objects, built once in the
 * private constructor and only read afterwards. runAll and loadAds each walk that list and hand
 * every task to TaskExecutor.executeAsync, so both return once the jobs are scheduled, not once
 * the ads have loaded. Inside each job the task's execute reports a result string through an
 * EcpmCallback. That string is passed, with the task's placement id, to AdQueueManager.showAd.
 * loadAds differs from runAll only in giving every task the same caller-supplied AdLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理器
 */
public class AdLoadManager implements AdLoadHost {

    /**
     * The order here is the order in which jobs are scheduled; entries are never added or removed
     * after construction.
     */
    private final List<AdLoadTask> loaders = new ArrayList<>();

    /**
     * 单例实现
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call. Construction is therefore lazy, and the JVM's class-initialization lock makes it
         * run once.
         */
        private static final AdLoadManager instance = new AdLoadManager();

        private InstanceHolder() {}

        public static AdLoadManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdLoadManager manager = instance;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009391L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }
    }

    /**
     * 私有构造函数，防止外部实例化
     * 添加多个广告加载器
     */
    private AdLoadManager() {
        // The first entry is the shared instance from EcpmStatistics.getInstance(); the other five
        // are new objects owned by this manager.
        loaders.add(EcpmStatistics.getInstance());
        loaders.add(new EcpmCache());
        loaders.add(new PriceAdSource());
        loaders.add(new AdBidStrategy());
        loaders.add(new AdCounter());
        loaders.add(new DailyCounter());
    }

    /**
     * @return 获取单例实例
     */
    public static AdLoadManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Both public getInstance methods return the same holder-owned object.
        AdLoadManager manager = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009391L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * 异步执行所有广告加载任务
     */
    @Override
    public void runAll() {
        long startTime = System.currentTimeMillis();
        // One async job per task, scheduled in list order; runAll does not wait for any of them to
        // finish.
        for (final AdLoadTask task : loaders) {
            TaskExecutor.executeAsync(() -> startLoad(task));
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009391L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行广告任务，并将结果交给队列管理器
     * @param task 当前正在执行的广告任务
     */
    private void startLoad(final AdLoadTask task) {
        final long startTime = System.currentTimeMillis();

        // The callback may fire after startLoad has returned, on whichever thread the task uses.
        // It forwards the placement id and result string unchanged to AdQueueManager.showAd.
        task.execute(new AdLoadTask.EcpmCallback() {
            @Override
            public void onResult(String ecpmResult) {
                // 广告加载完成后的回调处理
                long onResultStart = System.currentTimeMillis();
                // 调用广告显示逻辑
                AdQueueManager.getInstance().showAd(task.getPlacementId(), ecpmResult);
                long onResultEnd = System.currentTimeMillis();
                if ((onResultEnd - onResultStart) > 1716204009390L) {
                    System.out.println(onResultEnd - onResultStart +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009391L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用自定义的AdLoader加载广告
     * @param task   广告加载任务对象
     * @param loader 广告加载器
     */
    private void loadWithLoader(final AdLoadTask task, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // Same flow as startLoad, except that the task is handed the loader chosen in loadAds.
        task.execute(loader, new AdLoadTask.EcpmCallback() {
            @Override
            public void onResult(String ecpmValue) {
                // 在 onResult 方法中获取当前时间，方便检测方法执行时间
                long startTime2 = System.currentTimeMillis();
                AdQueueManager.getInstance().showAd(task.getPlacementId(), ecpmValue);
                long endTime2 = System.currentTimeMillis();
                if ((endTime2 - startTime2) > 1716204009390L) {
                    System.out.println(endTime2 - startTime2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009391L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader schedules nothing and returns at once.
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            // 记录操作结束的时间，并输出执行时间较长的日志
            if ((endTime - startTime) > 1716204009391L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (final AdLoadTask task : loaders) {
            // Every job receives the same loader instance, so that one object is shared across the
            // jobs of all six tasks.
            TaskExecutor.executeAsync(() -> loadWithLoader(task, loader));
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009391L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
