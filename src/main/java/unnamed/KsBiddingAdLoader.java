/*
 * Runs a server-to-server bid for one Kuaishou ad slot and feeds the outcome into the shared
 * price-based loading flow. loadAd checks that bidding is on, asks the Kuaishou SDK for a bid
 * token through buildScene, and sends it with codeId and positionId through BidRequestManager. A
 * winning bid is rewritten with the won ecpm, stored as JSON in bidResponse and handed to
 * initialize. A failure goes through postLoad to the main thread, where doLoad marks the load
 * failed, records the error and calls prepareLowerBid. buildScene attaches bidResponse once a win
 * has set it, so scenes built after a win carry the bid result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses inherit the whole bid flow; buildScene is public so their Kuaishou load calls can
 * reuse the same scene, and with it any stored bid result.
 */
public abstract class KsBiddingAdLoader extends PriceBasedAdLoader {

    /**
     * JSON form of the rewritten Kuaishou response from the last winning bid. It stays null until
     * onBidResponse sets it, and buildScene passes it on only when it is non-empty.
     */
    public String bidResponse;
    /** Video sound of the Kuaishou players: 0 keeps the SDK default, 1 mutes, anything else plays sound. */
    public int soundMode;

    /**
     * Passes every argument to the parent unchanged; no field of this class is set here, so
     * bidResponse starts out null.
     */
    public KsBiddingAdLoader(
        Context ctx,
        AdProvider adProvider,
        PositionConfigBean.PositionConfigItem configItem,
        AdListener4 listener,
        AdCallback highCallback,
        String bottomSdkTag
    ) {
        super(ctx, adProvider, configItem, listener, highCallback, bottomSdkTag);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside bidding mode no bid is requested at all; the loader finishes at once and nothing
        // is reported as a failure.
        if (!isBidding()) {
            finishLoading();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009951L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // getBidToken returns null when the SDK has no load manager, so this empty check also
        // covers an SDK that is not ready.
        String token = getBidToken();
        if (TextUtils.isEmpty(token)) {
            // Error code 504 goes through postLoad, so it reaches doLoad on the main thread just
            // like the failures of the asynchronous bid.
            postLoad(
                String.valueOf(504),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009951L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The bid is asynchronous: loadAd returns right after registering the callback, and the
        // result arrives later through onSuccess or onError.
        BidRequestManager.getInstance().requestBid(
            token,
            codeId,
            positionId,
            new BidCallback() {
                // Decides between win and failure for one bid response. Exactly one of
                // reportBidWin or reportBidFailure is called on each path through this method.
                public void onBidResponse(KuaiShouS2SBiddingBean.Resp bidResponse) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String errorCode;
                    String errorMsg;

                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = bidResponse.getKsOriginResponse();

                    // The server's own result code and message are kept first, so the failure path
                    // can report them when no usable bid came back.
                    errorCode = String.valueOf(ksOriginResponse.getResult());
                    errorMsg = ksOriginResponse.getErrorMsg();

                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    // A win needs result 1 and at least one bid; only the first bid is used. For
                    // any other result, or an empty bid list, control falls through to the failure
                    // report below.
                    bidResult:
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        // 拿到返回结果
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String ecpm = String.valueOf(adBids.getBidEcpm());
                        if (!TextUtils.isEmpty(ecpm)) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            // getEcpm is the price carried forward: it is written into the rebuilt
                            // bid and divided for the win price below.
                            long bidEcpm = adBids.getEcpm();
                            // The placeholder in the win notice URL is filled with the same ecpm,
                            // and only when the URL is present; otherwise the empty URL is kept.
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // 用获胜的 ecpm 替换 winNoticeUrl 中的占位符
                                winNoticeUrl = winNoticeUrl.replace(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    String.valueOf(bidEcpm)
                                );
                            }

                            // 重新构建返回结果，其中获胜 offer 的 ecpm 与 winNoticeUrl 均已更新
                            try {
                                // Protobuf messages are immutable, so the response is copied
                                // through builders, with only bid 0 getting the new bidEcpm and
                                // filled win URL; every other field and bid is carried over as is.
                                KuaiShouS2SBiddingBean.KsOriginResponse curKsOriginResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                // The rebuilt response is printed as JSON text and kept in the
                                // outer loader's field, where buildScene will pick it up.
                                KsBiddingAdLoader.this.bidResponse = new JsonFormat().printToString(curKsOriginResponse);

                                // ecpm is counted in hundredths, so 1234 becomes a win price of
                                // 12.34.
                                Double bidWinPrice = adBids.getEcpm() / 100.0;

                                // The loss notice URL is passed through unfilled; only the win URL
                                // had its placeholder replaced.
                                reportBidWin(KsBiddingAdLoader.this, KsBiddingAdLoader.this.bidResponse, bidWinPrice, winNoticeUrl, adBids.getLossNoticeUrl());
                            } catch (Exception e) {
                                // Any exception while rebuilding, printing or initializing becomes
                                // code 512 with a fixed message, replacing the server's values.
                                // The labeled break then jumps to the shared failure report.
                                errorCode = String.valueOf(512);
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break bidResult;
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1716204009951L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Returning here keeps a successful bid from also reaching the failure
                            // report below.
                            return;
                        }
                    }

                    // Defaults fill in only when the server gave no code or message, and after a
                    // caught exception; otherwise the server's own values are kept.
                    errorCode = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                    errorMsg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMsg;

                    // 上报出价失败
                    reportBidFailure(KsBiddingAdLoader.this, errorCode, errorMsg);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1716204009951L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A request-level failure is reported with code 510 and the raw message from
                    // the bid manager.
                    reportBidFailure(KsBiddingAdLoader.this, String.valueOf(510), msg);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1716204009951L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The response object is cast to Resp; an object of another type would throw
                    // ClassCastException here, before any report is made.
                    onBidResponse((KuaiShouS2SBiddingBean.Resp) o);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1716204009951L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
     *  将竞价结果交给加载器处理
     * */
    public static void reportBidWin(KsBiddingAdLoader ksBiddingAdLoader,
                                    String bidResponse,
                                    Double bidWinPrice,
                                    String dspWinUrl, String dspLossUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        // Hands the JSON, the price and both notice URLs to the loader's initialize, which carries
        // the load on from the won bid.
        ksBiddingAdLoader.initialize(
            bidResponse,
            bidWinPrice,
            dspWinUrl,
            dspLossUrl
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009952L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportBidFailure(KsBiddingAdLoader ksBiddingAdLoader,
                                        String errorCode,
                                        String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        // Failures of every kind end up in postLoad, so doLoad runs on the main thread whatever
        // thread the callback used.
        ksBiddingAdLoader.postLoad(errorCode, errorMsg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009952L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * doLoad is posted, not called directly, so it runs later, and its isDestroyed check sees the
     * loader's state at that later time.
     */
    private void postLoad(final String errorCode, final String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                doLoad(errorCode, errorMsg);
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh scene so the token matches the current codeId, user data and any stored bid
     * result. The method returns null when the SDK has no load manager.
     */
    private String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() != null) {
            String token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009951L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        } else {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009951L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Success callback of the request sent by prepareLowerBid; it only writes a debug log, and the
     * loader's state does not change.
     */
    private void onBidSent(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(
            logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{})
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback of the request sent by prepareLowerBid; it only writes a debug log, and
     * nothing is retried.
     */
    private void onBidSendError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(
            logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{})
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareHigherBid() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is sent when sdkTag is null. sdkTag serves as a URL template here.
        if (sdkTag != null) {
            LogHelper.debugChunked(
                logTag + StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                StringDecoder.decode(new byte[]{},
                    new byte[]{}) + convertPriceToCents(getEcpm())
            );
            // Two placeholders are filled: the first with this loader's ecpm in cents as
            // convertPriceToCents gives it, the second with ecpmFloorCents. String.replace changes
            // every match and leaves the text as it is when a placeholder is missing.
            String bidUrl = sdkTag.replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(convertPriceToCents(getEcpm()))
            ).replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(ecpmFloorCents)
            );

            LogHelper.debugChunked(
                logTag + StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bidUrl
            );

            // The request is sent without waiting; its callbacks only log, so the outcome has no
            // effect on the load.
            VolleyJsonRequest req = (VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext())
                .setUrl(bidUrl)
                .setSuccessListener(response -> reportSuccess(response))
                .setErrorListener(error -> onBidError(error))
                .build();

            req.send();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(
            logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{})
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009952L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.debugChunked(
            logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{})
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009952L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareLowerBid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (sessionId != null) {
            String status;
            int statusArg;
            // The source key of the bottom loader, or an empty string when there is none. An empty
            // key never equals a non-empty value, so it falls to the default branches.
            String statusLoader = bottomLoader != null ? bottomLoader.getSource().getAdKey() : "";
            // statusArg is 1 only when the key matches one particular source; every other key,
            // including the empty one, gives 2.
            if (statusLoader.equals(
                    StringDecoder.decode(new byte[]{},
                        new byte[]{})
                    )
            ) {
                statusArg = 1;
            } else {
                statusArg = 2;
            }

            // With statusArg 2, the status text is chosen by matching the key against three
            // sources, with a fallback for any other key. With statusArg 1 the status is a single
            // fixed value.
            if (statusArg == 2) {
                // 按底层加载器的来源选择上报的状态
                if (statusLoader.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    status = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (statusLoader.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    status = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (statusLoader.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    status = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    status = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            } else {
                status = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            // sessionId is a URL template with three placeholders, filled in order with
            // adPriceCents, statusArg and the chosen status text.
            String tempUrl = sessionId
                .replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(adPriceCents)
                )
                .replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                    String.valueOf(statusArg)
                )
                .replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                    status
                );

            // Both the raw template and the filled URL are logged, so the substitution can be
            // compared in debug output.
            LogHelper.debugChunked(
                logTag + StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sessionId
            );
            LogHelper.debugChunked(
                logTag + StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + tempUrl
            );

            // Fire-and-forget: onBidSent and onBidSendError only log the result.
            VolleyJsonRequest request = (VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext())
                .setUrl(tempUrl)
                .setSuccessListener(response -> onBidSent(response))
                .setErrorListener(error -> onBidSendError(error))
                .build();
            request.send();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final int STATE_READY = 1;
    private static final int STATE_PENDING = 2;

    private void doLoad(String errorCode, String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        // Because the call is posted, the loader may have been destroyed in the meantime; in that
        // case nothing is marked, recorded or sent.
        if (isDestroyed()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009951L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 标记加载失败并上报错误，随后发送通知
        markLoadFailed();
        {
            recordMessage(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        }
        prepareLowerBid();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task at once, on the calling thread, only when the SDK has a load manager.
     * Otherwise it marks the load failed and records a message, and the task is dropped without
     * ever running.
     */
    public void runWhenSdkReady(Runnable run) {
        long currentTimeMillis = System.currentTimeMillis();
        Object lm = KsAdSDK.getLoadManager();
        if (lm == null) {
            markLoadFailed();
            {
                recordMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        else {
            run.run();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loading is allowed only in bidding mode, the same condition loadAd checks before it
        // requests a bid.
        boolean bidding = isBidding();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /*
     *   构建快手广告场景，携带奖励回调参数，已有竞价结果时一并带上
     * */
    public KsScene.Builder buildScene() {
        long currentTimeMillis = System.currentTimeMillis();
        // codeId must be a decimal number: Long.parseLong throws NumberFormatException for null or
        // non-numeric text.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.codeId));

        // A new map is built on each call, holding the user id and the media extra under two fixed
        // keys for the reward callback.
        Map<String, String> extraData = new HashMap<>();
        extraData.put(
            StringDecoder.decode(new byte[]{},
                    new byte[]{}),
            getUserId()
        );
        extraData.put(
            StringDecoder.decode(new byte[]{},
                    new byte[]{}),
            getMediaExtra()
        );
        sceneBuilder.rewardCallbackExtraData(extraData);

        // The stored bid result is attached only after a win has set bidResponse; until then the
        // scene carries no bid data.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneBuilder;
    }

    /**
     * Returns true in every case; no field or condition is checked.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void reportAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            // Any throwable here, including a ClassCastException when the response is not an
            // AdInfo, is caught and logged, and adInfo stays null. Only a throwable raised by the
            // logging itself escapes.
            adInfo = (AdInfo) getResponseJson();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                LogHelper.error(
                    null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                );
            } catch (Throwable th1) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009951L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th1;
            }
        }
        // When a response is present, debug info is filled from its base info. App, company and
        // package name are used when appName is set; otherwise only productName stands in for the
        // name. The description is set in both cases.
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    adDebugger.setAppName(adInfo.adBaseInfo.appName);
                    adDebugger.setCorporationName(adInfo.adBaseInfo.corporationName);
                    adDebugger.setPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    adDebugger.setAppName(adInfo.adBaseInfo.productName);
                }
                adDebugger.setDescription(adInfo.adBaseInfo.adDescription);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onExtraInfo(Map<String, Object> rawExtraMap) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null map is ignored. Only one key is read, and its value is stored as text with
        // toString when present.
        if (rawExtraMap != null) {
            final Object extraEntity = rawExtraMap.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (extraEntity != null) {
                adDebugger.setExtraInfo(extraEntity.toString());
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009951L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
