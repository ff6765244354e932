/*
 * Wraps the mobads SDK's full-screen video ad as an AdNativeLoader. loadAd builds the SDK ad with
 * an anonymous listener, gives it request parameters and the app sid, then calls load. The SDK's
 * callbacks come back through the static accessors, which read the loader's adListener, logTag,
 * codeId and fullScreenVideoAd fields. Clicks, closes, shows, skips and completions are forwarded
 * to the listener, while both failure callbacks record an error message and then call
 * markLoadFailed. The listener hears onAdLoaded only after the video download succeeds, and
 * showAd, getResponseJson and the bid reports act on the ad object that loadAd stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdLoader extends AdNativeLoader {

    /**
     * The SDK ad created by the most recent loadAd call, assigned before load() runs. It is null
     * until then: onAdShow and onLowerBidResult check for that, but showAd and getResponseJson
     * dereference it directly, so loadAd must come first.
     */
    private FullScreenVideoAd fullScreenVideoAd;


    /**
     * Static accessor the anonymous listener in loadAd uses to read the protected adListener. It
     * reads the same field as every other listener getter here. A callback's null check and the
     * call that follows therefore see one value unless adListener is reassigned between the two
     * reads.
     */
    public static AdListener4 getSkipListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Forwards the failure text the SDK passes to onAdFailed into setErrorMessage. onAdFailed
     * calls this before callRetryLoad, so the message is already stored when the loader is marked
     * as failed.
     */
    public static void setError(FullScreenVideoAdLoader fullScreenVideoAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader.setErrorMessage(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the loader failed through markLoadFailed after an SDK load failure. Any retry or
     * fallback is decided by the inherited markLoadFailed, not here.
     */
    public static void callRetryLoad(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the price line that onAdShow logs. Like the other tag getters, it returns
     * the same shared logTag field.
     */
    public static String getShowEcpmTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same delegation as setError, but used by onVideoDownloadFailed. That callback gets no text
     * from the SDK, so it passes its own decoded message.
     */
    public static void setDownloadError(FullScreenVideoAdLoader fullScreenVideoAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader.setErrorMessage(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null-check half of the show-callback pair; onAdShow only calls getShowListener when this
     * returns non-null.
     */
    public static AdListener4 getShowListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 getSkipListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 getCloseListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Checked by onVideoDownloadSuccess before it forwards onAdLoaded. The SDK's own onAdLoaded
     * callback never uses this pair.
     */
    public static AdListener4 getLoadListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String getFailedTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Static bridge that takes the loader as its first argument. The one-argument call inside
     * resolves to the instance setEcpm(Double) overload, not back to this method, so it does not
     * recurse.
     */
    public static void setEcpm(FullScreenVideoAdLoader fullScreenVideoAdLoader, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader.setEcpm(d);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 getCloseListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Fetched after getLoadListenerCheck returns non-null; onVideoDownloadSuccess invokes
     * onAdLoaded on the result.
     */
    public static AdListener4 getLoadListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String getClickedTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getClickListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Used by onAdClick to deliver onAdClicked once the paired check has seen a non-null listener.
     */
    public static AdListener4 getClickListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Same markLoadFailed call as callRetryLoad, reached from onVideoDownloadFailed after
     * setDownloadError has stored its message.
     */
    public static void callRetryLoadOnDownloadFail(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 getShowListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String getDownloadSuccessTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used by playCompletion to deliver onVideoFinished to the listener.
     */
    public static AdListener4 getCompletionListener(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 getCompletionListenerCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = fullScreenVideoAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Returns the stored SDK ad, or null if loadAd has not run. onAdShow checks for null before
     * reading the ECPM level, and onVideoDownloadSuccess calls it without a check because that
     * callback can only come from an ad that loadAd created.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdLoader.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAd;
    }

    public static String getSkipTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCloseTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the placement code id that loadAd passed to the SDK constructor, so the price log in
     * onAdShow names the same id that was requested.
     */
    public static String getCodeId(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCompletionTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLoadedTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getDownloadFailedTag(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Hands every argument to AdNativeLoader unchanged and creates no SDK object. The ad is built
     * only when loadAd is called.
     */
    public FullScreenVideoAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener4, adCallback, str);
    }

    /**
     * Returns the inherited availability result unchanged; the stored SDK ad is not consulted.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAvailable = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * Always reports FULL_VIDEO, whatever the loader's state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Each call builds a new SDK ad and replaces the stored reference. Callbacks from an earlier
     * ad's listener still reach this loader, and from then on getFullScreenVideoAd returns the
     * newer ad.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is an inner class, so every callback reaches the loader's state through
        // FullScreenVideoAdLoader.this and the static accessors. The final false argument is
        // passed to the SDK constructor as given.
        FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(this.context, this.codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getClickedTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (FullScreenVideoAdLoader.getClickListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getClickListener(FullScreenVideoAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float f) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getCloseTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (FullScreenVideoAdLoader.getCloseListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getCloseListener(FullScreenVideoAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.error(FullScreenVideoAdLoader.getFailedTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                FullScreenVideoAdLoader.setError(FullScreenVideoAdLoader.this, str);
                FullScreenVideoAdLoader.callRetryLoad(FullScreenVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getLoadedTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getShowTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (FullScreenVideoAdLoader.getShowListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getShowListener(FullScreenVideoAdLoader.this).onAdShowed();
                }
                // Report the winning price once the ad is actually shown
                if (FullScreenVideoAdLoader.getFullScreenVideoAd(FullScreenVideoAdLoader.this) != null) {
                    // Logs the ad key from getAdProvider, the code id and the SDK's ECPM level,
                    // joined by decoded separators, through debugChunked under logTag.
                    LogHelper.debugChunked(FullScreenVideoAdLoader.getShowEcpmTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.this.getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.getCodeId(FullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.getFullScreenVideoAd(FullScreenVideoAdLoader.this).getECPMLevel());
                    // Reports a bidding win to the SDK, passing back the ECPM level string the
                    // same ad object reported.
                    FullScreenVideoAdLoader.getFullScreenVideoAd(FullScreenVideoAdLoader.this).biddingSuccess(FullScreenVideoAdLoader.getFullScreenVideoAd(FullScreenVideoAdLoader.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float f) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getSkipTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (FullScreenVideoAdLoader.getSkipListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getSkipListener(FullScreenVideoAdLoader.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.error(FullScreenVideoAdLoader.getDownloadFailedTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                FullScreenVideoAdLoader.setDownloadError(FullScreenVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                FullScreenVideoAdLoader.callRetryLoadOnDownloadFail(FullScreenVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getDownloadSuccessTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed only when isStatusOk holds. Otherwise ecpm keeps its
                // previous value, but onAdLoaded below is still forwarded.
                if (FullScreenVideoAdLoader.this.isStatusOk()) {
                    FullScreenVideoAdLoader fullScreenVideoAdLoader = FullScreenVideoAdLoader.this;
                    // parsePrice turns the SDK's ECPM level string into a number, and
                    // Double.valueOf boxes it for the setEcpm(Double) bridge.
                    FullScreenVideoAdLoader.setEcpm(FullScreenVideoAdLoader.this, Double.valueOf(fullScreenVideoAdLoader.parsePrice(FullScreenVideoAdLoader.getFullScreenVideoAd(fullScreenVideoAdLoader).getECPMLevel())));
                }
                if (FullScreenVideoAdLoader.getLoadListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getLoadListener(FullScreenVideoAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(FullScreenVideoAdLoader.getCompletionTag(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (FullScreenVideoAdLoader.getCompletionListenerCheck(FullScreenVideoAdLoader.this) != null) {
                    FullScreenVideoAdLoader.getCompletionListener(FullScreenVideoAdLoader.this).onVideoFinished();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1716204009610L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Assigned before load() so that any callback load triggers already finds the new ad
        // through getFullScreenVideoAd.
        this.fullScreenVideoAd = fullScreenVideoAd;
        // Request parameters come from the inherited buildRequestParameters builder and are set
        // before load, so the request carries them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        // The app sid is read from SdkCore's app config on every load and must be set before
        // load() to apply to this request.
        this.fullScreenVideoAd.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        // Starts the request; the outcome is reported only through the listener above, not by a
        // return value.
        this.fullScreenVideoAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        this.fullScreenVideoAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a nested internal field of the SDK ad object via reflection
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Two reflective reads: a field of the SDK ad object, then a field of the object that
        // first read returns. A missing field or a null intermediate makes ReflectUtils throw, and
        // the throws Throwable clause lets that reach the caller.
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void onLowerBidResult(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onLowerBidResult(adLoader);
        // Skips the report when loadAd never ran, so a bid result that arrives before any load is
        // handled only by super.
        if (this.fullScreenVideoAd != null) {
            // describePrice's string is used both in the log line and as the price argument of
            // biddingFail, so the two match.
            String describePrice = describePrice();
            HashMap buildReportMap = buildReportMap(adLoader);
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + describePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            // Reports the loss to the SDK with the described price and the report map. The same
            // map was logged just above through its toString.
            this.fullScreenVideoAd.biddingFail(describePrice, buildReportMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009610L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
