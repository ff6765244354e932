/*
 * Wraps the com.qq.e UnifiedBannerView so that a banner takes part in the bidding lifecycle of
 * RewardBiddingAd. finishLoading builds the view and a listener whose callbacks push price and
 * extra info into the superclass and forward load, exposure, click and close events to the
 * superclass's adListener. showAd then places the loaded view into the container supplied by
 * adCallback and ties destroy to the view's removal. requestAd and handleNoBid pass loss and win
 * notifications to the view, and extractJson reads the SDK's response JSON by reflection. All of
 * these share bannerView, which stays null until finishLoading runs with an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAd extends RewardBiddingAd {
    /**
     * Stays null until finishLoading has an activity; requestAd, handleNoBid, showAd and destroy
     * each check it first and do nothing while it is null.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set to true only in onNoAD, so a second no-ad callback does not fire a second failure
     * report; nothing in this file sets it on success.
     */
    private boolean loaded;

    public BannerAd(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                    AdListener4 externalListener, AdCallback adCallback, String adUnitId) {
        super(context, adProvider, item, externalListener, adCallback, adUnitId);
    }

    /**
     * Logs the provider key, placement, reason and extra, then calls sendLossNotification with
     * extra, the fixed code 1 and reason, in that order. Before finishLoading has built a view,
     * the call does nothing.
     */
    @Override
    public void requestAd(String reason, int extra) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bannerView != null) {
            String tag = logTag;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra;
            LogHelper.debugChunked(tag, msg);
            bannerView.sendLossNotification(extra, 1, reason);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs superclass cleanup before destroying the view. showAd also registers this method to run
     * when the view is removed from its container, so it can be reached from the owner and from
     * that removal.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a win notification priced at ecpmFloorCents; it does nothing when no view exists yet.
     */
    @Override
    public void handleNoBid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(ecpmFloorCents);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without an activity the view cannot be built, so the load fails at once: it is marked
     * failed, the message is recorded and optionally toasted, and the method returns without
     * creating bannerView.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (getActivity() == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});

            LogHelper.info(logTag, str);
            markLoadFailed();
            recordError(str);
            if(SdkCore.getAppConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + " " + str, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204009704L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // These callbacks read bannerView, which is assigned below before loadAD starts the
        // request.
        UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                // Price and extra info go into the superclass before onAdLoaded fires, so anything
                // reacting to the load already sees the ECPM and level.
                applyPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                handleExtras(bannerView.getExtraInfo());
                if (null != BannerAd.this.adListener) {
                    BannerAd.this.adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                String tag = logTag;
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode();
                LogHelper.info(tag, str);

                // Only the first failure is reported: fireRequest gets an empty string, 0 and 3,
                // then the load is marked failed and the error recorded as the code, a decoded
                // separator and the message.
                if (!loaded) {
                    fireRequest("", 0, 3);

                    markLoadFailed();
                    recordError((adError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+ adError.getErrorMsg()));
                    loaded = true;
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                if (null != BannerAd.this.adListener) {
                    BannerAd.this.adListener.onAdExposure();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                if (null != BannerAd.this.adListener) {
                    BannerAd.this.adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                if (null != BannerAd.this.adListener) {
                    BannerAd.this.adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // No event is forwarded for leaving the application.
            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716204009704L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", so either case uses the three-argument
        // constructor; otherwise adUnitId is passed with null as the fourth argument.
        if (TextUtils.isEmpty(adUnitId)) {
            bannerView = new UnifiedBannerView(activity, placementId, adListener);
        } else {
            bannerView = new UnifiedBannerView(activity, placementId, adListener, null, adUnitId);
        }
        // The refresh value of 0 is set before loadAD starts the request.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns true without any check, so this ad type never blocks a load.
     */
    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The parent check keeps a repeated call from adding the same view twice, which Android's
     * addView would reject with IllegalStateException. It also needs a loaded view and a callback
     * that has a container.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bannerView != null && adCallback != null && adCallback.getContainer() != null && bannerView.getParent() == null) {
            adCallback.getContainer().addView(bannerView);
            // Once the view leaves the container, destroy runs and releases both the superclass
            // resources and the view.
            RemoveListenerHelper.attachRemoveListener(adCallback.getContainer(), bannerView, this::destroy);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to extractJson; any failure in the reflection chain propagates to the caller.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = extractJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    // Reads the SDK's internal ad data through a chain of private fields
    public JSONObject extractJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Each step reads one named field, taking the declaring class either from the object
        // itself or from one or two levels up its superclasses. The walk depends on the SDK's
        // exact class layout, and a null bannerView or any null link throws NullPointerException.
        Object fieldValue = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue1 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue1, fieldValue1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectUtil.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue7 = ReflectUtil.getFieldValue(fieldValue6, fieldValue6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue8 = ReflectUtil.getFieldValue(fieldValue7, fieldValue7.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast to JSONObject, so a value of another type throws
        // ClassCastException.
        JSONObject object = (JSONObject) ReflectUtil.getFieldValue(fieldValue8, fieldValue8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009704L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
