/*
 * Creates Volley request queues that send over OkHttp and cache to disk. It keeps two lazily built
 * shared queues: one application-scoped and one built from the first caller's context.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueueProvider {

    private static RequestQueue contextRequestQueue;
    private static RequestQueue appRequestQueue;
    private static RequestQueue cachedQueue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getAppRequestQueue() {
        // Pool size is the processor count minus one, capped at 4: 8 processors give 4 threads, 3
        // give 2.
        int numThread = Runtime.getRuntime().availableProcessors() - 1;

        if (appRequestQueue == null) {
            appRequestQueue = createRequestQueue(AppHelper.getApplication(), Math.min(4, numThread));
        }
        return appRequestQueue;
    }

    public static synchronized RequestQueue getContextRequestQueue(Context context) {
        int numThread = Runtime.getRuntime().availableProcessors() - 1;
        // Only the first call's context is used, and later callers get the same queue. Here the
        // size is at least 6: 8 processors give 7, 4 give 6.
        if (contextRequestQueue == null) {
            contextRequestQueue = createRequestQueue(context, Math.max(6, numThread));
        }
        return contextRequestQueue;
    }

    public static RequestQueue createRequestQueue(Context context, int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        BasicNetwork network = new BasicNetwork(new VolleyOkHttpStack(okHttpClient.build()));
        // Responses are delivered on AsyncTask.SERIAL_EXECUTOR, so callbacks run one at a time off
        // the main thread; every call builds and starts a new queue.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir),
                network, threadPoolSize, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        requestQueue.start();
        return requestQueue;
    }
}
