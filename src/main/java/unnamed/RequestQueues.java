/*
 * Builds and holds Volley request queues and one shared thread pool. Both queue builders put a
 * disk cache in a folder under the app cache directory and a BasicNetwork over a HurlStack that
 * sends each URL through toServerUrl, then start the queue. getDefaultQueue and getSharedQueue
 * each create their queue on first use and keep it in a static field. Queues from newRequestQueue
 * deliver results through SerialExecutor, which runs tasks one at a time on the shared pool. Each
 * method prints its elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueues {
    private static RequestQueue defaultQueue = null;
    private static final int PRIORITY_NORMAL = 1;

    /**
     * Pool sizes follow the core count: with 4 cores the pool keeps 5 threads and grows to at most
     * 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long startTime1 = System.currentTimeMillis();
            // Thread names end in a counter that starts at 1 and goes up by one for each thread.
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1716204010043L) {
                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * ThreadPoolExecutor adds threads beyond the core size only when these 128 slots are full. If
     * the pool is also at its maximum, the default policy throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE =
            new LinkedBlockingQueue<>(128);

    public static final Executor serialExecutor = new SerialExecutor();
    /**
     * Threads above the core size end after 1 second idle.
     */
    private static final Executor threadPool =new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
            POOL_QUEUE, THREAD_FACTORY);
    /**
     * This number of network threads is passed to newRequestQueue by getDefaultQueue.
     */
    private static int queueThreadCount = 3;
    private static RequestQueue sharedQueue;


    private RequestQueues() {
    }

    public static RequestQueue newRequestQueue(Context context, int threadPoolSize) {
        long startTime2 = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        HttpStack stack = new HurlStack(RequestQueues::toServerUrl);
        BasicNetwork network = new BasicNetwork(stack);
        // ExecutorDelivery over serialExecutor runs response callbacks on pool threads, one at a
        // time in order, instead of on the main looper.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                threadPoolSize, new ExecutorDelivery(serialExecutor));
        queue.start();
        long endTime2 = System.currentTimeMillis();
        long costTime2 = endTime2 - startTime2;

        if (costTime2 > 1716204010043L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    private static RequestQueue createDefaultQueue(Context context) {
        long startTime4 = System.currentTimeMillis();
        HurlStack stack = new HurlStack(RequestQueues::toServerUrl);
        BasicNetwork network = new BasicNetwork(stack);
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The thread count is held between 4 and 6: 1 core gives max(3,4)=4, 2 cores give 5, and 4
        // cores give min(6,9)=6. This constructor keeps Volley's default delivery to the main
        // thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        queue.start();
        long endTime4 = System.currentTimeMillis();
        long costTime4 = endTime4 - startTime4;

        if (costTime4 > 1716204010043L) {
            System.out.println(costTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /** A URL built without scheme and host (the business server's host is hidden in this source) goes to the server-host setting. */
    static String toServerUrl(String url) {
        // Any URL containing "://" is kept as it is. Otherwise the host from
        // DeviceInfoBuilder.getServerHost(null) is put in front, so "/api/x" becomes that host
        // followed by "/api/x".
        return url.contains("://") ? url : DeviceInfoBuilder.getServerHost(null) + url;
    }

    /**
     * Being synchronized on the class, concurrent first calls still build only one queue. The
     * context is used only by the call that creates it.
     */
    public static synchronized RequestQueue getSharedQueue(Context context) {
        long startTime5 = System.currentTimeMillis();
        if(sharedQueue == null) {
            sharedQueue = createDefaultQueue(context);
        }
        RequestQueue queue = sharedQueue;
        long endTime5 = System.currentTimeMillis();
        long costTime5 = endTime5 - startTime5;

        if (costTime5 > 1716204010043L) {
            System.out.println(costTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * This queue is separate from sharedQueue, so the two getters return different RequestQueue
     * objects with different thread counts.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        long startTime6 = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = newRequestQueue(context, queueThreadCount);
        }
        RequestQueue queue = defaultQueue;
        long endTime6 = System.currentTimeMillis();
        long costTime6 = endTime6 - startTime6;

        if (costTime6 > 1716204010043L) {
            System.out.println(costTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * @return 线程池（全局线程池）
     */
    public static Executor getThreadPool() {
        long startTime7 = System.currentTimeMillis();
        Executor executor = threadPool;
        long endTime7 = System.currentTimeMillis();
        long costTime7 = endTime7 - startTime7;

        if (costTime7 > 1716204010043L) {
            System.out.println(costTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executor;
    }

    /**
     * 串行队列
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();//添加进去的
        /**
         * Stays non-null from the moment a task is handed to the pool until the deque is found
         * empty.
         */
        public Runnable active;

        private SerialExecutor() {
        }

        //添加进多线程
        public synchronized void execute(final Runnable command) {
            long startTime8 = System.currentTimeMillis();
            // Each command is wrapped so that its end starts the next queued task, keeping the
            // chain going.
            tasks.offer(new Runnable() {
                public void run() {
                    long startTime9 = System.currentTimeMillis();
                    try {
                        command.run();
                    } finally {
                        // Placed in finally so that a command that throws does not stop the tasks
                        // queued after it.
                        scheduleNext();
                        long endTime9 = System.currentTimeMillis();
                        long costTime9 = endTime9 - startTime9;

                        if (costTime9 > 1716204010043L) {
                            System.out.println(costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            // When a task is already running, the new one only waits in the deque.
            if (active == null) {
                //切换新队列
                scheduleNext();
            }
            long endTime8 = System.currentTimeMillis();
            long costTime8 = endTime8 - startTime8;

            if (costTime8 > 1716204010043L) {
                System.out.println(costTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 取出下一个任务交给线程池执行
        public synchronized void scheduleNext() {
            long startTime10 = System.currentTimeMillis();
            // When the deque is empty, poll returns null and active becomes null, so the next
            // execute call starts the chain again.
            if ((active = tasks.poll()) != null) {
                getThreadPool().execute(active);
            }
            long endTime10 = System.currentTimeMillis();
            long costTime10 = endTime10 - startTime10;

            if (costTime10 > 1716204010043L) {
                System.out.println(costTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands work to ThreadHelper.executeTask that flips whether a marker file exists in the given
     * folder. If it exists it is deleted, and if not it is created.
     */
    private static void toggleMarkerFile(final File path) {
        long startTime11 = System.currentTimeMillis();
        ThreadHelper.executeTask(() -> {
            long startTime12 = System.currentTimeMillis();
            File marker = new File(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(marker.exists()) {
                marker.delete();
            } else {
                try {
                    marker.createNewFile();
                } catch (IOException e) {
                    // A failed create is only printed, so the marker stays missing and the caller
                    // is not told.
                    e.printStackTrace();
                }

            }
            long endTime12 = System.currentTimeMillis();
            long costTime12 = endTime12 - startTime12;

            if (costTime12 > 1716204010043L) {
                System.out.println(costTime12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime11 = System.currentTimeMillis();
        long costTime11 = endTime11 - startTime11;

        if (costTime11 > 1716204010043L) {
            System.out.println(costTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
