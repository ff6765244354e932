/*
 * Sends a server-to-server bid request for one placement and hands the outcome to a BidCallback as
 * a protobuf Resp. requestBid chooses the route on each call from AdConfigManager: when it is
 * enabled, sendBidRequest posts a JSON body through the shared Volley queue and rebuilds a Resp
 * from the JSON reply field by field; otherwise sendFallbackRequest sends a protobuf Req through
 * ProtoRequest and passes the parsed Resp straight on. Both routes are asynchronous and report
 * failures as a message string through callback.onError. A shared instance is reached through
 * getInstance, backed by the holder class.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequestManager extends ApiClient {

    /**
     * Overrides the ApiClient hook with the name string produced by StringDecoder.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHost() {
        // The host is the channel tag from DeviceInfoHelper, which sendFallbackRequest also uses
        // as the base of its request URL.
        long startTime = System.currentTimeMillis();
        String result = DeviceInfoHelper.getChannelTag();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first call to get(), and JVM class initialization runs that construction once even
     * under concurrent first calls.
     */
    public static class InstanceHolder {
        private static final BidRequestManager INSTANCE = new BidRequestManager();
        private InstanceHolder() {
        }

        public static BidRequestManager get() {
            long startTime = System.currentTimeMillis();
            BidRequestManager result = INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009960L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Hands the application context from SdkCore to ApiClient; sendFallbackRequest later reads the
     * inherited mContext when it builds its ProtoRequest.
     */
    public BidRequestManager() {
        super(SdkCore.getAppContext());
    }

    /**
     * 获取 BidRequestManager 单例实例
     */
    public static BidRequestManager getInstance() {
        // Delegates to the holder so the instance is created lazily on first use.
        long startTime = System.currentTimeMillis();
        BidRequestManager result = InstanceHolder.get();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送实时竞价请求
     */
    public final void requestBid(String token,
                                 String posId,
                                 String deviceInfo,
                                 BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read again on every call, so a config change takes effect on the next bid.
        // In this branch the ad URL from the config goes into the JSON body as the domain field;
        // it is not the address the request is posted to.
        if (AdConfigManager.getInstance().isEnabled()) {
            sendBidRequest(token,
                    posId,
                    AdConfigManager.getInstance()
                            .getAdUrl(),
                    deviceInfo,
                    callback);
        } else {
            // This route sends only the token and placement id; deviceInfo is not used.
            sendFallbackRequest(token, posId, callback);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendFallbackRequest(String token,
                                     String posId,
                                     BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // Long.parseLong throws NumberFormatException for a null or non-numeric posId. That
        // happens while the request is being built, outside any catch, so it reaches the caller of
        // requestBid rather than callback.onError. The token goes through nullToEmpty because
        // protobuf setters reject null.
        final ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(mContext,
                KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(NullSafeStrings.nullToEmpty(token))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId))
                                .build())
                        .build())
                .setUrl(DeviceInfoHelper
                        .combineWithTimestamp(DeviceInfoHelper.getChannelTag(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setPriority(1)
                .setSuccessListener(new Callbacks.SuccessListener<KuaiShouS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                        long startTime = System.currentTimeMillis();
                        // The response is converted to JSON text only when logging is on, so that
                        // cost is skipped otherwise; the Resp is then forwarded unchanged.
                        if (LogHelper.isEnabled()) {
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                        }
                        callback.onSuccess(resp);
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009960L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        // Only the error's message is passed on, and getMessage can return null,
                        // so the callback may receive a null string.
                        callback.onError(volleyError.getMessage());
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1716204009960L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        // The request is dispatched asynchronously; requestBid returns before either listener
        // runs.
        request.send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendBidRequest(String token,
                                String posId,
                                String domain,
                                String deviceInfo,
                                BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The listeners capture this one value and use it only for logging, while the same string
        // is the address the POST is sent to.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This try covers building the JSON body and enqueueing the request, so a JSONException
        // from put or a failure in add is reported through the catch at the end rather than thrown
        // to the caller.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            JSONArray impArray = new JSONArray();
            JSONObject impInfo = new JSONObject();
            // posId is sent here as the original string, while the fallback route parses it to a
            // long.
            impInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            impInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // The impression array always holds exactly one entry, at index 0.
            impArray.put(0, impInfo);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impArray);
            // The URL and the body are logged between two chunked verbose lines, and the response
            // and error listeners repeat that pattern.
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // JsonObjectRequest serializes json as the POST body and parses the reply as a
            // JSONObject before calling onResponse.
            RequestQueues.getSharedQueue(SdkCore.getAppContext())
                    .add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,
                            url,
                            json, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            long startTime = System.currentTimeMillis();
                            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                // optLong and optString fall back to the given default when a key
                                // is missing or has the wrong type, so a partial reply still
                                // builds a Resp. For example, a reply with no llsid key gives
                                // llsid -1.
                                long result = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                                String errorMsg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                long llsid = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                                KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                        .setResult(result)
                                        .setErrorMsg(errorMsg)
                                        .setLlsid(llsid)
                                        .setEgid(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setCookie(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setImpAdInfo(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setExtra(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                // optJSONArray returns null when the key is absent or not an
                                // array, and optJSONObject returns null for entries that are not
                                // objects, so those cases add no AdBids. A missing creative id
                                // defaults to -1, and missing ecpm and bid ecpm default to 0.
                                JSONArray adBidsArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adBidsArray != null && adBidsArray.length() > 0) {
                                    for (int i = 0; i < adBidsArray.length(); i++) {
                                        JSONObject adBidObj = adBidsArray.optJSONObject(i);
                                        if (adBidObj != null) {
                                            KuaiShouS2SBiddingBean.AdBids.Builder adBidBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                    .setCreativeId(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                                    .setEcpm(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                    .setBidEcpm(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                    .setWinNoticeUrl(adBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setLossNoticeUrl(adBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                            responseBuilder.addAdBids(adBidBuilder.build());
                                        }
                                    }
                                }
                                // The request id is llsid as text: llsid 12345 gives "12345", and
                                // a missing llsid gives "-1".
                                KuaiShouS2SBiddingBean.Resp response = KuaiShouS2SBiddingBean.Resp.newBuilder()
                                        .setRequestId("" + llsid)
                                        .setKsOriginResponse(responseBuilder.build())
                                        .build();

                                callback.onSuccess(response);
                            } catch (Exception e) {
                                callback.onError(e.getMessage());
                            }
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716204009960L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            long startTime = System.currentTimeMillis();
                            // msg starts as a decoded default and is replaced by the error's
                            // message when volleyError is non-null; since getMessage can return
                            // null, callback.onError may still receive null.
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (volleyError != null) {
                                msg = volleyError.getMessage();
                            }
                            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callback.onError(msg);
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1716204009960L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }));
        } catch (Exception e) {
            // Reached only for failures before or during enqueueing; in that case no request is
            // sent and neither Volley listener runs.
            callback.onError(e.getMessage());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009960L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
