/*
 * Wraps a Tencent UnifiedInterstitialAD so it fits the RewardBiddingAd lifecycle used by the rest
 * of the program. finishLoading creates the SDK ad with a listener and starts a full-screen load.
 * When the SDK reports that the ad was received, the listener records its price and extras, sets
 * loadSucceeded and tells adListener, after which showAd can display it. The interstitialAD field
 * is the shared state: the bid notifications, showAd, destroy and the JSON extraction all act on
 * the instance from the latest finishLoading call. Every method except extractJsonFromAd skips its
 * SDK call while the field is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 插屏广告包装器
 * Interstitial Ad Wrapper - wraps the Tencent UnifiedInterstitialAD
 */
public class InterstitialAdWrapper extends RewardBiddingAd {

    // ===== 字段 (Fields) =====
    private UnifiedInterstitialAD interstitialAD;

    // ===== 构造函数 (Constructor) =====
    /**
     * 包装器构造函数 - 传递所有依赖给父类
     * Constructor with all dependencies for parent class
     */
    public InterstitialAdWrapper(Context context, AdProvider provider,
                                  PositionConfigBean.PositionConfigItem config,
                                  AdListener4 listener, AdCallback callback,
                                  String s) {
        // Everything is handed to the parent; interstitialAD stays null until finishLoading runs.
        super(context, provider, config, listener, callback, s);
    }

    /**
     * Returns true unconditionally, even before finishLoading has created the SDK ad, so readiness
     * is not gated by load state here.
     */
    @Override
    public boolean isReady() {
        long s = System.currentTimeMillis();
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取广告响应 JSON - 通过反射从 UnifiedInterstitialAD 内部结构中提取
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long s = System.currentTimeMillis();
        // Delegates to extractJsonFromAd and passes on any Throwable it raises, including a
        // NullPointerException when no SDK ad has been created yet.
        JSONObject jSONObject = extractJsonFromAd();
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * 竞价失败时向 SDK 发送 loss 通知
     */
    @Override
    public void requestAd(String s, int price) {
        long s0 = System.currentTimeMillis();
        // Does nothing until finishLoading has created the SDK ad, so a bid result reported before
        // loading is silently dropped.
        if (interstitialAD != null) {
            // The log line joins the provider key, codeId, the string argument and the price, in
            // that order, between fixed separators.
            LogHelper.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the price, the fixed code 1 and the caller's string to the SDK in that order;
            // the price is sent as given, with no conversion.
            interstitialAD.sendLossNotification(price, 1, s);
        }
        long d = System.currentTimeMillis() - s0;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁 - 同时释放内部 UnifiedInterstitialAD 实例
     */
    @Override
    public void destroy() {
        long s = System.currentTimeMillis();
        // The parent is torn down first and the SDK instance second; the field keeps its reference
        // afterwards, so the next finishLoading simply overwrites it.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always allows a load; any gating must happen in the caller or the parent.
     */
    @Override
    public boolean canLoad() {
        long s = System.currentTimeMillis();
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // ===== 竞价控制 (Bidding Control) =====
    /**
     * 竞价成功时向 SDK 发送 win 通知
     */
    @Override
    public void handleNoBid() {
        long s = System.currentTimeMillis();
        if (interstitialAD != null) {
            // Reports ecpmFloorCents, a value held by the parent, as the winning price; it is
            // skipped when no SDK ad exists yet.
            interstitialAD.sendWinNotification(ecpmFloorCents);
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告 - 创建内部 UnifiedInterstitialAD 实例 + 设置回调 + 启动 loadFullScreenAD()
     */
    @Override
    public void finishLoading() {
        long s = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once and no SDK
        // instance is created.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.info(logTag, msg);
            // State is reset before onLoadFailed is called, so whatever the failure callback
            // triggers sees a cleared wrapper.
            resetState();
            onLoadFailed(msg);
            // The toast appears only in debug mode and combines a fixed prefix, the SDK name and
            // the failure message.
            if (SdkCore.getInstance().isDebugMode()) {
                Toast.makeText(appContext,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getSdkName() + " " + msg,
                        Toast.LENGTH_SHORT).show();
            }
            long d = System.currentTimeMillis() - s;
            if (d > 1716204009707L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Maps SDK callbacks onto adListener; each forwarding callback checks adListener for null
        // first, because it may be unset when the SDK calls back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long s = System.currentTimeMillis();
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long s = System.currentTimeMillis();
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing is reported as two events, onAdClosing first and then onAdClosed,
                    // and listeners may rely on that order.
                    adListener.onAdClosing();
                    adListener.onAdClosed();
                }
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long s = System.currentTimeMillis();
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // An exposure from the SDK is what counts as the ad being shown for
                    // adListener.
                    adListener.onAdShowed();
                }
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is ignored entirely, with no log line and no forwarding.
                long s = System.currentTimeMillis();
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long s = System.currentTimeMillis();
                // Opening is only logged; adListener learns of display through onADExposure
                // instead.
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long s = System.currentTimeMillis();
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extras are taken from the interstitialAD field before loadSucceeded is
                // set and onAdLoaded fires, so a listener reacting to the load already sees the
                // applied price.
                applyPrice(interstitialAD.getECPM(),
                        interstitialAD.getECPMLevel());
                handleExtras(interstitialAD.getExtraInfo());
                // This flag is set only here, on a successful receive; failures go through
                // resetState instead.
                loadSucceeded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received, so video events
                // the SDK raises earlier have no listener here.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Of all the video events, only completion reaches adListener, as
                            // onVideoFinished; the rest are just logged.
                            adListener.onVideoFinished();
                        }
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long s = System.currentTimeMillis();
                        // The message and code are appended only when adError is non-null;
                        // otherwise only the fixed prefix is logged, and adListener is not told
                        // about the video error.
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (adError != null
                                        ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                        : ""));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long s = System.currentTimeMillis();
                        // The value the SDK passes on ready is logged as is and not stored.
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long s = System.currentTimeMillis();
                        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long d = System.currentTimeMillis() - s;
                        if (d > 1716204009706L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long s = System.currentTimeMillis();
                // The request is reported to fireRequest with an empty string, 0 and 3 before any
                // logging or state change.
                InterstitialAdWrapper.this.fireRequest("", 0, 3);
                // adError is used here without a null check, unlike onVideoError.
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                resetState();
                // The failure text is built as error code, separator, error message; for example,
                // code 5004 with message "no fill" gives "5004", the separator and "no fill".
                onLoadFailed(adError.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // Render success and failure are ignored; load outcome comes only from onADReceive
                // and onNoAD.
                long s = System.currentTimeMillis();
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long s = System.currentTimeMillis();
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long s = System.currentTimeMillis();
                // Caching of video content is only logged and does not affect loadSucceeded or
                // adListener.
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long d = System.currentTimeMillis() - s;
                if (d > 1716204009706L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity is read again for the constructor; the null check above ensures this value
        // is non-null at this point.
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", so either selects the three-argument
        // constructor. A non-empty adUnitId uses the five-argument form with null in the fourth
        // position.
        if (TextUtils.isEmpty(adUnitId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, listener, null, adUnitId);
        }
        // Loading is asynchronous: this returns at once, and the outcome arrives later through
        // onADReceive or onNoAD on the listener above.
        interstitialAD.loadFullScreenAD();
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ===== 展示 (Show) =====
    /**
     * 展示广告 - 将实际展示操作委托给内部 UnifiedInterstitialAD 实例
     */
    @Override
    public void showAd(Activity activity) {
        long s = System.currentTimeMillis();
        // Showing uses the caller's activity, which may differ from the one used to load.
        // loadSucceeded is not checked, so calling before onADReceive still reaches the SDK.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从 UnifiedInterstitialAD 内部逐层反射读取字段, 取出原始 JSON 响应体
     */
    public JSONObject extractJsonFromAd() throws Throwable {
        long s = System.currentTimeMillis();
        // The walk depends on the SDK's private class layout. If interstitialAD is null, or any
        // field on the way is null, the next getClass call throws a NullPointerException.
        Object localObject = interstitialAD;
        // The first field is looked up on the class two levels above the SDK ad's runtime class,
        // because that is where this walk expects it to be declared.
        localObject = ReflectUtil.getFieldValue(localObject, localObject.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The next three hops each look up the field on the runtime class of the value just read.
        localObject = ReflectUtil.getFieldValue(localObject, localObject.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        localObject = ReflectUtil.getFieldValue(localObject, localObject.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        localObject = ReflectUtil.getFieldValue(localObject, localObject.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the current object. A value that is not
        // a JSONObject fails the cast with ClassCastException, and a null value is returned as
        // null.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(localObject, localObject.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long d = System.currentTimeMillis() - s;
        if (d > 1716204009707L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
