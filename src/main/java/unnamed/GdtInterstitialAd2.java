/*
 * Adapts the SDK's UnifiedInterstitialAD full-screen ad to the RewardBiddingAd base class.
 * finishLoading creates the SDK ad for the current Activity with an anonymous listener, applies
 * the mute setting and starts a full-screen load. The SDK then reports back through that listener:
 * onADReceive records price and extras, marks the ad loaded and tells the AdListener4. Click,
 * exposure, close and video-complete events go to the same listener, and onNoAD resets state and
 * reports failure. Bid results go back to the SDK through requestAd as a loss and handleNoBid as a
 * win at the floor. showAd displays the loaded ad, and release destroys it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Shares two pieces of state with its anonymous listeners: the SDK ad in ad and the base class's
 * adListener. The static accessors below let the listeners reach both. Each accessor wraps its
 * read or call in an elapsed-time check that prints only when the difference passes a fixed
 * constant, and it returns the value unchanged.
 */
public class GdtInterstitialAd2 extends RewardBiddingAd {
    /**
     * Stays null until finishLoading passes its Activity check, so most methods that use it test
     * it for null first. Each call to finishLoading assigns a new instance here.
     */
    private UnifiedInterstitialAD ad;

    /**
     * Passes every argument to the base class and does nothing else. The SDK ad is created later,
     * in finishLoading, so ad is still null when this returns.
     */
    public GdtInterstitialAd2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener4, adCallback, str);
    }

    /**
     * Writes the base class's loadSucceeded flag and returns the same value. onADReceive calls it
     * with true only after price and extras are stored, so the flag is set before onAdLoaded
     * fires.
     */
    public static boolean setAdReady(GdtInterstitialAd2 ad, boolean ready) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.loadSucceeded = ready;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns the shared adListener field as it stands. Every AdListener4 getter in this class
     * reads that same field, so a callback that null-checks with one getter and calls through
     * another still sees one listener.
     */
    public static AdListener4 getClickListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onADClosed uses this getter, after getCloseGuard has null-checked the same field.
     */
    public static AdListener4 getCloseListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onVideoComplete calls onVideoFinish through this getter, after getVideoListener has
     * null-checked the same field.
     */
    public static AdListener4 getVideoCompleteListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onADClicked calls onAdClicked through this getter, after the null check in getClickListener.
     */
    public static AdListener4 getClickCallback(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onADClosed uses this as its null check before it calls getCloseHandler and getCloseListener.
     */
    public static AdListener4 getCloseGuard(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Sends str to the base class's notifyFailure. onNoAD builds str from the SDK error code, a
     * separator and the error message.
     */
    public static void reportFailure(GdtInterstitialAd2 ad, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.notifyFailure(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK ad, which is null until finishLoading constructs it. The listener calls this
     * only from onADReceive, and by then the SDK has delivered an ad on the instance that
     * finishLoading built.
     */
    public static UnifiedInterstitialAD getAd(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = ad.ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unifiedInterstitialAD;
    }

    /**
     * onADClosed calls onAdClosing through this getter, before getCloseListener calls onAdClosed.
     */
    public static AdListener4 getCloseHandler(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onADReceive uses this as its null check before it calls onAdLoaded through getLoadCallback.
     */
    public static AdListener4 getLoadListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onADExposure calls onAdShowed through this getter.
     */
    public static AdListener4 getExposureListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Calls the base class's resetState. onNoAD calls it before reportFailure, so the state is
     * already cleared when listeners learn of the failure.
     */
    public static void markFailed(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.resetState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onADExposure uses this as its null check before it calls getExposureListener.
     */
    public static AdListener4 getExposureGuard(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * onVideoComplete uses this as its null check before it calls getVideoCompleteListener.
     */
    public static AdListener4 getVideoListener(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    // Mode 0 keeps the SDK's default; mode 1 mutes playback, any other mode unmutes it.
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        // finishLoading calls this right after it constructs the ad, so the field is set there.
        // The guard makes a call before any load do nothing.
        if (ad != null) {
            int i = this.muteMode;
            if (i != 0) {
                // Sets z from muteMode. For example, muteMode 1 keeps z true and muteMode 2 clears
                // it, which plays sound.
                boolean z = true;
                if (i != 1) {
                    z = false;
                }
                // Auto-play and the detail page both get the same flag, so they are always both
                // muted or both unmuted.
                VideoOption build = new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build();
                ad.setVideoOption(build);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onADReceive calls onAdLoaded through this getter, after the null check in getLoadListener.
     */
    public static AdListener4 getLoadCallback(GdtInterstitialAd2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Has no conditions and returns true on every call.
     */
    public boolean canLoad2() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extractDataJson = extractDataJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extractDataJson;
    }

    @Override
    public void requestAd(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ad != null) {
            LogHelper.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getAdProvider().getAdKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + str + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            // The argument order is i, then 1, then str. This differs from the order in which the
            // method receives them.
            ad.sendLossNotification(i, 1, str);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        // Runs the base class's cleanup first, then destroys the SDK ad if one was created.
        long currentTimeMillis = System.currentTimeMillis();
        super.release();
        UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleNoBid() {
        // Views the SDK ad as a LiteAbstractAD, its supertype, and reports a win that carries
        // ecpmFloorCents. This is the win-side counterpart of the loss notification in requestAd.
        long currentTimeMillis = System.currentTimeMillis();
        LiteAbstractAD liteAd = this.ad;
        if (liteAd != null) {
            liteAd.sendWinNotification(ecpmFloorCents);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is built against an Activity, so without one the load fails at once and no
        // SDK object is created.
        if (getActivity() == null) {
            // The same decoded message is used for the log entry, the failure report and the debug
            // toast.
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.info(logTag, str);
            // Resets state before notifying failure, the same order onNoAD uses.
            resetState();
            notifyFailure(str);
            // Shows the toast only when the app config is in debug mode. The duration 0 is
            // Toast.LENGTH_SHORT.
            if (SdkCore.getAppConfig().isDebugMode()) {
                Toast.makeText(context,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + logTag + " " + str, 0).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009709L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns early, so ad keeps whatever value it had before this call and no load is
            // started.
            return;
        }
        // The SDK calls these methods after loadFullScreenAD. Only onADReceive and onNoAD decide
        // whether the load succeeded.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Null-checks adListener and then calls it. Both getters read the same field, so
                // the call happens only when a listener is set.
                if (GdtInterstitialAd2.getClickListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getClickCallback(GdtInterstitialAd2.this).onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When a listener is set, onAdClosing always runs before onAdClosed.
                if (GdtInterstitialAd2.getCloseGuard(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getCloseHandler(GdtInterstitialAd2.this).onAdClosing();
                    GdtInterstitialAd2.getCloseListener(GdtInterstitialAd2.this).onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure event is what counts as shown here, not onADOpened.
                if (GdtInterstitialAd2.getExposureGuard(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getExposureListener(GdtInterstitialAd2.this).onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                // Only logs. The listener hears about showing on exposure instead.
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the SDK's eCPM and eCPM level to applyPrice, then the extra info to
                // handleExtras. Both run before the ad is marked ready, so a listener that reads
                // the price inside onAdLoaded sees the value from this response.
                applyPrice(GdtInterstitialAd2.getAd(GdtInterstitialAd2.this).getECPM(), GdtInterstitialAd2.getAd(GdtInterstitialAd2.this).getECPMLevel());
                handleExtras(GdtInterstitialAd2.getAd(GdtInterstitialAd2.this).getExtraInfo());
                // Marks the ad loaded before onAdLoaded fires, so a listener that checks the flag
                // there sees true.
                GdtInterstitialAd2.setAdReady(GdtInterstitialAd2.this, true);
                if (GdtInterstitialAd2.getLoadListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getLoadCallback(GdtInterstitialAd2.this).onAdLoaded();
                }
                // The media listener is attached only after the ad arrives, so video events reach
                // it only from this point on.
                GdtInterstitialAd2.getAd(GdtInterstitialAd2.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // When a listener is set, video completion is passed on as onVideoFinish.
                        // The other video events are only logged.
                        if (GdtInterstitialAd2.getVideoListener(GdtInterstitialAd2.this) != null) {
                            GdtInterstitialAd2.getVideoCompleteListener(GdtInterstitialAd2.this).onVideoFinish();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Starts from a fixed prefix. With a non-null adError it adds the error
                        // message and code, and with null it adds nothing.
                        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb.append(adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : "");
                        LogHelper.info(null, sb.toString());
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long j) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Appends the SDK-supplied long j to the log line.
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1716204009708L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(null,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716204009708L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1716204009708L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reports to the base class with an empty string, 0 and 3 before any logging or
                // state change.
                GdtInterstitialAd2.this.fireRequest("", 0, 3);
                // Reads adError without a null check, so this path needs the SDK to pass a
                // non-null error.
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Resets state before reportFailure, so listeners see the reset state when they
                // are told of the failure.
                GdtInterstitialAd2.markFailed(GdtInterstitialAd2.this);
                GdtInterstitialAd2.reportFailure(GdtInterstitialAd2.this,
                        adError.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009708L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        // The Activity is read again here, after the null check at the top of this method.
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for null or "". In that case the three-argument constructor is
        // used; otherwise the five-argument form passes null and then adUnitId.
        if (TextUtils.isEmpty(this.adUnitId)) {
            this.ad = new UnifiedInterstitialAD(activity, this.placementId, listener);
        } else {
            this.ad = new UnifiedInterstitialAD(activity, this.placementId, listener, null, this.adUnitId);
        }
        // The video option has to be set between construction and loadFullScreenAD so that it
        // applies to this load.
        applyVideoOption();
        // Starts an asynchronous load. The outcome arrives later through the listener, not as a
        // return value.
        this.ad.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of the SDK's internal fields by reflection to reach a JSON object.
    public JSONObject extractDataJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Needs finishLoading to have created the ad; if ad is null, the getClass call throws.
        UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
        // The first lookup starts two levels up, on the superclass of the superclass of the ad's
        // runtime class, where the first named field is looked up.
        Object first = ReflectUtil.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each later step looks up a field on the runtime class of the value just read. A null at
        // any step throws, and the exception propagates through throws Throwable.
        Object second = ReflectUtil.getFieldValue(first, first.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object third = ReflectUtil.getFieldValue(second, second.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourth = ReflectUtil.getFieldValue(third, third.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the fourth value's class. If that field
        // holds something other than a JSONObject, the cast throws ClassCastException.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(fourth, fourth.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009709L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
