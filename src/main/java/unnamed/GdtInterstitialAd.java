/*
 * Wraps the ad SDK's UnifiedInterstitialAD as a bidding interstitial for the surrounding ad
 * framework. finishLoading builds the SDK ad from the current Activity and a listener, applies the
 * mute option and starts the load. The listener's callbacks pass price, extras and the loaded
 * state back to the base class, and forward load, show, click and close events to the shared
 * adListener. showAd, requestAd, handleNoBid and destroy all work on the same interstitialAd field
 * and do nothing while it is null, so they only take effect after finishLoading has built it. The
 * static helpers let the anonymous listener read and set the outer instance's fields.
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
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd extends RewardBiddingAd {
    /**
     * Holds the SDK ad object. It stays null until finishLoading runs with a live Activity, and
     * every other method either checks it or depends on that load having created it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener4, adCallback, str);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Delegates to the reflective walk in extractJsonFromAd, so a missing field anywhere along
        // that chain comes out of this call as a thrown Throwable.
        return extractJsonFromAd();
    }

    @Override
    public void requestAd(String str, int i) {
        // Before finishLoading has built the ad there is nothing to notify, so the call is dropped
        // silently.
        if (this.interstitialAd != null) {
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            // Sends a loss notification to the SDK with i as the first argument, a fixed 1 as the
            // second and str as the third. The same i and str were just logged together with the
            // ad key and placement id.
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void destroy() {
        // The base teardown runs first, then the SDK ad is destroyed if one was created. The field
        // keeps its reference afterwards.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
    }

    @Override
    public void handleNoBid() {
        LiteAbstractAD liteAbstractAD = this.interstitialAd;
        if (liteAbstractAD != null) {
            // Sends a win notification carrying ecpmFloorCents, the value held by the base class,
            // rather than the eCPM read in onADReceive.
            liteAbstractAD.sendWinNotification(this.ecpmFloorCents);
        }
    }

    @Override
    public void finishLoading() {
        // The SDK ad is built from an Activity, so without one the load fails at once. State is
        // reset and the logged message is reported as the failure. In debug mode a short Toast
        // also shows the SDK name and that message.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.info(this.logTag, message);
            resetState();
            reportLoadFailure(message);
            if (SdkCore.getInstance().isDebugMode()) {
                Toast.makeText(this.appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdProvider().getSdkName() + " " + message, 0).show();
                return;
            }
            return;
        }
        // Only onADReceive, onNoAD, onADExposure, onADClosed and onADClicked do any work. The
        // video-cached, render, opened and left-application callbacks are empty.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADReceive() {
                LogHelper.info(GdtInterstitialAd.getLogTagForReceive(GdtInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price, price level and extras are copied into the base class before the loaded
                // flag is set and onAdLoaded fires. A listener reacting to onAdLoaded therefore
                // already sees the bid values.
                GdtInterstitialAd.this.applyPrice(GdtInterstitialAd.getInterstitialAd(GdtInterstitialAd.this).getECPM(), GdtInterstitialAd.getInterstitialAd(GdtInterstitialAd.this).getECPMLevel());
                GdtInterstitialAd.this.handleExtras(GdtInterstitialAd.getInterstitialAd(GdtInterstitialAd.this).getExtraInfo());
                GdtInterstitialAd.setLoaded(GdtInterstitialAd.this, true);
                // Each forwarding callback first checks adListener for null through one accessor
                // and then fetches it again through another. Both accessors return the same field.
                if (GdtInterstitialAd.getListenerForLoadCheck(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getListenerForLoad(GdtInterstitialAd.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogHelper.info(GdtInterstitialAd.getLogTagForNoAd(GdtInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // On no fill, fireRequest is called with an empty string, 0 and 3, and then the
                // state is reset. The failure is reported as the SDK error code followed by the
                // error message.
                GdtInterstitialAd.this.fireRequest("", 0, 3);
                GdtInterstitialAd.callNotifyLoadFailed(GdtInterstitialAd.this);
                GdtInterstitialAd.callReportLoadFailure(GdtInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADExposure() {
                LogHelper.info(GdtInterstitialAd.getLogTagForExposure(GdtInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getListenerForExposureCheck(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getListenerForExposure(GdtInterstitialAd.this).onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                // Unlike the other callbacks, this log line passes a null tag instead of logTag.
                LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getListenerForCloseCheck(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getListenerForClose(GdtInterstitialAd.this).onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                LogHelper.info(GdtInterstitialAd.getLogTagForClick(GdtInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.getListenerForClickCheck(GdtInterstitialAd.this) != null) {
                    GdtInterstitialAd.getListenerForClick(GdtInterstitialAd.this).onAdClicked();
                }
            }
        };
        Activity activity = getActivity();
        // A null or empty adUnitId selects the three-argument constructor. Otherwise the
        // five-argument form passes null as its fourth argument and the unit id last.
        if (TextUtils.isEmpty(this.adUnitId)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.placementId, unifiedInterstitialADListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.placementId, unifiedInterstitialADListener, null, this.adUnitId);
        }
        // The video option is applied after construction and before loadAD, so the mute choice is
        // already set when loading starts. showAd applies it again just before display.
        applyVideoOption();
        this.interstitialAd.loadAD();
    }

    @Override
    public boolean canLoad() {
        // Always returns true, so this adapter puts no precondition of its own on starting a load.
        return true;
    }

    private void applyVideoOption() {
        UnifiedInterstitialAD unifiedInterstitialAD;
        // muteMode 0, or a null ad, leaves the SDK default untouched. A value of 1 mutes both
        // autoplay and the detail page. Any other non-zero value builds an option with both
        // unmuted; for example, muteMode 2 gives setAutoPlayMuted(false) and
        // setDetailPageMuted(false).
        if (this.muteMode != 0 && (unifiedInterstitialAD = this.interstitialAd) != null) {
            boolean z = true;
            if (1 != this.muteMode) {
                z = false;
            }
            unifiedInterstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build());
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Showing before the load has created the ad does nothing. loadSucceeded is not consulted
        // here, so a call while a load is still pending reaches the SDK.
        if (this.interstitialAd != null) {
            applyVideoOption();
            this.interstitialAd.show(activity);
        }
    }

    // Reads a JSONObject out of the SDK's internal fields through a chain of reflective lookups.
    public JSONObject extractJsonFromAd() throws Throwable {
        // The walk starts two superclasses above the ad's runtime class, because getFieldValue is
        // given the class that declares the field rather than a subclass. If that class structure
        // changes, this line fails first.
        Object fieldValue = ReflectUtil.getFieldValue(this.interstitialAd, this.interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The next steps each read a field declared on the previous value's own runtime class. A
        // null at any step throws NullPointerException on the following getClass call.
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectUtil.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two steps read fields declared on the superclass of the value's runtime class.
        Object fieldValue7 = ReflectUtil.getFieldValue(fieldValue6, fieldValue6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, which throws ClassCastException if the field
        // holds some other type. That exception propagates out through getResponseJson.
        return (JSONObject) ReflectUtil.getFieldValue(fieldValue7, fieldValue7.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void callReportLoadFailure(GdtInterstitialAd gdtInterstitialAd, String str) {
        // Lets the anonymous listener call reportLoadFailure on the outer instance. The timing
        // block around the call prints the elapsed milliseconds only when they exceed the fixed
        // threshold.
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAd.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener for the exposure callback, which has already null-checked it through
     * getListenerForExposureCheck.
     */
    public static AdListener4 getListenerForExposure(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns adListener so onADClosed can test it for null before calling onAdClosed.
     */
    public static AdListener4 getListenerForCloseCheck(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns adListener so onADReceive can test it for null before notifying onAdLoaded.
     */
    public static AdListener4 getListenerForLoadCheck(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns logTag for the click log line.
     */
    public static String getLogTagForClick(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitialAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener so onADClicked can test it for null before forwarding the click.
     */
    public static AdListener4 getListenerForClickCheck(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Calls resetState on the outer instance. onNoAD runs this before reporting the failure, so
     * the state is already cleared when the report goes out.
     */
    public static void callNotifyLoadFailed(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAd.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener for the close callback after its null check.
     */
    public static AdListener4 getListenerForClose(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns adListener for the click callback after its null check.
     */
    public static AdListener4 getListenerForClick(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns logTag for the receive log line.
     */
    public static String getLogTagForReceive(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitialAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag for the exposure log line.
     */
    public static String getLogTagForExposure(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitialAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns logTag for the no-ad log line, which appends the SDK error message.
     */
    public static String getLogTagForNoAd(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitialAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener so onADReceive can call onAdLoaded after the loaded flag is set.
     */
    public static AdListener4 getListenerForLoad(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Sets loadSucceeded and returns the same value, so a caller can use the assignment as an
     * expression. onADReceive passes true here only after price and extras are stored.
     */
    public static boolean setLoaded(GdtInterstitialAd gdtInterstitialAd, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitialAd.loadSucceeded = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns adListener so onADExposure can test it for null before calling onAdShowed.
     */
    public static AdListener4 getListenerForExposureCheck(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = gdtInterstitialAd.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns the live field, so onADReceive reads eCPM, eCPM level and extras from the ad that
     * finishLoading created.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAd gdtInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = gdtInterstitialAd.interstitialAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009714L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unifiedInterstitialAD;
    }
}
