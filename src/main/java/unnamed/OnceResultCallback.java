/*
 * Wraps a ResultCallback so that only the first onResult call is forwarded to the delegate and
 * every later call is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final AtomicBoolean      delivered;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet lets only one caller flip the flag, even under concurrent calls. With a
        // null delegate, the first result is still consumed and discarded.
        if (delivered.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(t);
        }
        // Logs the call duration once it passes the threshold
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009398L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
