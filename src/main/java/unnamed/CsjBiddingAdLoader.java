/*
 * Requests a server-to-server bid for a TTAdSdk ad and turns the result into load state for the
 * parent PriceBasedAdLoader. loadAd asks BidSource for a bid with a token that a subclass
 * supplies. The callback moves to the main thread and then either passes markup, price and the
 * win/loss notice URL lists to initialize, or routes a failure code through reportBidFailure,
 * which ends in onLoadFailed and prepareLowerBid. buildAdSlot later attaches the markup kept in
 * adMarkup to the AdSlot. Notice URLs kept as JSON arrays in sessionId and sdkTag are sent as
 * Volley requests, and their replies are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingAdLoader extends PriceBasedAdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
     * sets it.
     */
    public boolean renderControlEnabled;
    /**
     * Bid markup from the latest bid response. handleResponse overwrites it on every response,
     * success or failure. onLoadStart fills a price placeholder in it, and buildAdSlot attaches it
     * with withBid when it is non-empty.
     */
    public String adMarkup;
    /** The CSJ app id (of the app config, as the CSJ initializer reads it), the primary code id and load sequence of a cached-ad request. */
    public String appId = SdkCore.getAppConfig() != null ? SdkCore.getAppConfig().getCsjAppId() : null;
    /**
     * Passed to the slot builder together with adloadSeq by applyAdSlotParams, only while the
     * skip-cache flag of AdConfigManager is on.
     */
    public String primeRit;
    /**
     * Load sequence sent alongside primeRit; if nothing assigns it, the int field stays 0 and 0 is
     * what gets sent.
     */
    public int adloadSeq;

    /**
     * Passes every argument through to PriceBasedAdLoader; the only field set while constructing
     * is appId, through its initializer.
     */
    public CsjBiddingAdLoader(Context context, AdProvider request, PositionConfigBean.PositionConfigItem positionData, AdListener4 listener, AdCallback container, String sessionId) {
        super(context, request, positionData, listener, container, sessionId);
    }

    /**
     * Supplies the bidding token for BidSource. loadAd calls it twice, once for the emptiness
     * check and once for the request, so the value checked and the value sent come from separate
     * calls.
     */
    public abstract String getBiddingToken2();

    @Override
    public void onLoadStart() {
        long startTimeMillis = System.currentTimeMillis();
        // The price text is ecpmFloorCents divided by 1000 and then by 100; for example 150000
        // gives 1.5, and that text is substituted into the markup.
        double priceYuan = this.ecpmFloorCents / 1000.0 / 100.0;
        // Unless force refresh is on, the price placeholder in adMarkup is replaced, so adMarkup
        // must be non-null on this path. With force refresh the markup is left as it is and only
        // the load start is logged.
        if (!AdConfigManager.getInstance().isForceRefresh()) {
            this.adMarkup = this.adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(priceYuan));
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceYuan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the markup rewrite, so anything the parent starts from here already sees the
        // substituted price.
        super.onLoadStart();
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareLowerBid() {
        long startTimeMillis = System.currentTimeMillis();
        // Lower-bid notices go out only for a bidding loader with a non-null sessionId, which is
        // parsed below as a JSON array of URL strings.
        if (sessionId != null && isBidding()) {
            String typeName = "";
            // The network name placed into the notice URLs comes from the bottom loader's ad key;
            // with no bottom loader it stays empty.
            AdLoader nextLoader = this.bottomLoader;
            if (nextLoader != null) {
                String adKey = nextLoader.getAdProvider().getAdKey();
                int keyIndex = -1;
                // Matches the key by hash and then by equals, mapping five known keys to indexes 0
                // to 4. Any other key, or a different string with a colliding hash, leaves the
                // index at -1.
                switch (adKey.hashCode()) {
                    case -1818601297:
                        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            keyIndex = 4;
                        }
                        break;
                    case -660666483:
                        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            keyIndex = 3;
                        }
                        break;
                    case 70423:
                        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            keyIndex = 0;
                        }
                        break;
                    case 93498907:
                        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            keyIndex = 1;
                        }
                        break;
                    case 1202078029:
                        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            keyIndex = 2;
                        }
                        break;
                    default:
                        break;
                }
                // Each index picks one fixed name; index -1 yields an empty name, so the name
                // placeholder is replaced by nothing.
                if (keyIndex == 0) {
                    typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (keyIndex == 1) {
                    typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (keyIndex == 2) {
                    typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (keyIndex == 3) {
                    typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (keyIndex == 4) {
                    typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    typeName = "";
                }
            }
            // A null parse result skips all requests; each element is treated as one URL template.
            List<String> lowerWinUrls = JSON.parseArray(this.sessionId, String.class);
            if (lowerWinUrls != null) {
                // The loader's own adPriceCents goes into the price placeholder as its
                // String.valueOf text.
                String lowerPrice = String.valueOf(this.adPriceCents);
                String lowerAdn = typeName;
                for (String url : lowerWinUrls) {
                    // Three placeholders are filled in order: a fixed value, then the price, then
                    // the network name. Reassigning url changes only the local copy, not the
                    // parsed list.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerPrice)
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerAdn);
                    LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lowerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowerAdn);
                    // Success is only logged, and a network error goes to reportBidError, which
                    // also only logs, so a failed notice is not sent again.
                    VolleyJsonRequest request1 = (VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setSuccessListener(response -> onUrlResponse(response)).setErrorListener(error -> reportBidError(error)).build();
                    request1.send();
                }
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends each URL held in sessionId after replacing one placeholder in it. Unlike
     * prepareLowerBid, it does not check isBidding first.
     */
    public void sendNoticeUrls() {
        long startTimeMillis = System.currentTimeMillis();
        List<String> winUrls = JSON.parseArray(this.sessionId, String.class);
        if (winUrls != null) {
            for (String url : winUrls) {
                // The replacement works on a local copy per URL; the list parsed from sessionId is
                // not modified.
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                // Replies and errors are both just logged under the loader's tag.
                VolleyJsonRequest request2 = (VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setSuccessListener(response -> onNoticeResponse(response)).setErrorListener(error -> onNoticeRequestError(error)).build();
                request2.send();
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTimeMillis = System.currentTimeMillis();
        // A non-bidding loader skips the bid request entirely and goes straight to finishLoading.
        if (!isBidding()) {
            finishLoading();
        } else {
            String biddingToken2 = getBiddingToken2();
            // A null or empty token fails at once with code 504 through postBidFailure, so even
            // this failure is delivered on the main thread.
            if (TextUtils.isEmpty(biddingToken2)) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The token is fetched again here rather than reusing biddingToken2. The request
                // also carries appId, codeId and the debugger's session id.
                BidSource.getInstance().requestBid(getBiddingToken2(), this.appId, this.codeId, this.adDebugger.getSessionId(), new BidCallback() {
                    @Override
                    public void onSuccess(Object resp) {
                        long startTimeMillis = System.currentTimeMillis();
                        // The response is cast to CSJS2SBiddingBean.Resp; any other type throws
                        // ClassCastException inside the callback.
                        onResponse((CSJS2SBiddingBean.Resp) resp);
                        long endTimeMillis = System.currentTimeMillis();
                        long costMillis = endTimeMillis - startTimeMillis;
                        if (costMillis > 1716204009627L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        long startTimeMillis = System.currentTimeMillis();
                        // An empty error message is replaced by a fixed default, and every error
                        // reported by BidSource is passed on with code 510.
                        errorMsg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMsg;
                        notifyBidFailure(CsjBiddingAdLoader.this, String.valueOf(510), errorMsg);
                        long endTimeMillis = System.currentTimeMillis();
                        long costMillis = endTimeMillis - startTimeMillis;
                        if (costMillis > 1716204009627L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void onResponse(CSJS2SBiddingBean.Resp bidResp) {
                        long startTimeMillis = System.currentTimeMillis();
                        // Only hands off the work: handleResponse runs later on the main thread,
                        // so this callback returns before the bid is judged.
                        ThreadHelper.runOnMain(() -> handleResponse(bidResp));
                        long endTimeMillis = System.currentTimeMillis();
                        long costMillis = endTimeMillis - startTimeMillis;
                        if (costMillis > 1716204009627L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleResponse(CSJS2SBiddingBean.Resp bidResp) {
                        long startTimeMillis = System.currentTimeMillis();
                        String failMsg;
                        // The status code becomes the failure code; the 512 fallback applies only
                        // when its text is empty.
                        String failCode = String.valueOf(bidResp.getStatusCode());
                        failCode = TextUtils.isEmpty(failCode) ? String.valueOf(512) : failCode;
                        // adMarkup is overwritten before the outcome is known, so a failed
                        // response still leaves its adm in the field for buildAdSlot.
                        CsjBiddingAdLoader.this.adMarkup = bidResp.getAdm();
                        // Success needs both the expected status text and non-empty markup. For
                        // example, a matching status with an empty adm falls through to the
                        // failure path, with the status text as the code.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(failCode) && !TextUtils.isEmpty(CsjBiddingAdLoader.this.adMarkup)) {
                            try {
                                // The price is turned into text and parsed back to a Double, and
                                // that value is passed on as the bid price.
                                Double priceCents = Double.parseDouble(String.valueOf(bidResp.getPrice()));
                                ProtocolStringList winNoticeUrls = bidResp.getWinNoticeUrlList();
                                ProtocolStringList lossNoticeUrls = bidResp.getLossNoticeUrlList();
                                // Both URL lists are serialized to JSON array strings. initialize
                                // receives markup, price, win list and loss list in that order.
                                notifyBidSuccess(CsjBiddingAdLoader.this, CsjBiddingAdLoader.this.adMarkup, priceCents, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                                long endTimeMillis = System.currentTimeMillis();
                                long costMillis = endTimeMillis - startTimeMillis;
                                if (costMillis > 1716204009627L) {
                                    System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            } catch (Exception e) {
                                // Any exception from the price parse or from notifyBidSuccess
                                // itself lands here and turns the outcome into a 512 failure.
                                failCode = String.valueOf(512);
                            }
                        }
                        // The response's desc, or a fixed default when it is empty, becomes the
                        // message sent with the failure code.
                        failMsg = bidResp.getDesc();
                        failMsg = TextUtils.isEmpty(failMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : failMsg;
                        notifyBidFailure(CsjBiddingAdLoader.this, failCode, failMsg);
                        long endTimeMillis = System.currentTimeMillis();
                        long costMillis = endTimeMillis - startTimeMillis;
                        if (costMillis > 1716204009627L) {
                            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyAdSlotParams(AdSlot.Builder slotBuilder) {
        long startTimeMillis = System.currentTimeMillis();
        // Priming parameters are set only under the skip-cache flag. Otherwise the builder keeps
        // whatever it had, and only the code id is logged.
        if (AdConfigManager.getInstance().isSkipCache()) {
            LogHelper.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adloadSeq);
            slotBuilder.setPrimeRit(this.primeRit).setAdloadSeq(this.adloadSeq);
        } else {
            LogHelper.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleExtraMap(Map<String, Object> extraMap) {
        long startTimeMillis = System.currentTimeMillis();
        // A null map does nothing; each value is read under a fixed key and logged before any type
        // check.
        if (extraMap != null) {
            Object debugExtraObj = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object legacyObj = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + debugExtraObj);
            LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + legacyObj);
            // Only String values are stored on the debugger; values of other types, and null, are
            // logged and dropped.
            if (debugExtraObj instanceof String) {
                this.adDebugger.setExtraValue((String) debugExtraObj);
            }
            if (legacyObj instanceof String) {
                this.adDebugger.setLegacyValue((String) legacyObj);
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAdInfo() {
        long startTimeMillis = System.currentTimeMillis();
        JSONObject jsonDebugLo2op = null;
        try {
            // The cast and the JSON parse sit inside the try, so a response that is not a
            // JSONObject, or bad nested JSON, is caught below.
            JSONObject responseAdm = (JSONObject) getResponseJson();
            if (responseAdm != null && responseAdm.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The string under a fixed key of the response is parsed as a new JSONObject, and
                // two more fields from the outer response are then copied into it.
                jsonDebugLo2op = new JSONObject(responseAdm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Copying uses optString with a null default; on Android's JSONObject, putting
                // null removes the key instead of storing a null.
                jsonDebugLo2op.put(StringDecoder.decode(new byte[]{}, new byte[]{}), responseAdm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonDebugLo2op.put(StringDecoder.decode(new byte[]{}, new byte[]{}), responseAdm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable t) {
            // On any failure the error is logged, and the class name of getExtraData's result is
            // recorded when it is non-null; in this class it returns null.
            LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getExtraData() != null) {
                this.adDebugger.setSource2(getExtraData().getClass().getName());
            }
        } finally {
            // The finally block copies five fields whenever the nested object was parsed, even if
            // a later put threw.
            if (jsonDebugLo2op != null) {
                this.adDebugger.setNotes(jsonDebugLo2op.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.adDebugger.setTitle3(jsonDebugLo2op.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.adDebugger.setCategory2(jsonDebugLo2op.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.adDebugger.setUri(jsonDebugLo2op.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.adDebugger.setToken2(jsonDebugLo2op.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareHigherBid() {
        long startTimeMillis = System.currentTimeMillis();
        // Higher-bid URLs come from sdkTag and are sent unchanged, with no placeholder
        // replacement; a bidding loader with a null sdkTag sends nothing.
        if (this.sdkTag != null && isBidding()) {
            List<String> higherWinUrls = JSON.parseArray(this.sdkTag, String.class);
            if (higherWinUrls != null) {
                for (String url : higherWinUrls) {
                    // A successful reply goes to reportUrl and an error to onUrlRequestError; both
                    // only log.
                    VolleyJsonRequest request = (VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext()).setUrl(url).setSuccessListener(adapterUrl -> reportUrl(adapterUrl)).setErrorListener(error -> onUrlRequestError(error)).build();
                    request.send();
                }
            }
        }
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Places no condition of its own on loading: it returns true without checking any state.
     */
    @Override
    public boolean canLoad() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public AdSlot buildAdSlot() {
        long startTimeMillis = System.currentTimeMillis();
        // Screen size in pixels is the default for both the image size and the express size, with
        // the express size converted to dp; for example 1080 px at a density of 3 becomes 360 dp.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // Priming parameters go onto the same builder before render control and bid markup are
        // added.
        applyAdSlotParams(slotBuilder);
        if (this.renderControlEnabled) {
            slotBuilder.supportRenderControl();
        }
        // Markup is attached only when present, so a slot built before any bid response carries no
        // bid.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            slotBuilder.withBid(this.adMarkup);
        }
        // For splash sources the container's laid-out size replaces the screen size when both
        // sides are positive. A zero size, as before layout, sets the screen size again, and a
        // missing callback or container leaves the earlier values.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdCallback adContainer = this.adCallback;
            if (adContainer != null) {
                ViewGroup container = adContainer.getContainer();
                if (container != null) {
                    int width = container.getWidth();
                    int height = container.getHeight();
                    if (width > 0 && height > 0) {
                        slotBuilder.setImageAcceptedSize(width, height);
                        slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                        slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                    }
                }
            }
        }
        AdSlot slot = slotBuilder.build();
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Returns null here; reportAdInfo reads it only on its failure path.
     */
    public Object getExtraData() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns true with no condition.
     */
    public boolean isPreloadEnabled() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Creates a TTAdNative for appContext through the TTAdSdk ad manager.
     */
    public TTAdNative createAdNative2() {
        long startTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.appContext);
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Static bridge used by the anonymous BidCallback. It defers to postBidFailure, so the failure
     * is handled on the main thread.
     */
    public static void notifyBidFailure(CsjBiddingAdLoader loader, String failCode, String failMsg) {
        long startTimeMillis = System.currentTimeMillis();
        loader.postBidFailure(failCode, failMsg);
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to initialize with markup, price, win-URL JSON and loss-URL JSON, in the order
     * handleResponse supplies them.
     */
    public static void notifyBidSuccess(CsjBiddingAdLoader loader, String s, Double aDouble, String s1, String s2) {
        long startTimeMillis = System.currentTimeMillis();
        loader.initialize(s, aDouble, s1, s2);
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once loadFinished is set, later failures are ignored, so a late bid error cannot fail a
     * finished load. Otherwise state is reset, onLoadFailed gets the code and message joined by a
     * fixed separator, and lower-bid notices are sent.
     */
    private void reportBidFailure(String failCode, String failMsg) {
        long startTimeMillis = System.currentTimeMillis();
        if (this.loadFinished) {
            long endTimeMillis = System.currentTimeMillis();
            long costMillis = endTimeMillis - startTimeMillis;
            if (costMillis > 1716204009628L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            resetState();
            onLoadFailed(failCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + failMsg);
            prepareLowerBid();
            long endTimeMillis = System.currentTimeMillis();
            long costMillis = endTimeMillis - startTimeMillis;
            if (costMillis > 1716204009628L) {
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Posts to the main thread, so the loadFinished check and the state changes in
     * reportBidFailure run there, whichever thread reported the failure.
     */
    private void postBidFailure(String failCode, String failMsg) {
        long startTimeMillis = System.currentTimeMillis();
        ThreadHelper.runOnMain(() -> reportBidFailure(failCode, failMsg));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message when a higher-bid URL request succeeds; the reply body is not read.
     */
    private void reportUrl(String url) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that a lower-bid notice request succeeded; load state is not touched.
     */
    private void onUrlResponse(String response) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs that a higher-bid URL request failed; the error is not passed further.
     */
    private void onUrlRequestError(VolleyError error) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a reply to a URL sent by sendNoticeUrls.
     */
    private void onNoticeResponse(String response) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a failed request from sendNoticeUrls; the URL is not sent again.
     */
    private void onNoticeRequestError(VolleyError error) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for lower-bid notice requests; it only logs and leaves load state unchanged.
     */
    private void reportBidError(VolleyError error) {
        long startTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMillis = System.currentTimeMillis();
        long costMillis = endTimeMillis - startTimeMillis;
        if (costMillis > 1716204009628L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
