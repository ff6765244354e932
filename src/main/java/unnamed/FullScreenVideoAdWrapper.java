/*
 * Loads one full-screen video ad through the Ks ad SDK, then shows it and relays load, price and
 * playback events to the inherited adListener. finishLoading hands doLoadAd to runWhenSdkReady;
 * the load callback either stores the first returned ad in fullScreenAd, forwards its media extra
 * info and a scaled eCPM and calls onAdLoaded, or resets state and reports a failure. showAd works
 * only after a successful load: it attaches an interaction listener and plays the ad in portrait
 * with the configured sound mode. The static helpers read or write adListener, logTag and
 * fullScreenAd for the anonymous callbacks, each timing itself around that access.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Extends KsBiddingAdLoader, which supplies adListener, logTag, soundMode, onLoadFailed,
 * resetState, updateEcpm, onExtraInfo, buildScene and runWhenSdkReady used below.
 */
public class FullScreenVideoAdWrapper extends KsBiddingAdLoader {

   /**
    * Null until a load returns a non-empty list with a non-null first element. doLoadAd writes it
    * through setFullScreenAd; showAd and getResponseJson read it.
    */
   private KsFullScreenVideoAd fullScreenAd;
   private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

   /**
    * Passes every argument to the superclass unchanged and sets up no state of its own, so
    * fullScreenAd starts out null.
    */
   public FullScreenVideoAdWrapper(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener, AdCallback adCallback, String str) {
      super(context, adProvider, positionConfigItem, adListener, adCallback, str);
   }

   /**
    * Reports a load failure with the SDK's error code and message already joined into str.
    * reportLoadFailure does exactly the same, calling onLoadFailed on the given instance.
    */
   public static void reportLoadError(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, String str) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.onLoadFailed(str);
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the instance's adListener, possibly null. onVideoPlayStart calls onVideoStarted on
    * this result after checking getPlayStartListenerRef for null; both read the same field.
    */
   public static AdListener getPlayStartListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns the same adListener field. onVideoPlayEnd calls onVideoFinished on it once
    * getPlayEndListenerRef has found it non-null.
    */
   public static AdListener getPlayEndListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns logTag, used as the tag when onError logs the SDK error code and message.
    */
   public static String getLoadErrorTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Returns adListener so onPageDismiss can null-check it before running both close callbacks.
    */
   public static AdListener getPageDismissListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Stores the ad on the instance and, unlike a plain setter, returns the ad it was given. The
    * load callback uses it to keep the first ad of the list.
    */
   public static KsFullScreenVideoAd setFullScreenAd(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, KsFullScreenVideoAd ksFullScreenVideoAd) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.fullScreenAd = ksFullScreenVideoAd;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return ksFullScreenVideoAd;
   }

   /**
    * Returns adListener; onVideoPlayEnd uses this one only for the null check before calling
    * through getPlayEndListener.
    */
   public static AdListener getPlayEndListenerRef(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns logTag for the skip log line in onSkippedVideo.
    */
   public static String getSkipTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Returns adListener; onSkippedVideo uses it only as the null guard before calling through
    * getSkipListenerCall.
    */
   public static AdListener getSkipListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns adListener; onVideoPlayStart uses it only as the null guard before calling through
    * getPlayStartListener.
    */
   public static AdListener getPlayStartListenerRef(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Calls the inherited resetState; onError runs it before reporting the failure, so the reset
    * happens before failure listeners are told. resetStateOnError does the same.
    */
   public static void resetState(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.resetState();
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns logTag for the dismiss log line in onPageDismiss.
    */
   public static String getDismissTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Returns adListener; onSkippedVideo calls onSkippedVideo on it after the getSkipListener
    * check.
    */
   public static AdListener getSkipListenerCall(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Sends one full-screen video request built from buildScene to the SDK load manager. The result
    * arrives later through one of the anonymous callbacks, which report back via the static
    * helpers because they run outside this call.
    */
   private void doLoadAd() {
      long currentTimeMillis = System.currentTimeMillis();
      KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
         @Override
         public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            // Logs the numeric code and message with decoded separator text between them, under
            // the instance log tag.
            LogHelper.error(getLoadErrorTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
            resetState(FullScreenVideoAdWrapper.this);
            // The failure text is the code followed by a decoded separator and the message. For
            // example, code 40003 and message m give "40003", the separator, then m.
            reportLoadError(FullScreenVideoAdWrapper.this, i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009953L) {
               System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            long currentTimeMillis = System.currentTimeMillis();
            LogHelper.error(getLoadTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));

            // A null list, an empty list or a null first entry all take the failure path. The size
            // check runs before get(0), so an empty list never reaches the index access.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
               resetStateOnError(FullScreenVideoAdWrapper.this);
               reportLoadFailure(FullScreenVideoAdWrapper.this, StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
               // Only the first ad is kept; any further ads in the list are ignored.
               setFullScreenAd(FullScreenVideoAdWrapper.this, list.get(0));
               // Forwards the ad's media extra info to the superclass before the price is set.
               onExtraInfo(getFullScreenAd(FullScreenVideoAdWrapper.this).getMediaExtraInfo());
               // A non-positive eCPM skips updateEcpm entirely, leaving any earlier price
               // untouched.
               if (getFullScreenAd(FullScreenVideoAdWrapper.this).getECPM() > 0) {
                  // The integer eCPM is divided by 100 as a double, so 1250 becomes 12.5 and 7
                  // becomes 0.07.
                  setEcpm(FullScreenVideoAdWrapper.this, Double.valueOf(((double) getFullScreenAd(FullScreenVideoAdWrapper.this).getECPM()) / 100.0d));
               }
               // onAdLoaded runs after the extra info and the eCPM have been passed on, so the
               // listener is called with both steps already done; a null listener silently skips
               // it.
               if (getLoadListener(FullScreenVideoAdWrapper.this) != null) {
                  getLoadListenerCall(FullScreenVideoAdWrapper.this).onAdLoaded();
               }
            }

            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009953L) {
               System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009953L) {
               System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
         }
      });
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns adListener; onPageDismiss calls beforeAdClosed on it.
    */
   public static AdListener getPageDismissListenerCall(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns adListener; onAdClicked uses it only as the null guard.
    */
   public static AdListener getClickListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns adListener; onAdClicked calls onAdClicked on it after the guard.
    */
   public static AdListener getClickListenerCall(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns adListener; onPageDismiss calls onAdClosed on it right after beforeAdClosed.
    */
   public static AdListener getDismissListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns adListener; the load callback uses it only as the null guard before onAdLoaded.
    */
   public static AdListener getLoadListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns logTag for the play-start log line.
    */
   public static String getPlayStartTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Passes the scaled eCPM to the inherited updateEcpm; the load callback is its only caller
    * here.
    */
   public static void setEcpm(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, Double d) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.updateEcpm(d);
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the stored ad, which is null before a successful load; the load callback calls it
    * only after setFullScreenAd.
    */
   public static KsFullScreenVideoAd getFullScreenAd(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenVideoAdWrapper.fullScreenAd;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return ksFullScreenVideoAd;
   }

   /**
    * Returns adListener; the load callback calls onAdLoaded on it after the getLoadListener check.
    */
   public static AdListener getLoadListenerCall(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      AdListener adListener = fullScreenVideoAdWrapper.adListener;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adListener;
   }

   /**
    * Returns logTag for the click log line.
    */
   public static String getClickTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Calls resetState exactly as resetState(FullScreenVideoAdWrapper) does; the empty-result path
    * in the load callback uses this one.
    */
   public static void resetStateOnError(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.resetState();
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns logTag for the play-error log line.
    */
   public static String getPlayErrorTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Returns logTag, under which the load callback logs on arrival whether or not the result is
    * usable.
    */
   public static String getLoadTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Calls onLoadFailed with the given text; the empty-result path passes a decoded fixed message,
    * not an SDK code.
    */
   public static void reportLoadFailure(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, String str) {
      long currentTimeMillis = System.currentTimeMillis();
      fullScreenVideoAdWrapper.onLoadFailed(str);
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns logTag for the play-end log line.
    */
   public static String getPlayEndTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long currentTimeMillis = System.currentTimeMillis();
      String str = fullScreenVideoAdWrapper.logTag;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   @Override
   public Object getResponseJson() throws Throwable {
      long currentTimeMillis = System.currentTimeMillis();
      // The SDK keeps its AdInfo in a private field, read it reflectively
      Field declaredField = this.fullScreenAd.getClass().getDeclaredField(StringCipher.decode(new byte[]{}, new byte[]{}));
      // Lifts the private access check so the following get can read the field's value.
      declaredField.setAccessible(true);
      // The cast assumes the field holds an AdInfo; any other type throws ClassCastException to
      // the caller.
      AdInfo info = (AdInfo) declaredField.get(this.fullScreenAd);
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return info;
   }

   @Override
   public void finishLoading() {
      long currentTimeMillis = System.currentTimeMillis();
      runWhenSdkReady(() -> doLoadAd());
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public boolean canLoad() {
      long currentTimeMillis = System.currentTimeMillis();
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   @Override
   public AdSourceType getAdSourceType() {
      long currentTimeMillis = System.currentTimeMillis();
      AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
      return adSourceType;
   }

   @Override
   public void showAd(Activity activity) {
      long currentTimeMillis = System.currentTimeMillis();
      // If no ad was loaded, the SDK says the ad is no longer enabled, or activity is null, the
      // method does nothing and notifies no listener.
      if (!(this.fullScreenAd == null || !this.fullScreenAd.isAdEnable() || activity == null)) {
         // A new interaction listener is set on every showAd call, replacing any set by an earlier
         // call on the same ad.
         this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onAdClicked() {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getClickTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
               if (getClickListener(FullScreenVideoAdWrapper.this) != null) {
                  getClickListenerCall(FullScreenVideoAdWrapper.this).onAdClicked();
               }
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onPageDismiss() {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getDismissTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
               if (getPageDismissListener(FullScreenVideoAdWrapper.this) != null) {
                  getPageDismissListenerCall(FullScreenVideoAdWrapper.this).beforeAdClosed();
                  getDismissListener(FullScreenVideoAdWrapper.this).onAdClosed();
               }
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onSkippedVideo() {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getSkipTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
               if (getSkipListener(FullScreenVideoAdWrapper.this) != null) {
                  getSkipListenerCall(FullScreenVideoAdWrapper.this).onSkippedVideo();
               }
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onVideoPlayEnd() {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getPlayEndTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
               if (getPlayEndListenerRef(FullScreenVideoAdWrapper.this) != null) {
                  getPlayEndListener(FullScreenVideoAdWrapper.this).onVideoFinished();
               }
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onVideoPlayError(int i, int i2) {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getPlayErrorTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + i2);
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override // com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener
            public void onVideoPlayStart() {
               long currentTimeMillis = System.currentTimeMillis();
               LogHelper.info(getPlayStartTag(FullScreenVideoAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
               if (getPlayStartListenerRef(FullScreenVideoAdWrapper.this) != null) {
                  getPlayStartListener(FullScreenVideoAdWrapper.this).onVideoStarted();
               }
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009954L) {
                  System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
               }
            }
         });
         // showLandscape(false) builds a portrait play configuration; the sound setting below is
         // applied to this built object.
         KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
         // 0 keeps the SDK default, 1 mutes the video, anything else enables sound
         int i = this.soundMode;
         if (i != 0) {
            build.setVideoSoundEnable(i != 1);
         }
         // Playback starts only after the interaction listener and sound setting are in place, so
         // the first callbacks already reach adListener.
         this.fullScreenAd.showFullScreenVideoAd(activity, build);
      }
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      if (currentTimeMillis2 > 1716204009954L) {
         System.out.println(currentTimeMillis2 + StringCipher.decode(new byte[]{}, new byte[]{}));
      }
   }
}
