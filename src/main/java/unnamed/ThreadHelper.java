/*
 * Static helpers that send Runnables to a shared async executor, to the main thread, or to a
 * single background HandlerThread started lazily. The main and background Handlers are created on
 * first use under the class lock and reused by later posts. The remove methods act only once the
 * matching Handler exists, so cancelling before any post does nothing. Every entry point returns
 * quietly on a null Runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelper {

    /**
     * Hands the task to TaskExecutor.executeAsync; a null task returns early, so the executor
     * never sees it.
     */
    public static void executeTask(Runnable task) {
       long mills = System.currentTimeMillis();

       if (task == null) {
           long interval = System.currentTimeMillis() - mills;
           if (interval > 1716204010067L) {
               System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }

           return;
       }

       TaskExecutor.executeAsync(task);

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shared by postMain, postMainDelayed, runOnMain and removeMainCallbacks; created once and
     * bound to the main Looper.
     */
    private static Handler mainHandler;
    /**
     * Started once in ensureBackgroundHandler; no method in this class quits it, so its Looper
     * keeps running after the first background post.
     */
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    /**
     * With alwaysPost false and the caller already on the main thread, the runnable runs before
     * this returns; otherwise it is queued. Example: a call from a worker thread with alwaysPost
     * false still posts.
     */
    public static void postMain(final Runnable runnable, boolean alwaysPost) {
       long mills = System.currentTimeMillis();

       if (runnable == null) {
           long interval = System.currentTimeMillis() - mills;
           if (interval > 1716204010067L) {
               System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }

           return;
       }

       // Double-checked creation: the outer test avoids the lock once the Handler exists, and the
       // inner test stops two threads that both saw null from creating two Handlers.
       if (mainHandler == null) {
          try {
              synchronized (ThreadHelper.class) {
                  if (mainHandler == null) {
                      mainHandler = new Handler(Looper.getMainLooper());
                  }
              }
          } catch (Throwable e) {
              // The Throwable is rethrown after the timing check, so the caller still sees the
              // failure and mainHandler stays null for the next call to retry.
              long interval = System.currentTimeMillis() - mills;
              if (interval > 1716204010067L) {
                  System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              throw e;
          }
       }

        // Run directly if we are on the main thread and posting is not forced
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            runnable.run();
        } else {
            // Otherwise, post to the main thread
            mainHandler.post(runnable);
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds the background Handler once under the class lock; the thread must be started before
     * getLooper, which waits until that thread's Looper is ready.
     */
    private static void ensureBackgroundHandler() {
        long mills = System.currentTimeMillis();

        if (backgroundHandler == null) {
            try {
                synchronized (ThreadHelper.class) {
                    if (backgroundHandler == null) {
                        // The thread name comes from StringDecoder.decode.
                        backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        backgroundThread.start();
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long interval = System.currentTimeMillis() - mills;
                if (interval > 1716204010067L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The delay is measured by Handler.postDelayed; the first call also creates and starts the
     * background thread before posting.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        long mills = System.currentTimeMillis();

        if (runnable == null) {
           long interval = System.currentTimeMillis() - mills;
           if (interval > 1716204010067L) {
               System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }

           return;
       }

       ensureBackgroundHandler();
       backgroundHandler.postDelayed(runnable, delayMillis);

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Uses the synchronized ensureMainHandler instead of postMain's double-checked block; both
     * paths create the same single main Handler.
     */
    public static void postMainDelayed(final Runnable runnable, long delayMillis) {
        long mills = System.currentTimeMillis();

        if (runnable == null) {
           long interval = System.currentTimeMillis() - mills;
           if (interval > 1716204010067L) {
               System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }

           return;
       }

       ensureMainHandler();
       mainHandler.postDelayed(runnable, delayMillis);

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always queues, even when called on the main thread, so the runnable runs only after the
     * current main-thread work returns.
     */
    public static void runOnMain(final Runnable runnable) {
        long mills = System.currentTimeMillis();

        postMain(runnable, true);

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A static synchronized method locks ThreadHelper.class, the same lock the double-checked
     * blocks use, so the two ways of creating mainHandler cannot create two Handlers at once.
     */
    private static synchronized void ensureMainHandler() {
        long mills = System.currentTimeMillis();

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Removes only pending posts of this exact Runnable instance; runs already started are
     * unaffected, and nothing happens if the main Handler was never created.
     */
    public static void removeMainCallbacks(final Runnable runnable) {
        long mills = System.currentTimeMillis();

        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Cancels pending background posts of this Runnable instance; before the first background post
     * there is no Handler, so this does nothing.
     */
    public static void removeBackgroundCallbacks(final Runnable runnable) {
        long mills = System.currentTimeMillis();

        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204010067L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
