/*
 * Wraps one native ad from the native ad SDK as a bidding ad loader. finishLoading starts a one-ad
 * request, and its anonymous listener handles the result: on a non-empty list it stores the ad in
 * adData, applies its price and extras, builds an AdInfo2 displayer and raises the loaded flag; on
 * no ad it resets state and reports failure. The stored adData is then shared by the bidding
 * notices, the reflective JSON read, style filling, destroy and resume, which skip or fail when no
 * ad has loaded. The public static accessors give the listener read and write access to instance
 * fields. The methods time their bodies with System.currentTimeMillis and print the elapsed time
 * only when it exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends RewardBiddingAd {
    /**
     * The ad kept from the last load that returned a non-empty list; null until onADLoaded stores
     * one.
     */
    private NativeUnifiedADData adData;

    public GdtNativeAd(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback adCallback, String logTag) {
        super(context, adProvider, positionConfig, adListener, adCallback, logTag);

    }


    @Override
    public void requestAd(String reason, int tryTimes) {
        long $time = System.currentTimeMillis();

        // Only a loaded ad can be told it lost; with no ad this method does nothing beyond timing.
        if (adData != null) {

            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + tryTimes);
            // Passes tryTimes as the first argument, the fixed code 1 as the second and the reason
            // string as the third.
            adData.sendLossNotification(tryTimes, 1, reason);
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleNoBid() {
        long $time = System.currentTimeMillis();

        // Reads adData through the IBidding interface; a null ad means no win notice is sent.
        IBidding bidding = adData;

        if (null != bidding) {
            // Reports the inherited floor value ecpmFloorCents as the winning price, not the ad's
            // own ECPM.
            bidding.sendWinNotification(ecpmFloorCents);
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long $time = System.currentTimeMillis();

        // Delegates to reflectAdJson, so it throws a NullPointerException if no ad has loaded yet
        // and passes any reflection failure on to the caller.
        Object $result = reflectAdJson();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $result;
    }

    @Override
    public void finishLoading() {
        long $time = System.currentTimeMillis();

        // Callback for the SDK request built below; it runs after loadData returns results and
        // writes back into this instance through the static accessors.
        NativeADUnifiedListener $adListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                long $time = System.currentTimeMillis();

                // A null or empty list is treated as an empty load rather than as an SDK error.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first returned ad is kept; loadData(1) asks for one, so any further
                    // entries would be ignored.
                    setAdData(GdtNativeAd.this, ads.get(0));
                    // Price and level are read from the ad stored on the previous line, so
                    // setAdData has to run first or a stale or null ad would be priced.
                    applyPrice(getAdData(GdtNativeAd.this).getECPM(), getAdData(GdtNativeAd.this).getECPMLevel());

                    handleExtras(getAdData(GdtNativeAd.this).getExtraInfo());


                    // The displayer combines the ad with codeId, the provider key, placementId and
                    // the listener; showAd later attaches its destroy listener to this object.
                    setDisplayer(GdtNativeAd.this, new AdInfo2(getAdData(GdtNativeAd.this), getPosId(GdtNativeAd.this), (GdtNativeAd.this).getProvider().getAdKey(), getPlacementId(GdtNativeAd.this), getListenerField(GdtNativeAd.this)));

                    // The flag is raised before onAdLoaded fires, so the listener runs with
                    // loadSucceeded already true.
                    setLoaded(GdtNativeAd.this, true);
                    // getListener and getAdListener both read adListener; a null listener only
                    // skips the callback, the ad stays loaded.
                    if (getListener(GdtNativeAd.this) != null) {
                        getAdListener(GdtNativeAd.this).onAdLoaded();
                    }

                    long $finish = System.currentTimeMillis();

                    if ($finish - $time > 1716204009712L) {

                        System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // This branch itself only calls resetState and sends no failure message.
                    handleEmptyLoad(GdtNativeAd.this);

                    long $finish = System.currentTimeMillis();

                    if ($finish - $time > 1716204009712L) {

                        System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long $time = System.currentTimeMillis();

                // Fired with an empty string, 0 and 3 before the error is logged and state is
                // reset.
                fireRequest("", 0, 3);
                LogHelper.error(getTag(GdtNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // State is reset before fail receives the error code, a decoded separator and the
                // error message.
                onLoadFailed(GdtNativeAd.this);
                notifyFailure(GdtNativeAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                long $finish = System.currentTimeMillis();

                if ($finish - $time > 1716204009712L) {

                    System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        (TextUtils.isEmpty(adUnitId) ? new NativeUnifiedAD(this.context, placementId, $adListener) : new NativeUnifiedAD(context, placementId, $adListener, adUnitId)).loadData(1);

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports that loading is possible, without any check.
     */
    @Override
    public boolean canLoad() {
        long $time = System.currentTimeMillis();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Always true, with no check of any activity.
     */
    @Override
    public boolean hasActivity() {
        long $time = System.currentTimeMillis();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public AdResult2 wrapAdView(AdResult2 adResult2) {
        long $time = System.currentTimeMillis();

        // Only style-29 views get the app info filled in, and this happens before the base class
        // wraps the view.
        if (adResult2 instanceof NativeAdStyle29) {
            applyStyleInfo((NativeAdStyle29) adResult2);
        }
        AdResult2 $result = super.wrapAdView(adResult2);

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $result;
    }

    @Override
    public void showAd(Activity activity) {
        long $time = System.currentTimeMillis();

        // nativeAdData is the displayer set in onADLoaded; before a load it is null and no
        // listener is attached.
        NativeAdBase $value = nativeAdData;

        if ($value != null) {


            // The AdTask is built on adListener with a null second argument and only adds timing
            // around the base notifyDestroy.
            $value.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    long $time = System.currentTimeMillis();

                    super.notifyDestroy();

                    long $finish = System.currentTimeMillis();

                    if ($finish - $time > 1716204009712L) {

                        System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Called whether or not a displayer exists.
        notifyShown();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyStyleInfo(NativeAdStyle29 style29) {
        long $time = System.currentTimeMillis();

        // Skips filling when no ad has loaded or the ad has no app info, leaving the style's
        // fields as they were.
        if (adData != null && adData.getAppMiitInfo() != null) {
            style29.setVersionName(adData.getAppMiitInfo().getVersionName());
            style29.setAuthorName(adData.getAppMiitInfo().getAuthorName());
            style29.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
            style29.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw JSON of the ad out of the SDK's internal objects by reflection
    public JSONObject reflectAdJson() throws Throwable {
        long $time = System.currentTimeMillis();

        Object $aj_adData = adData;
        // Walks three private fields by reflection: one on the ad's class, one on that value's
        // class, and the last declared on the superclass of the second value's class; the field
        // names are decoded at runtime.
        Object $adData = ReflectUtil.getFieldValue($aj_adData, $aj_adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object $aj_$adData = $adData;
        Object $nn = ReflectUtil.getFieldValue($aj_$adData, $aj_$adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object $aj_$nn = $nn;
        // The cast throws ClassCastException if that field holds something other than a
        // JSONObject; a null value at an earlier step causes a NullPointerException at the next
        // getClass call, while a null last field is returned as null.
        JSONObject $extra = (JSONObject) ReflectUtil.getFieldValue($aj_$nn, $aj_$nn.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $extra;
    }

    @Override
    public void destroy() {
        long $time = System.currentTimeMillis();

        // The base class is destroyed before the ad; with a null adData only the base cleanup
        // runs.
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long $time = System.currentTimeMillis();

        // Same order as destroy: base resume first, then the loaded ad if there is one.
        super.resume();
        if (adData != null) {
            adData.resume();
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static accessors below let code outside the instance, such as the load listener, read
     * and write its fields; each setter returns the value it stores.
     */
    public static NativeAdBase setDisplayer(GdtNativeAd $this, NativeAdBase $v) {
        long $time = System.currentTimeMillis();

        $this.nativeAdData = $v;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $v;
    }

    /**
     * Reads the same field as getAdListener and getListenerField.
     */
    public static AdListener4 getListener(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        AdListener4 $adListener = $this.adListener;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $adListener;
    }

    public static NativeUnifiedADData getAdData(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        NativeUnifiedADData $adData = $this.adData;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $adData;
    }

    public static boolean setLoaded(GdtNativeAd $this, boolean $v) {
        long $time = System.currentTimeMillis();

        $this.loadSucceeded = $v;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $v;
    }

    public static AdListener4 getAdListener(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        AdListener4 $adListener = $this.adListener;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $adListener;
    }

    /**
     * Passes the message to the inherited fail.
     */
    public static void notifyFailure(GdtNativeAd $this, String $v) {
        long $time = System.currentTimeMillis();

        $this.fail($v);

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onLoadFailed and handleEmptyLoad do the same thing: both call resetState.
     */
    public static void onLoadFailed(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        $this.resetState();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static NativeUnifiedADData setAdData(GdtNativeAd $this, NativeUnifiedADData $v) {
        long $time = System.currentTimeMillis();

        $this.adData = $v;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $v;
    }

    public static void handleEmptyLoad(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        $this.resetState();

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId, which onADLoaded passes to AdInfo2 as the position id.
     */
    public static String getPosId(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        String $posId = $this.codeId;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $posId;
    }

    public static String getTag(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        String $logTag = $this.logTag;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $logTag;
    }

    public static AdListener4 getListenerField(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        AdListener4 $listener = $this.adListener;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $listener;
    }

    public static String getPlacementId(GdtNativeAd $this) {
        long $time = System.currentTimeMillis();

        String $placementId = $this.placementId;

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009713L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $placementId;
    }
}
