package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp event listener of RequestHelper's client: reports how long each call took, and the calls that
 * failed, to the app log.
 */
public class ReportingEventListener extends EventListener {

    private static final String TAG = RequestHelper.logTag;

    private long callStartNanos;

    public static EventListener.Factory get() {
        return call -> new ReportingEventListener();
    }

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        if (LogHelper.isEnabled()) {
            LogHelper.debugChunked(TAG, call.request().url() + " " + elapsedMillis() + "ms");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (LogHelper.isEnabled()) {
            LogHelper.debugChunked(TAG, call.request().url() + " " + elapsedMillis() + "ms " + ioe);
        }
    }

    private long elapsedMillis() {
        return (System.nanoTime() - callStartNanos) / 1_000_000L;
    }
}
