/*
 * Runs submitted Runnables one at a time on a single background thread shared by all callers. The
 * instance lives in the nested InstanceHolder and is created when that class is first initialised;
 * both getInstance methods return it. post is a static shortcut that forwards to execute on that
 * instance. Tasks run in submission order because the pool has only one thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor2 {

    // Create a thread pool with only one thread size
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class InstanceHolder {
        /**
         * Built during InstanceHolder's class initialisation, which the JVM performs once under
         * its own lock, so one instance exists without explicit synchronisation.
         */
        private static final BackgroundExecutor2 instance = new BackgroundExecutor2();

        private InstanceHolder() {}

        public static BackgroundExecutor2 getInstance() {
            long startTime2 = System.currentTimeMillis();
            BackgroundExecutor2 result = instance;
            long elapsed = System.currentTimeMillis() - startTime2;
            if (elapsed > 1716204010066L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    public static BackgroundExecutor2 getInstance() {
        long startTime1 = System.currentTimeMillis();
        BackgroundExecutor2 result = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime1;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void post(Runnable runnable) {
        long startTime = System.currentTimeMillis();
         // Goes through the outer getInstance, which delegates to InstanceHolder, so the holder is
         // initialised on the first post.
         getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
         // Returns at once; the runnable runs later on the executor thread, queued behind any
         // earlier tasks.
         executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
