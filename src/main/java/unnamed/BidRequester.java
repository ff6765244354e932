/*
 * Builds a bid request that describes the app, one video impression and the device, sends it by
 * HTTP POST, and passes either a GDTS2SBiddingBean.Resp or an error message to a BidCallback.
 * requestBid picks the path from the AdConfigManager flag. One path serializes a BidRequest object
 * to JSON with fastjson, queues a Volley JsonObjectRequest, and rebuilds a Resp from the JSON
 * reply field by field. The other builds the same content as protobuf messages and sends them
 * through ProtoRequest, whose reply already arrives as a Resp. Both paths use the singleton
 * instance and the same network-type-to-number mapping, and report results from their listeners
 * after the request has been handed off.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton client. The private constructor hands ApiClient the application context from SdkCore,
 * so no other context can be supplied and no second instance can be created from outside.
 */
public final class BidRequester extends ApiClient {
    private BidRequester() {
        super(SdkCore.getAppContext());
    }
    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, on the first
     * getInstance call. JVM class initialization makes that creation run only once, even when
     * callers race.
     */
    public static class SingletonHolder {
        private static final BidRequester INSTANCE = new BidRequester();

        private SingletonHolder() {}

        public static BidRequester getInstance() {
            long beginTime = System.currentTimeMillis();
            BidRequester ins = SingletonHolder.INSTANCE;
            long usedTime = System.currentTimeMillis() - beginTime;
            // The elapsed time around the lookup is printed only when it exceeds this constant
            // threshold. The returned instance is the same either way.
            if (usedTime > 1716204009697L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ins;
        }
    }
    /**
     * Public entry point that delegates to the holder, so every call returns the same
     * BidRequester.
     */
    public static BidRequester getInstance() {
        long beginTime = System.currentTimeMillis();
        BidRequester ins = SingletonHolder.getInstance();
        long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1716204009698L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ins;
    }
    
    @Override
    public String getFunName() {
        // Always returns null, whatever ApiClient does with the value. The timing lines around it
        // do not change the result.
        long beginTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1716204009698L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    /**
     * Dispatches on AdConfigManager's flag. When it is enabled, the JSON path runs and receives
     * sign. Otherwise the protobuf path runs and sign is not passed on. Either way the method
     * returns once the request is handed off, and the callback fires later from a listener or from
     * a caught exception.
     */
    public void requestBid(String aid, String bid, String srid, String sign, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long beginTime = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isEnabled()) {
            requestBidWithDeviceInfo(aid, bid, srid, sign, callback);
        } else {
            requestBidViaProtobuf(aid, bid, srid, callback);
        }
        long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1716204009698L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void requestBidWithDeviceInfo(String aid, String bid, String srid, String sign, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long beginTime = System.currentTimeMillis();
        // Every call gets fresh ids from IdGenerator for the request and its single impression, so
        // two bids never share an id within this code.
        BidRequest request = new BidRequest();
        request.bidId = IdGenerator.generateUniqueId();
        BidRequest.Impression imp = new BidRequest.Impression();
        imp.impId = IdGenerator.generateUniqueId();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // The video size comes from the app screen. The device block below pairs the full screen
        // height with the app screen width, so the two blocks can differ on the same device.
        video.videoHeight = ScreenUtils.getAppScreenHeight();
        video.videoWidth = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagId = bid;
        List<BidRequest.Impression> imps = new ArrayList<>();
        imps.add(imp);
        request.impressions = imps;
        BidRequest.App bannerApp = new BidRequest.App();
        bannerApp.appId = aid;
        bannerApp.bundle = AppUtils.getAppPackageName();
        bannerApp.appName = AppUtils.getAppName();
        request.app = bannerApp;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Maps the network type to a number: Ethernet 1, WiFi 2, 2G 4, 3G 5, 4G 6. Any other type,
        // such as 5G, unknown or no network, falls to 0. For example, NETWORK_WIFI gives
        // connectionType 2.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // One IMEI value fills ifa as it is and didMd5 as its MD5 hex from HashUtils, so both
        // fields always describe the same identifier.
        String imei = DeviceInfo.getImei(SdkCore.getAppContext());
        device.ifa = imei;
        device.didMd5 = HashUtils.md5Hex(imei);
        // The ip field is filled with the sign argument exactly as the caller passed it.
        device.ip = sign;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // The extension carries the OAID read from SdkCore's key-value store and the id that
        // DeviceInfoHelper.resolveDeviceId returns.
        deviceExt.oaid = SdkCore.getKeyValueStore().getOaid();
        deviceExt.androidId = DeviceInfoHelper.resolveDeviceId(SdkCore.getAppContext());
        device.extension = deviceExt;
        request.device = device;
        BidRequest.BidExtension ext = new BidRequest.BidExtension();
        // srid reaches the server only as the buyerId of the request extension.
        ext.buyerId = srid;
        request.extension = ext;

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson turns the object into a string, and org.json parses it back, because
            // JsonObjectRequest takes an org.json JSONObject body. If either step or the queue add
            // throws, the catch at the end reports the message and nothing is sent.
            String reqString = JSON.toJSONString(request);
            JSONObject jsonObject = new JSONObject(reqString);
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // The request joins the shared queue from RequestQueues. The two lambdas run when the
            // reply or an error arrives, not during this method.
            RequestQueues.getSharedQueue(SdkCore.getAppContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                        long beginTime2 = System.currentTimeMillis();
                        LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // Top-level fields are read with optString and an empty-string
                            // default, so a missing key yields "" instead of reaching a protobuf
                            // setter as null.
                            GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // If seat is missing or empty, the loop is skipped and onSuccess still
                            // receives a Resp with no seatbids.
                            JSONArray seat = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (seat != null && seat.length() > 0) {
                                for (int seatIndex = 0; seatIndex < seat.length(); seatIndex++) {
                                    // Entries that are not JSON objects come back as null from
                                    // optJSONObject and are skipped without affecting the others.
                                    JSONObject jsonObject22 = seat.optJSONObject(seatIndex);
                                    if (jsonObject22 != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatbidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(jsonObject22.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                        JSONArray bidArray = jsonObject22.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (bidArray != null && bidArray.length() > 0) {
                                            for (int j = 0; j < bidArray.length(); j++) {
                                                JSONObject bidJson = bidArray.optJSONObject(j);
                                                if (bidJson != null) {
                                                    // The price string goes through Double.parseDouble,
                                                    // so a non-numeric price throws
                                                    // NumberFormatException, and the catch below
                                                    // discards the whole response. A missing h or w
                                                    // falls back to the request's device height or
                                                    // width. For example, a bid with no h gets the
                                                    // ScreenUtils.getScreenHeight value captured when
                                                    // the request was built.
                                                    GDTS2SBiddingBean.Bid bidBean = GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                            .setLurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setNurl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setId(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setImpid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCrid(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setBundle(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setH(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.height))
                                                            .setW(bidJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), request.device.width))
                                                            .build();
                                                    seatbidBuilder.addBid(bidBean);
                                                }
                                            }
                                        }
                                        // A seatbid is added even when its bid array was missing
                                        // or contained no objects, so it can reach the callback
                                        // with zero bids.
                                        builder.addSeatbid(seatbidBuilder.build());
                                    }
                                }
                            }
                            callback.onSuccess(builder.build());
                        } catch (Exception e) {
                            // Any parse failure ends in onError instead of onSuccess. The message
                            // passed on can be null when the exception carries none.
                            callback.onError(e.getMessage());
                        }
                        long usedTime2 = System.currentTimeMillis() - beginTime2;
                        if (usedTime2 > 1716204009698L) {
                            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    volleyError -> {
                        long beginTime2 = System.currentTimeMillis();
                        // Starts with a fixed message for a null error and replaces it with the
                        // error's own message otherwise. That message can itself be null.
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (volleyError != null) {
                            msg = volleyError.getMessage();
                        }
                        LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        LogHelper.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Errors are logged first and then forwarded, so the callback receives the
                        // same text the log showed.
                        callback.onError(msg);
                        long usedTime2 = System.currentTimeMillis() - beginTime2;
                        if (usedTime2 > 1716204009698L) {
                            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }));
        } catch (Exception e) {
            // Only reached for failures while building the JSON body or queuing the request.
            // Failures on the network side go through the error lambda instead.
            callback.onError(e.getMessage());
        }
        long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1716204009698L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Builds the same bid content as protobuf messages. sign is not a parameter here, and the
     * device carries neither an ip nor a hashed id.
     */
    private void requestBidViaProtobuf(String aid, String bid, String srid, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long beginTime = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        //设备联网类型
        //1：有线网络
        //2：WiFi
        //4：蜂窝数据 – 2G
        //5：蜂窝数据 – 3G
        //6：蜂窝数据 – 4G
        //0：未知
        int connectionType = 0;
        // Same mapping as the JSON path. connectionType stays 0 for any type not listed, such as
        // 5G.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }


        // NullSafeStrings.nullToEmpty wraps every string from an argument or a lookup, because
        // protobuf-java builder setters throw NullPointerException on null.
        GDTS2SBiddingBean.Ext extBean = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(NullSafeStrings.nullToEmpty(srid))
                .build();

        GDTS2SBiddingBean.App appBean = GDTS2SBiddingBean.App.newBuilder()
                .setId(NullSafeStrings.nullToEmpty(aid))
                .setBundle(NullSafeStrings.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(NullSafeStrings.nullToEmpty(AppUtils.getAppName()))
                .build();


        // The impression carries the caller's bid as its tag id, plus a video block sized to the
        // app screen, matching the JSON path.
        GDTS2SBiddingBean.Imp impBean = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(NullSafeStrings.nullToEmpty(bid))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();


        // Height is the full screen height and width is the app screen width, as in the JSON path.
        // ifa takes the IMEI unhashed.
        GDTS2SBiddingBean.Device deviceBean = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(NullSafeStrings.nullToEmpty(DeviceInfo.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(NullSafeStrings.nullToEmpty(DeviceInfo.getImei(SdkCore.getAppContext())))
                .setMake(NullSafeStrings.nullToEmpty(Build.MANUFACTURER))
                .setModel(NullSafeStrings.nullToEmpty(Build.MODEL))
                .setOsv(NullSafeStrings.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(NullSafeStrings.nullToEmpty(SdkCore.getKeyValueStore().getOaid()))
                        .setAndroidId(NullSafeStrings.nullToEmpty(DeviceInfoHelper.resolveDeviceId(SdkCore.getAppContext())))
                        .build())
                .build();


        // Request with exactly one impression. If one of the sub-builders had failed, this method
        // would throw, since this path has no try block.
        GDTS2SBiddingBean.Req reqBean = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(extBean)
                .setApp(appBean)
                .addImp(impBean)
                .setDevice(deviceBean)
                .build();

        // Passing the Resp default instance tells ProtoRequest which message type to parse the
        // reply into. The URL comes from DeviceInfoHelper.combineWithTimestamp applied to the
        // channel tag and two fixed strings.
        ProtoRequest mRequest = (ProtoRequest) ProtoRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(reqBean)
                .setUrl(DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getChannelTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> {
                    long beginTime2 = System.currentTimeMillis();
                    // The reply is converted to JSON text only when logging is enabled, so the
                    // conversion costs nothing otherwise.
                    if (LogHelper.isEnabled()) {
                        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
                    }
                    // The parsed Resp goes to the callback unchanged. Unlike the JSON path, no
                    // field defaults are filled in here.
                    callback.onSuccess(response);
                    long usedTime2 = System.currentTimeMillis() - beginTime2;
                    if (usedTime2 > 1716204009698L) {
                        System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long beginTime2 = System.currentTimeMillis();
                    // Whatever message the error carries is forwarded as it is. It can be null
                    // when the error has no message.
                    callback.onError(error.getMessage());
                    long usedTime2 = System.currentTimeMillis() - beginTime2;
                    if (usedTime2 > 1716204009698L) {
                        System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        // send hands the request off. The listeners above deliver the outcome once the server
        // answers or the request fails.
        mRequest.send();
        long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1716204009698L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
