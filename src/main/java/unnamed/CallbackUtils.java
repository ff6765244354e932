/*
 * Delivers a success result or a failure message to a Callback2 by passing the call to
 * ThreadHelper.runOnMain instead of calling it directly. Both methods do nothing for a null
 * callback. Each one captures the callback and its payload as final values inside an anonymous
 * Runnable, so the Runnable can use them after the method returns.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 一个通用的回调通知工具类。
 */
public class CallbackUtils {

    /**
     * 通知回调成功
     *
     * @param callback 回调接口
     * @param result   返回的数据结果
     * @param <T>      结果类型
     */
    public static <T> void notifySuccess(@Nullable final Callback2<T> callback, final T result) {
        long enterTime2 = System.currentTimeMillis();
        if (callback != null) {
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long enterTime2 = System.currentTimeMillis();
                    callback.onSuccess(result);
                    long enterTime1 = System.currentTimeMillis();
                    if (enterTime1 - enterTime2 > 1716204010042L) {
                        System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010042L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知回调失败
     *
     * @param callback 回调接口
     * @param message  错误信息
     */
    public static void notifyFailure(@Nullable final Callback2 callback, final String message) {
        long enterTime2 = System.currentTimeMillis();
        if (callback != null) {
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long enterTime2 = System.currentTimeMillis();
                    callback.notifyFailure(message);
                    long enterTime1 = System.currentTimeMillis();
                    if (enterTime1 - enterTime2 > 1716204010042L) {
                        System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010042L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
