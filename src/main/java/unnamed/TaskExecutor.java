/*
 * Runs Runnables on one shared cached thread pool held by a lazily created singleton. The instance
 * lives in the nested SingletonHolder class, so it is built when that class is first initialized,
 * which the JVM does once and thread-safely; getInstance and executeAsync both route through it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so there is no
     * fixed limit on concurrent tasks.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {

    }

    public static class SingletonHolder {

        private static final TaskExecutor instance = new TaskExecutor();

        private SingletonHolder() {

        }

        public static TaskExecutor getInstance() {
            
            long start = System.currentTimeMillis();
{
            TaskExecutor taskExecutor = instance;

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return taskExecutor;
}
        }
    }

    
    public static TaskExecutor getInstance() {
        
        long start = System.currentTimeMillis();
{
        TaskExecutor taskExecutor = SingletonHolder.getInstance();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
return taskExecutor;
}
    }

    public static void executeAsync(Runnable runnable) {
        
        long start = System.currentTimeMillis();
{
        TaskExecutor taskExecutor = getInstance();
        taskExecutor.execute(runnable);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
}    }
    
    /**
     * Returns as soon as the task is handed to the pool; exceptions thrown by the task surface on
     * the worker thread, not here.
     */
    public void execute(Runnable runnable) {
        
        long start = System.currentTimeMillis();
{
        executor.execute(runnable);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    
}    }
}
