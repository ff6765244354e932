/*
 * Builds and POSTs request bodies to an endpoint whose URL is composed from the current locale
 * tag, getFunName and a per-call name. getUrl passes those three pieces to
 * DeviceInfoHelper.combineWithTimestamp, and each sender first resolves its URL, then fills a
 * JSONObject and hands it to a request builder. sendPageEvent and sendEvent use the inherited
 * requestBuilder and send with sendPlain. postRequest gathers device and environment facts and
 * sends them through JsonApiRequest with the caller's listeners. Exceptions thrown while building
 * or sending are caught and only printed, so callers never see them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Callbacks.ErrorListener;
import unnamed.Callbacks.SuccessListener;

/**
 * Overrides getFunName and getUrl to fix this sender's endpoint; mContext and requestBuilder are
 * inherited from ApiClient.
 */
public class ArticleRequestSender extends ApiClient {

    public ArticleRequestSender(Context context) {
        super(context);
    }

    /**
     * Supplies the fixed middle part that getUrl places between the locale tag and the per-call
     * name.
     */
    @Override
    public String getFunName() {
        long startTime3 = System.currentTimeMillis();

        String ret = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        long dur3 = System.currentTimeMillis() - startTime3;
        if (dur3 > 1716204009441L)
            System.out.println(dur3 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public String getUrl(String fun) {
        long startTime2 = System.currentTimeMillis();

        // The locale is read on every call, so a locale change between two calls produces a
        // different URL. This call sits outside the senders' try blocks, so an exception here
        // reaches the caller.
        String ret = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getLocaleTag(), getFunName(), fun);
        long dur2 = System.currentTimeMillis() - startTime2;
        if (dur2 > 1716204009441L)
            System.out.println(dur2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Sends one event type for one ad slot. Either listener forwards the result to
     * AdEventReporter2.reportAdEvent: the fourth argument is true on success and false on error,
     * so each completed request gives one local report.
     */
    public void sendPageEvent(final int actEventType, final String slotId) {
        long _sTime = System.currentTimeMillis();

        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), actEventType);
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), slotId);
            // The chain sets the URL, the params, both listeners and POST before build; sendPlain
            // then dispatches the request, and the listener matching the outcome is invoked.
            requestBuilder()
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessListener(new SuccessListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            long _sTime = System.currentTimeMillis();

                            LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actEventType + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            // Only this success path passes true as the last argument; the error
                            // path below passes false.
                            AdEventReporter2.reportAdEvent(actEventType, slotId, false, true);
                            long dur = System.currentTimeMillis() - _sTime;
                            if (dur > 1716204009441L)
                                System.out.println(dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(new ErrorListener() {
                        @Override
                        public void onError(VolleyError volleyError) {
                            long _sTime = System.currentTimeMillis();

                            // getMessage can be null, in which case string concatenation logs the
                            // text "null".
                            String errMessage = volleyError.getMessage();
                            LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errMessage);
                            AdEventReporter2.reportAdEvent(actEventType, slotId, false, false);

                            long dur = System.currentTimeMillis() - _sTime;
                            if (dur > 1716204009441L)
                                System.out.println(dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .build()
                    .sendPlain();
        } catch (Exception e) {
            // Any JSON or build failure is swallowed, so nothing is sent and the caller gets no
            // signal.
            e.printStackTrace();
        }

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009441L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Same request shape as sendPageEvent, but it carries only the event type, and neither
     * listener calls AdEventReporter2; both only log.
     */
    public void sendEvent(final int actEventType) {
        long _sTime = System.currentTimeMillis();

        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), actEventType);
            requestBuilder()
                    .setUrl(url)
                    .setParams(params)
                    .setSuccessListener(new SuccessListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            long _sTime = System.currentTimeMillis();

                            LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            long dur = System.currentTimeMillis() - _sTime;
                            if (dur > 1716204009441L)
                                System.out.println(dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(new ErrorListener() {
                        @Override
                        public void onError(VolleyError volleyError) {
                            long _sTime = System.currentTimeMillis();

                            String errMessage = volleyError.getMessage();
                            LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errMessage);

                            long dur = System.currentTimeMillis() - _sTime;
                            if (dur > 1716204009441L)
                                System.out.println(dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .build()
                    .sendPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009441L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Collects device and environment fields and posts them with the caller's own listeners, so
     * handling the response belongs entirely to the caller.
     */
    public void postRequest(SuccessListener<JSONObject> listener,
                            ErrorListener errorListener) {
        long _sTime = System.currentTimeMillis();

        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();

            // 设备基础信息
            String userAgent = DeviceInfo.getUserAgent();
            String channel = DeviceInfo.getChannel();
            // User agent and channel are URL-encoded and added only when TextUtils.isEmpty is
            // false; a null value therefore leaves the key out instead of putting null into the
            // JSON.
            if (!TextUtils.isEmpty(userAgent)) {
                params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }

            if (!TextUtils.isEmpty(channel)) {
                params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), URLEncoder.encode(channel));
            }

            // The first-open time is always sent, whatever value DeviceInfo returns.
            long firstOpenTime = DeviceInfo.getFirstOpenTime(mContext);
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), firstOpenTime);

            // These three boolean flags are added unconditionally.
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(mContext));
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), DeviceInfo.isDevelopmentEnabled(mContext));
            params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), NetworkUtils3.hasNetworkInterface());
            // The SIM readiness flag is included only when isStateInRange returns false.
            if (!EnvironmentCheck.StateValidator.isStateInRange()) {
                params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }

            // When isStateValid returns false and RemoteConfigManager has a non-empty selected
            // URL, that URL is sent wrapped in a one-element JSONArray.
            if (!EnvironmentCheck.StateValidator.isStateValid()) {
                String url2 = RemoteConfigManager.getInstance().getSelectedUrl();
                if (!TextUtils.isEmpty(url2)) {
                    JSONArray data = new JSONArray();
                    data.put(url2);
                    params.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), data);
                }
            }
            // The full parameter object is logged before sending. setMethod(1) on the builder that
            // follows is the value of Volley's Request.Method.POST.
            LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + params.toString());
            ((JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                    .setRequestUrl(url)
                    .setParams(params)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .create()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009441L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }
}
