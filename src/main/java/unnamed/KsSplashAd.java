/*
 * Wraps a KsAdSDK splash-screen ad as a loader in the KsBiddingAdLoader family. finishLoading
 * hands requestAd to the inherited runWhenSdkReady, and requestAd asks the SDK load manager for a
 * splash ad. The load callback either stores the result in splashAd or calls release and reports
 * failure through onLoadFailed. Once splashAd is set, showAd(Activity) puts the ad's view into the
 * container from adCallback and relays click, show and close events to the inherited adListener.
 * getResponseJson reads the ad's internal AdTemplate by reflection to return its first AdInfo, and
 * the static accessors let the anonymous callbacks reach the loader's fields and inherited
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * Holds at most one loaded splash ad per instance, because each successful load callback assigns
 * splashAd and replaces whatever ad was stored before.
 */
public class KsSplashAd extends KsBiddingAdLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. The public showAd checks it, but
     * getResponseJson dereferences it directly, so that method is only usable after a successful
     * load.
     */
    private KsSplashScreenAd splashAd;


    /**
     * Forwards every argument unchanged to KsBiddingAdLoader, including the listener passed as
     * pendingFlag, the callback and the trailing string. This class keeps no copy of them itself.
     */
    public KsSplashAd(Context context,
                      AdProvider adProvider,
                      PositionConfigBean.PositionConfigItem positionConfigItem,
                      AdListener4 pendingFlag,
                      AdCallback adCallback


            , String str
    ) {
        super(context, adProvider, positionConfigItem, pendingFlag, adCallback


                , str);
    }

    /**
     * Starts an asynchronous load and returns at once, so splashAd is not yet set when this method
     * returns. The outcome arrives later through the anonymous listener's callbacks.
     */
    private void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new request object is built from buildScene() on each call. Calling requestAd twice
        // starts two independent loads whose success callbacks both write splashAd, and the later
        // one wins.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the received object before the null check, so even a missing ad leaves a
                // line in the log under the loader's tag.
                LogHelper.info(getTagB(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A load that reports success without an ad is handled like onError. The loader is
                // released first, then onLoadFailed gets a decoded message with no error code.
                if (ksSplashScreenAd == null) {
                    callRelease(KsSplashAd.this);
                    notifyErrorB(KsSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009958L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad must be stored before onExtraInfo and onAdLoaded run, because getSplashAd
                // reads it back on the next line. A listener reacting to onAdLoaded may also call
                // showAd, which does nothing while splashAd is null.
                setSplashAd(KsSplashAd.this, ksSplashScreenAd);
                KsSplashAd ksSplashAd = KsSplashAd.this;
                // Passes the SDK's media extra info to the inherited onExtraInfo hook before any
                // listener is told that the load finished.
                ksSplashAd.onExtraInfo(getSplashAd(ksSplashAd).getMediaExtraInfo());
                // getListenerG and getListenerB read the same adListener field, so this is a plain
                // null check on the listener that is about to be called.
                if (getListenerG(KsSplashAd.this) != null) {
                    getListenerB(KsSplashAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the SDK error code and message together, so the raw code stays visible in
                // the log even though listeners only receive the combined failure string.
                LogHelper.error(getTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // release runs before onLoadFailed, the same order as the null-ad path, so release
                // has already been called by the time the failure is reported.
                callReleaseB(KsSplashAd.this);
                // The failure text is the code, then a decoded separator, then the message. For
                // code 5 and message "m" the string is "5", followed by the separator, followed by
                // "m".
                notifyError(KsSplashAd.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
            public void onRequestResult(int i) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the loaded ad for its view and registers a listener that turns SDK interaction events
     * into AdListener4 calls. It needs splashAd to be non-null, which the public showAd checks
     * before calling here.
     */
    private void showAd(Activity activity, ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                // Each SDK click is forwarded one-to-one as onAdClicked with no de-duplication, so
                // repeated click events reach the listener repeatedly.
                LogHelper.info(getTagE(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerE(KsSplashAd.this) != null) {
                    getListenerJ(KsSplashAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onAdShowEnd() {
                long currentTimeMillis = System.currentTimeMillis();
                // A normal end of display maps to onAdClosed. Show errors and skips map to the
                // same event, so the listener cannot tell these three endings apart.
                LogHelper.info(getTagC(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerH(KsSplashAd.this) != null) {
                    getListenerI(KsSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onAdShowError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // A display error is logged with its code and message but reported to the listener
                // only as onAdClosed. Neither the code nor the message reaches the listener.
                LogHelper.info(getTagD(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                if (getListenerH(KsSplashAd.this) != null) {
                    getListenerI(KsSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onAdShowStart() {
                long currentTimeMillis = System.currentTimeMillis();
                // The SDK's show-start event is the only one mapped to onAdShowed, so that
                // listener call depends on the SDK firing this callback after the view is
                // attached.
                LogHelper.info(getTagF(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerD(KsSplashAd.this) != null) {
                    getListener(KsSplashAd.this).onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
            public void onSkippedAd() {
                long currentTimeMillis = System.currentTimeMillis();
                // A user skip ends the ad like onAdShowEnd and is also reported as onAdClosed.
                // getListenerF and getListenerC both read adListener, so the check and the call
                // use the same listener.
                LogHelper.info(getTagName(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerF(KsSplashAd.this) != null) {
                    getListenerC(KsSplashAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009958L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // If getView returns null, nothing is attached and this method sends no listener event of
        // its own.
        if (view != null) {
            // The view is appended without layout parameters and without removing the container's
            // existing children, so earlier content stays in the container.
            viewGroup.addView(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always allows loading, with no configuration or state check. Callers that use canLoad to
     * gate this loader get no limit from it.
     */
    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Looks up a field, by a decoded name, declared directly on the runtime class of splashAd.
     * getDeclaredField ignores inherited fields, so a field defined only in a superclass raises
     * NoSuchFieldException, which the throws clause passes to the caller.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> cls = this.splashAd.getClass();
        Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read succeed even when the field is private to the SDK class.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdTemplate.
        // A null value passes the cast and is handled on the next line.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.splashAd);
        // Only the first AdInfo is returned. A null template or an empty adInfoList both yield
        // null, and with two entries the second is ignored.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Does not load directly: it passes requestAd to the inherited runWhenSdkReady as a lambda.
     * The request starts whenever that method runs the lambda, so this call may return before any
     * request has been made.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(() -> requestAd());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows nothing and reports nothing unless splashAd, adCallback and its container are all
     * non-null. Calling this before the load callback has stored an ad has no effect.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.splashAd != null) {
            // The field is copied to a local only for the null check, while the container is
            // fetched from this.adCallback twice. getContainer must therefore return the same
            // non-null view on both calls.
            AdCallback adCallback = this.adCallback;
            if (adCallback != null && adCallback.getContainer() != null) {
                showAd(activity, this.adCallback.getContainer());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited adListener field so the anonymous listeners can reach it. getListener
     * and getListenerB through getListenerJ all return that same field, so swapping one for
     * another at a call site changes nothing.
     */
    public static AdListener4 getListener(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerB(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerC(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerD(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerE(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerF(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerG(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerH(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerI(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener4 getListenerJ(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = ksSplashAd.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns splashAd without a null check. The load callback calls it only after setSplashAd has
     * stored a non-null ad.
     */
    public static KsSplashScreenAd getSplashAd(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        KsSplashScreenAd splashAd = ksSplashAd.splashAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Returns the inherited logTag. All seven tag accessors return this same field, and the
     * callbacks use it as the log tag for their messages.
     */
    public static String getTag(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagB(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagC(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagD(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagE(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagF(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getTagName(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ksSplashAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Both callRelease and callReleaseB just invoke the inherited release. The null-ad path uses
     * this one and onError uses the other, with no difference in effect.
     */
    public static void callRelease(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksSplashAd.release();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void callReleaseB(KsSplashAd ksSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksSplashAd.release();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both notifyError and notifyErrorB forward the text to the inherited onLoadFailed. onError
     * uses this one with a code-prefixed message, while the null-ad path uses notifyErrorB with a
     * decoded message only.
     */
    public static void notifyError(KsSplashAd ksSplashAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksSplashAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyErrorB(KsSplashAd ksSplashAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ksSplashAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigns the loaded ad to splashAd, replacing any earlier one, and returns the same
     * reference, which the load callback does not use.
     */
    public static KsSplashScreenAd setSplashAd(KsSplashAd ksSplashAd, KsSplashScreenAd ksSplashScreenAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksSplashAd.splashAd = ksSplashScreenAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009958L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksSplashScreenAd;
    }
}
