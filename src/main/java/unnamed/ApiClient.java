/*
 * Provides an abstract base for API clients that all share one Volley request queue. The
 * constructor stores the application context and the shared queue from RequestQueues. The URL
 * helpers pass a host tag from DeviceInfoHelper, the subclass's function name and a path to
 * DeviceInfoHelper.combineWithTimestamp. get and post hand the request to RequestHelper3 with this
 * client as the first argument. Builders from requestBuilder tag their requests with this
 * instance, which is how destroy cancels only this client's requests. After destroy, the context
 * and queue fields are null, so builders created later receive nulls.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

/**
 * API 调用入口
 */
public abstract class ApiClient {
    public static final int DEFAULT_AD_TIMEOUT = 5000;

    public static final int NO_RETRY    = 0;
    public static final int RETRY_ONE_TIME = 1;

    /**
     * Comes from RequestQueues.getSharedQueue, so other clients use the same queue; destroy only
     * cancels this client's requests and sets the field to null.
     */
    public RequestQueue mRequestQueue;
    public Context mContext;

    public ApiClient(Context context) {
        // Keeps the application context instead of the caller's, so the client does not hold on to
        // a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        mRequestQueue = RequestQueues.getSharedQueue(mContext);
    }

    /**
     * 取消队列中本客户端发出的请求并释放引用（队列为各客户端共用）
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (null != mRequestQueue) {
            // The filter compares tags by identity (==), so it cancels only requests whose tag is
            // this exact instance, such as those built through requestBuilder; other clients'
            // requests on the shared queue keep running.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long startTime = System.currentTimeMillis();
                    long tempTime = System.currentTimeMillis() - startTime;
                    if (tempTime > 1716204010039L) System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return request.getTag() == ApiClient.this;
                }
            });
            // With the field null, a second destroy call skips the cancel step.
            mRequestQueue = null;
        }

        mContext = null;
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public RequestHelper2.RequestBuilder2 requestBuilder() {
        long startTime = System.currentTimeMillis();
        // Tagging with this instance, rather than getTag's string, is what lets destroy's identity
        // filter find these requests.
        RequestHelper2.RequestBuilder2 rc = RequestHelper2.RequestBuilder2.newBuilder(mContext, mRequestQueue).setTag(this);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    /**
     * Returns the simple class name, a string; it is not the object that requestBuilder sets as
     * the Volley request tag.
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String rc = getClass().getSimpleName();
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    /**
     * The subclass supplies the name passed as the second argument to combineWithTimestamp by
     * getUrl(String), getHostCommerceNew, getHostXmsensors and getNewUrl.
     */
    public abstract String getFunName();

    /**
     * Overriding this changes only the two getUrl forms; the other URL helpers read their host
     * tags straight from DeviceInfoHelper.
     */
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String rc = DeviceInfoHelper.getRegionTag();
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    public String getUrl(String path) {
        long startTime = System.currentTimeMillis();
        // Delegates to the two-argument form, so getUrl(path) equals getUrl(getFunName(), path).
        String rc = getUrl(getFunName(), path);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }
    public String getUrl(String funName, String path) {
        long startTime = System.currentTimeMillis();
        String rc = DeviceInfoHelper.combineWithTimestamp(getHost(), funName, path);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    public String getHostCommerceNew(String path) {
        long startTime = System.currentTimeMillis();
        // Differs from getHostXmsensors and getNewUrl only in the host tag: carrier, address and
        // version tag respectively.
        String rc = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getCarrierTag(), getFunName(), path);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    public String getHostXmsensors(String path) {
        long startTime = System.currentTimeMillis();
        String rc = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getAddressTag(), getFunName(), path);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        String rc = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getVersionTag(), getFunName(), path);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

    /**
     * GET 请求，结果通过 listener 回调
     */
    public <T extends BaseModel> void get(Object tag, String path, Class<T> cls,
                                            @Nullable ResponseCallback<JSONObject> ticketCallback,
                                             @NonNull ResponseCallback<ApiResult<T>> listener) {
        long startTime = System.currentTimeMillis();
        // Method code 0 matches Volley's Request.Method.GET; post passes 1, which matches
        // Request.Method.POST.
        RequestHelper3.requestModel(this, tag, 0, path, cls, ticketCallback, listener);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L) System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * POST 请求，结果通过 listener 回调
     */
    public <T extends BaseModel> void post(Object tag, String path, Class<T> cls,
                                             @Nullable ResponseCallback<JSONObject> ticketCallback,
                                              @NonNull ResponseCallback<ApiResult<T>> listener) {
        long startTime = System.currentTimeMillis();
        RequestHelper3.requestModel(this, tag, 1, path, cls, ticketCallback, listener);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010039L) System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
