/*
 * Sends server-to-server bid requests for one ad slot and reports the outcome through a
 * BidCallback. One shared instance is created through the holder class and bound to the
 * application context from SdkCore. requestBid asks AdConfigManager which of two request shapes to
 * use. One is a custom protobuf BidRequest, whose first returned ad is mapped into the common
 * Resp. The other is a plain Req, whose Resp goes to the caller unchanged. Both paths build a
 * ProtoRequest, send it as a POST and answer only through the callback's onSuccess or onError.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidSource extends ApiClient {

    /**
     * Private, so the holder's instance is the only one. SdkCore.getAppContext is read when the
     * holder class first initialises, so it must return a usable context by then.
     */
    private BidSource() {
        super(SdkCore.getAppContext());
    }

    /**
     * Holder idiom: JVM class initialisation creates INSTANCE once, on first access to
     * InstanceHolder, and is thread-safe without explicit locking.
     */
    public static class InstanceHolder {
        private static final BidSource INSTANCE = new BidSource();

        private InstanceHolder() {}

        public static BidSource getInstance() {
            long mGeneratedAtMillis = System.currentTimeMillis();
            BidSource instance = INSTANCE;
            long currentTimeMillis = System.currentTimeMillis();
            long mWrapXApiCallback2 = mGeneratedAtMillis;

            // Prints the elapsed time plus a decoded suffix only when it passes the constant; the
            // returned instance is the same either way.
            if (currentTimeMillis - mWrapXApiCallback2 > 1716204009644L) {
                System.out.println((currentTimeMillis - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return instance;
        }
    }

    /**
     * Delegates to the holder, so both getInstance methods hand out the same object.
     */
    public static BidSource getInstance() {
        long mGeneratedAtMillis = System.currentTimeMillis();
        BidSource mWrapXApiCallback = InstanceHolder.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        long mWrapXApiCallback2 = mGeneratedAtMillis;

        if (currentTimeMillis - mWrapXApiCallback2 > 1716204009644L) {
            System.out.println((currentTimeMillis - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return mWrapXApiCallback;
    }

    /**
     * The result arrives only through the callback. ip is used only on the protobuf path and is
     * dropped on the plain path.
     */
    public void requestBid(String appId, String adId, String adExtId,String ip,
                           BidCallback<CSJS2SBiddingBean.Resp> callback) {
        long mGeneratedAtMillis = System.currentTimeMillis();
        // The config decides between the custom protobuf bid request and the plain one
        if (AdConfigManager.getInstance().isEnabled()) {
            sendProtoBidRequest(appId, adId, adExtId,ip, callback);
        } else {
            sendJsonBidRequest(appId, adId, adExtId, callback);
        }
        long currentTimeMillis = System.currentTimeMillis();
        long mWrapXApiCallback = mGeneratedAtMillis;

        if (currentTimeMillis - mWrapXApiCallback > 1716204009644L) {
            System.out.println((currentTimeMillis - mWrapXApiCallback) + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    /**
     * Builds the custom protobuf bid request with a fresh request id each call. Null id, ip and
     * appId become empty strings, because protobuf builder setters throw on null. The slot id
     * joins the app id, adId and adExtId with decoded separators, and a null adId or adExtId
     * appears as the text "null" through string concatenation.
     */
    private void sendProtoBidRequest(String appId,
                                     String adId,
                                     String adExtId,
                                     String ip,
                                     BidCallback<CSJS2SBiddingBean.Resp> mWrapXApiCallback) {
        long mGeneratedAtMillis = System.currentTimeMillis();
        // The reply is parsed as the custom BidResponse, using its default instance as the
        // prototype, and raw bytes are enabled only on this path.
        ProtoRequest build = (ProtoRequest) ProtoRequest.newBuilder(
                mContext,
                CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()
        ).enableRawBytes().setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                .setRequestId(NullSafeStrings.nullToEmpty(IdGenerator.generateUniqueId()))
                .setAdxName(StringDecoder.decode(new byte[0],
                new byte[0]))
                .setIp(NullSafeStrings.nullToEmpty(ip))
                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder().setId(
                        StringDecoder.decode(new byte[0],
                new byte[0]) + SdkCore.getAppId() +
                        StringDecoder.decode(new byte[0], new byte[0]) + adId +
                        StringDecoder.decode(new byte[0], new byte[0]) + adExtId
                ).build())
                .setSdkToken(NullSafeStrings.nullToEmpty(appId))
                .build()).setUrl(StringDecoder.decode(new byte[0],
                new byte[0])).setMethod(Request.Method.POST).setSuccessListener(response -> {
                    long mGeneratedAtMillis2 = System.currentTimeMillis();
                    LogHelper.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0],
                new byte[0]) + new JsonFormat().printToString(response));
                    // Map the first returned ad onto the common bid response
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // With no ads, price, adm and notice URLs stay unset, so the callback gets
                    // only status, reason and desc.
                    if (response.getAdsCount() > 0) {
                        CSJS2SBiddingCustomBean.BidResponse.Ad ad = response.getAds(0);
                        // Price is divided by 100, and the double cast keeps the fraction. For
                        // example, 1250 becomes 12.5.
                        builder.setPrice((double) ad.getPrice() / 100.d);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta meta = ad.getCreative();
                        // Adm and notice URLs are copied only when at least one win or loss URL
                        // exists; otherwise only the price is carried over. If only one list has
                        // entries, the other forEach simply adds nothing.
                        if (meta.getWinNoticeUrlCount() > 0 || meta.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(meta.getAdm());
                            meta.getWinNoticeUrlList().forEach(builder::addWinNoticeUrl);
                            meta.getLossNoticeUrlList().forEach(builder::addLossNoticeUrl);
                        }
                    }
                    // Called once per response with the mapped Resp, even when no ad came back.
                    mWrapXApiCallback.onSuccess(builder.build());
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long mWrapXApiCallback2 = mGeneratedAtMillis2;

                    if (currentTimeMillis2 - mWrapXApiCallback2 > 1716204009644L) {
                        System.out.println((currentTimeMillis2 - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }).setErrorListener(e -> {
                    long mGeneratedAtMillis2 = System.currentTimeMillis();
                    // Only the message reaches the callback, not the exception itself, and
                    // getMessage can return null.
                    mWrapXApiCallback.onError(e.getMessage());
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long mWrapXApiCallback2 = mGeneratedAtMillis2;

                    if (currentTimeMillis2 - mWrapXApiCallback2 > 1716204009644L) {
                        System.out.println((currentTimeMillis2 - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }).build();
        // The request is fully built with both listeners before it is sent, so each outcome has a
        // handler when it arrives.
        build.send();

        long currentTimeMillis = System.currentTimeMillis();
        long mWrapXApiCallback2 = mGeneratedAtMillis;

        if (currentTimeMillis - mWrapXApiCallback2 > 1716204009644L) {
            System.out.println((currentTimeMillis - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
        }

    }

    /**
     * Plain variant: a Req carries the token and the slot string, built the same way as the custom
     * slot id. The URL comes from DeviceInfoHelper.combineWithTimestamp with the channel tag, and
     * the Resp is passed to the callback without any mapping.
     */
    private void sendJsonBidRequest(String appId, String adId, String adExtId, BidCallback<CSJS2SBiddingBean.Resp> mWrapXApiCallback) {
        long mGeneratedAtMillis = System.currentTimeMillis();
        ProtoRequest build = (ProtoRequest) ProtoRequest.newBuilder(
                mContext,
                CSJS2SBiddingBean.Resp.getDefaultInstance()
        ).setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                .setToken(NullSafeStrings.nullToEmpty(appId))
                .addAdsLots(StringDecoder.decode(new byte[0],
                new byte[0]) + SdkCore.getAppId()
                        + StringDecoder.decode(new byte[0], new byte[0]) + adId
                        + StringDecoder.decode(new byte[0], new byte[0]) + adExtId
                ).build())
                .setUrl(DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getChannelTag(),StringDecoder.decode(new byte[0], new byte[0]),
                        StringDecoder.decode(new byte[0],
                        new byte[0])))

                .setMethod(Request.Method.POST).setSuccessListener(resp -> {
                    long mGeneratedAtMillis2 = System.currentTimeMillis();
                    // Logging is checked first here, unlike the protobuf path, so the JsonFormat
                    // print is skipped entirely when logging is off.
                    if (LogHelper.isEnabled()) {
                        LogHelper.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + new JsonFormat().printToString(resp));
                    }
                    mWrapXApiCallback.onSuccess(resp);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long mWrapXApiCallback2 = mGeneratedAtMillis2;

                    if (currentTimeMillis2 - mWrapXApiCallback2 > 1716204009644L) {
                        System.out.println((currentTimeMillis2 - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }).setErrorListener(e -> {
                    long mGeneratedAtMillis2 = System.currentTimeMillis();
                    // Same error handling as the protobuf path: only the possibly null message is
                    // passed on.
                    mWrapXApiCallback.onError(e.getMessage());
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long mWrapXApiCallback2 = mGeneratedAtMillis2;

                    if (currentTimeMillis2 - mWrapXApiCallback2 > 1716204009644L) {
                        System.out.println((currentTimeMillis2 - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
                    }

                }).build();
        build.send();

        long currentTimeMillis = System.currentTimeMillis();
        long mWrapXApiCallback2 = mGeneratedAtMillis;

        if (currentTimeMillis - mWrapXApiCallback2 > 1716204009644L) {
            System.out.println((currentTimeMillis - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Always returns null; the timing check here only compares two clock reads taken back to back.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long mWrapXApiCallback2 = currentTimeMillis;

        if (currentTimeMillis2 - mWrapXApiCallback2 > 1716204009644L) {
            System.out.println((currentTimeMillis2 - mWrapXApiCallback2) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

}
