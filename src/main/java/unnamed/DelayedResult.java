package unnamed;

/**
 * A result that arrives late or not at all: the callback gets the result when it comes, or the timeout value
 * once the wait (seconds) has passed, whichever is first; then the after-callback runs (it unregisters it).
 */
public class DelayedResult<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final T timeoutValue;
    private final Runnable timeout;
    private Runnable afterCallback;
    private boolean delivered;

    public DelayedResult(ResultCallback<T> delegate, int waitSeconds, T timeoutValue) {
        this.delegate = delegate;
        this.timeoutValue = timeoutValue;
        this.timeout = () -> onResult(this.timeoutValue);
        MainThreadRunner.postDelayed(timeout, waitSeconds * 1000L);
    }

    public void setAfterCallback(Runnable afterCallback) {
        this.afterCallback = afterCallback;
    }

    @Override
    public void onResult(T result) {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        MainThreadRunner.cancel(timeout);
        delegate.onResult(result);
        if (afterCallback != null) {
            afterCallback.run();
        }
    }
}
