/*
 * Lazily creates one shared SingletonHelper per class loader, using double-checked locking on the
 * volatile instance field. The Context passed to getInstance is only handed on by the call that
 * creates the instance. Later calls return the existing object, whatever context they pass.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class SingletonHelper {
    /**
     * 注意加volatile关键字，防止编译重排序情况下多个线程获取到未初始化完成的对象
     */
    private volatile static SingletonHelper instance;

    private SingletonHelper(Context context) {
    }

    public void track(String s) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingletonHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // Unsynchronized fast path: once instance is set, callers skip the lock entirely.
        if (instance == null) {
            try {
                synchronized (SingletonHelper.class) {
                    // This second check inside the lock stops two threads that both saw null from
                    // each building an instance.
                    if (instance == null) {
                        instance = new SingletonHelper(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The throwable is rethrown unchanged. Because instance was never assigned, a
                // later call will try to create it again.
                throw e;
            }
        }
        // A single volatile read into a local, so the value returned is the one that was just
        // published.
        SingletonHelper result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
