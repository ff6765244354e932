/*
 * Adapts a SplashAD splash ad to the RewardBiddingAd lifecycle. finishLoading builds an SDK
 * listener, creates the SplashAD and fetches it without showing it. The SDK's callbacks then apply
 * the price, set the loaded flag and forward events to the inherited adListener. showAd later
 * draws the ad into the container from adCallback. requestAd and handleNoBid report the auction
 * outcome back to the SDK. splashAd is only assigned in finishLoading, so showAd and
 * extractRawJson need finishLoading to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Holds one SplashAD plus two flags that the anonymous listener in finishLoading reads and writes
 * through the static accessors near the end. Every accessor takes the adapter as its argument and
 * reads or writes exactly one field, or calls exactly one inherited method.
 */
public class GdtSplashAdapter extends RewardBiddingAd {

    /**
     * Null until finishLoading runs, and replaced by a new SplashAD on each later call. requestAd
     * and handleNoBid skip work while it is null. extractRawJson and showSplashAd dereference it
     * without a check.
     */
    private SplashAD splashAd;
    /**
     * Set to true only in onADLoaded and never cleared in this class. onNoAD uses it to choose its
     * path: an error on an ad that already loaded goes through notifyError and fail, while an
     * error before loading records the message and calls markLoadFailed.
     */
    private boolean loaded;
    /**
     * Makes onAdCountdownEnding fire at most once per adapter. Only true is ever written to it, so
     * a second ad fetched through the same instance gets no countdown-ending callback.
     */
    private boolean tickHandled;

    /**
     * Adds no state of its own. Both flags start false and splashAd starts null until
     * finishLoading.
     */
    public GdtSplashAdapter(Context context, AdProvider providerValue, PositionConfigBean.PositionConfigItem positionItem, AdListener4 callback, AdCallback listener, String tagValue) {
        super(context, providerValue, positionItem, callback, listener, tagValue);
    }

    // Walks the SDK's internal object chain by reflection to reach the raw ad JSON.
    public JSONObject extractRawJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each step reads one named field by reflection. The first lookup is on splashAd's
        // grandparent class and the last is on dataHolder's superclass, because a field must be
        // looked up on the class that declares it. A null anywhere in the chain makes the next
        // getClass() throw NullPointerException. The cast on the final value throws
        // ClassCastException if the field does not hold a JSONObject. Both reach the caller as the
        // declared Throwable.
        Object adImpl = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object implDelegate = ReflectUtil.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adController = ReflectUtil.getFieldValue(implDelegate, implDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adController, adController.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value returned is the object held in that field, not a copy, so changes made by the
        // caller show up in the SDK's own data.
        JSONObject rawInfo = (JSONObject) ReflectUtil.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // The start and end timestamps used across this class feed only this console print. They
        // never change a method's result.
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawInfo;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject rawInfo = extractRawJson();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawInfo;
    }

    @Override
    public void requestAd(String reason, int price) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            splashAd.sendLossNotification(price, 1, reason);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleNoBid() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(ecpmFloorCents);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireInMillis) {
                long startTime = System.currentTimeMillis();
                // The SDK's eCPM and eCPM level are applied before loaded is set and before
                // onAdLoaded is forwarded. That way the listener sees the price already in place
                // when it learns the ad is ready.
                applyPrice(GdtSplashAdapter.getSplashAd(GdtSplashAdapter.this).getECPM(), GdtSplashAdapter.getSplashAd(GdtSplashAdapter.this).getECPMLevel());
                GdtSplashAdapter.setLoaded(GdtSplashAdapter.this, true);
                // The SDK's extra info goes to handleExtras after the flag is set and before the
                // load callback.
                handleExtras(GdtSplashAdapter.getSplashAd(GdtSplashAdapter.this).getExtraInfo());
                // The null check and the call use two accessors, but both return the same
                // adListener field, so the check does guard the call.
                if (GdtSplashAdapter.getLoadedListener(GdtSplashAdapter.this) != null) {
                    GdtSplashAdapter.getLoadedCallback(GdtSplashAdapter.this).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                // Logs the presentation and forwards it as onAdShowed when a listener is set.
                LogHelper.info(GdtSplashAdapter.getPresentTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtSplashAdapter.getPresentListener(GdtSplashAdapter.this) != null) {
                    GdtSplashAdapter.getPresentCallback(GdtSplashAdapter.this).onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Exposure is only logged and is not forwarded to the listener.
                LogHelper.info(GdtSplashAdapter.getExposureTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // Logs the click, then forwards it as onAdClicked if a listener is present.
                LogHelper.info(GdtSplashAdapter.getClickTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtSplashAdapter.getClickListener(GdtSplashAdapter.this) != null) {
                    GdtSplashAdapter.getClickCallback(GdtSplashAdapter.this).onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                // Dismissal is forwarded as onAdClosed, whichever way the SDK ended the ad.
                LogHelper.info(GdtSplashAdapter.getDismissTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtSplashAdapter.getClosedListener(GdtSplashAdapter.this) != null) {
                    GdtSplashAdapter.getClosedCallback(GdtSplashAdapter.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long countdownMillis) {
                long startTime = System.currentTimeMillis();
                // Reported only once, when less than 900 ms of the countdown remain.
                if (countdownMillis <= 900 && GdtSplashAdapter.getTickListener(GdtSplashAdapter.this) != null) {
                    if (!GdtSplashAdapter.isTickHandled(GdtSplashAdapter.this)) {
                        LogHelper.info(GdtSplashAdapter.getTickTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + countdownMillis);
                        GdtSplashAdapter.getTickCallback(GdtSplashAdapter.this).onAdCountdownEnding();
                        GdtSplashAdapter.setTickHandled(GdtSplashAdapter.this, true);
                    }
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // These defaults are used only when the SDK passes a null error, so the log and
                // the failure message always carry a code.
                int code = 500;
                String message = "";
                if (error != null) {
                    code = error.getErrorCode();
                    message = error.getErrorMsg();
                }
                LogHelper.error(GdtSplashAdapter.getNoAdTag(GdtSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The loading flag is cleared before either branch runs, so both the loaded and
                // the not-loaded paths leave the adapter no longer loading.
                GdtSplashAdapter.setLoading(GdtSplashAdapter.this, false);
                // After a successful load, an error here means the ad failed later. It is reported
                // both through notifyError and through fail, with a message built from the code, a
                // fixed decoded text and the SDK message.
                if (GdtSplashAdapter.isLoaded(GdtSplashAdapter.this)) {
                    notifyError(code, message);
                    GdtSplashAdapter.failWithMessage(GdtSplashAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                } else {
                    // On the not-loaded path, fireRequest runs first, then the message is only
                    // recorded with setErrorMessage, and then markLoadFailed is called. Unlike the
                    // other branch, notifyError and fail are not called here.
                    fireRequest("", 0, 3);
                    GdtSplashAdapter.continueWithMessage(GdtSplashAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    GdtSplashAdapter.advanceAd(GdtSplashAdapter.this);
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716204009713l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and an empty string. Either way the
        // four-argument constructor is used, and adUnitId is passed as the fifth argument only
        // when it has text. Both calls pass 5000 as the SDK's timeout in milliseconds.
        if (TextUtils.isEmpty(adUnitId)) {
            splashAd = new SplashAD(appContext, codeId, listener, 5000);
        } else {
            splashAd = new SplashAD(appContext, codeId, listener, 5000, adUnitId);
        }
        // Fetches without displaying. The ad appears only when showAd later hands the SDK a
        // container.
        splashAd.fetchAdOnly();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        showSplashAd(activity);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Computed separately so the && chain below stops before calling
        // getContainer().isAttachedToWindow() on a null container.
        boolean hasView = adCallback != null && adCallback.getContainer() != null;
        boolean hasActivity = activity != null && !activity.isFinishing();
        // Shows only when the container exists and is attached to a window and the activity is
        // non-null and not finishing. For example, a container that exists but is detached gives
        // shouldShow false, so the ad is not shown and the error path runs instead.
        boolean shouldShow = hasView && adCallback.getContainer().isAttachedToWindow() && hasActivity;
        LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldShow);
        if (shouldShow) {
            // splashAd is not null-checked here, so a call before finishLoading throws
            // NullPointerException on this line.
            splashAd.showAd(adCallback.getContainer());
        } else {
            LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The -500 code marks a show-time refusal in notifyError, and fail follows so the
            // adapter ends in a failed state.
            notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the flag and returns the value it was given, like an assignment expression. The
     * listener in finishLoading calls it only with true.
     */
    public static boolean setLoaded(GdtSplashAdapter adapter, boolean loadedValue) {
        long startTime = System.currentTimeMillis();
        adapter.loaded = loadedValue;
        boolean result = loadedValue;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read only by onADTick to keep the countdown-ending callback to a single call.
     */
    public static boolean isTickHandled(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        boolean result = adapter.tickHandled;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called only after onAdCountdownEnding has been delivered, so an exception inside that
     * callback would leave the flag false.
     */
    public static boolean setTickHandled(GdtSplashAdapter adapter, boolean tickHandledValue) {
        long startTime = System.currentTimeMillis();
        adapter.tickHandled = tickHandledValue;
        boolean result = tickHandledValue;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by onNoAD to choose between the fail path and the markLoadFailed path.
     */
    public static boolean isLoaded(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        boolean result = adapter.loaded;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The load callback reads the ad through this accessor to get its eCPM, level and extra info.
     */
    public static SplashAD getSplashAd(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        SplashAD result = adapter.splashAd;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * All four get*Callback accessors return the same adListener field. They are interchangeable,
     * and changing one to read another field would break its pairing with the matching null-check
     * accessor.
     */
    public static AdListener getPresentCallback(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getClickCallback(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getClosedCallback(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getTickCallback(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getLoadedCallback(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * All five get*Listener accessors also return adListener. The listener uses them only for null
     * checks before the matching get*Callback call.
     */
    public static AdListener getPresentListener(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getClickListener(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getClosedListener(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getTickListener(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener getLoadedListener(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener result = adapter.adListener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the inherited loading field. It is called from onNoAD with false and returns the
     * value passed in.
     */
    public static boolean setLoading(GdtSplashAdapter adapter, boolean loadingValue) {
        long startTime = System.currentTimeMillis();
        adapter.loading = loadingValue;
        boolean result = loadingValue;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Moves the adapter to its failed state through the inherited fail. onNoAD uses it only for
     * ads that had already loaded.
     */
    public static void failWithMessage(GdtSplashAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.fail(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only records the message through setErrorMessage and does not fail the adapter. It pairs
     * with advanceAd on the not-yet-loaded error path.
     */
    public static void continueWithMessage(GdtSplashAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.setErrorMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls markLoadFailed. onNoAD calls it last, after the error message is recorded.
     */
    public static void advanceAd(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.markLoadFailed();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All six tag accessors return the same inherited logTag, so every listener log line shares
     * one tag.
     */
    public static String getTickTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getDismissTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getExposureTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPresentTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used by onNoAD for its error log, which records the code and the SDK message before either
     * failure path runs.
     */
    public static String getNoAdTag(GdtSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009713l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
