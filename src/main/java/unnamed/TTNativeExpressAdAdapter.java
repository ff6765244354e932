/*
 * Loads, renders and shows one interaction express ad from the openadsdk SDK within the
 * CsjBiddingAdLoader bidding flow. buildAdSlot3 describes the request, sized by the configured ad
 * style, and the same kind of slot feeds both getBiddingToken2 and finishLoading. When the load
 * callback delivers ads, the first one is stored in expressAd, given download and interaction
 * listeners, and rendered. A successful render reports onAdLoaded, while load errors, empty
 * results and render failures all end in markLoadFailed. showAd depends on that stored ad and the
 * stored interactionListener, so it acts only after a successful load and before destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * The class is marked deprecated but still overrides the full load, bid-token, show and destroy
 * cycle of its parent.
 */
@Deprecated
public class TTNativeExpressAdAdapter extends CsjBiddingAdLoader {
  /**
   * The one ad kept from the last successful load. It is set only in onNativeExpressAdLoad and
   * cleared by destroy, and it is null before either, which makes showAd do nothing.
   */
  private TTNativeExpressAd expressAd;
  /**
   * Listener built in the load callback and kept here so showAd can attach the same instance again
   * right before showing.
   */
  private AdInteractionListener interactionListener;
  /**
   * Ad style that computeExpressSize uses to choose the express view height.
   */
  private int adStyle;

  public TTNativeExpressAdAdapter(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener, AdCallback adCallback, String logTag) {
    super(context, adProvider, positionConfigItem, adListener, adCallback, logTag);
    // Copied once at construction, so a later change to the config item's style does not change
    // slot sizing.
    this.adStyle = positionConfigItem.getAdStyle();
  }

  /**
   * Returns the inherited adListener. Every AdListener4 accessor in this class returns this same
   * field, so a null check through one accessor and the call through another reach the same
   * object.
   */
  public static AdListener4 getShowAdCallback(TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Used by onAdClicked for the click notification. It returns the same adListener as
   * getClickAdCallbackForCheck, which guards that call.
   */
  public static AdListener4 getClickAdCallback(TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Stores the listener on the adapter and returns it unchanged. finishLoading calls it before
   * attaching the listener to the ad, so showAd can reuse the same object.
   */
  public static AdInteractionListener setInteractionListener(final TTNativeExpressAdAdapter adapter, final AdInteractionListener listener) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.interactionListener = listener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return listener;
  }

  /**
   * Read by onRenderSuccess as the null guard before getRenderAdCallback reports onAdLoaded. Both
   * return the same adListener.
   */
  public static AdListener4 getLoadAdCallback(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Builds the request for one express ad with deep links allowed. getBiddingToken2 and
   * finishLoading both call it, so the token and the load describe the same slot settings; each
   * call builds a new slot.
   */
  private AdSlot buildAdSlot3() {
    long jTimeInMillis = System.currentTimeMillis();
    // Width is fixed at 350 and the height comes from computeExpressSize, for example 350 by 525
    // for style 53. Any unrecognised style gives a height of 0.
    AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(350, this.computeExpressSize(350)).setImageAcceptedSize(640, 320);
    // TextUtils.isEmpty treats null and empty alike, so bid markup is attached only when the
    // inherited adMarkup holds text; otherwise the slot carries no bid.
    if (!TextUtils.isEmpty(this.adMarkup)) {
      builder.withBid(this.adMarkup);
    }

    // Runs after the fixed settings and before build, so whatever it sets on the builder takes
    // effect on this slot.
    this.applyAdSlotParams(builder);
    AdSlot slot = builder.build();
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009629L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return slot;
  }

  /**
   * Returns the inherited logTag for onError. The other log tag accessors below return this same
   * field.
   */
  public static String getLogTag(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    String s = adapter.logTag;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s;
  }

  /**
   * Forwards the message to the parent's setErrorMessage. onError passes the SDK error code joined
   * to the SDK message.
   */
  public static void reportError(final TTNativeExpressAdAdapter adapter, final String message) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.setErrorMessage(message);
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same logTag, used when logging an ad show.
   */
  public static String getShowLogTag(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    String s = adapter.logTag;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s;
  }

  /**
   * Returns the stored listener. onNativeExpressAdLoad reads it back right after
   * setInteractionListener stores it, so the ad gets the same instance that showAd later reuses.
   */
  public static AdInteractionListener getInteractionListener(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdInteractionListener adInteractionListener = adapter.interactionListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adInteractionListener;
  }

  /**
   * Serves as the null guard for the click notification in onAdClicked.
   */
  public static AdListener4 getClickAdCallbackForCheck(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  // Express view height for the given width, depending on the configured ad style
  private int computeExpressSize(final int width) {
    // Stays 0 when the style matches none of the three cases below, and that 0 becomes the
    // requested height.
    int result = 0;
    long jTimeInMillis = System.currentTimeMillis();
    // Style 52 gives a square view: the height equals the width, which is 350 for the slot built
    // above.
    if (this.adStyle == 52) {
      long time = System.currentTimeMillis();
      long jTimeInMillis2 = time - jTimeInMillis;
      if (jTimeInMillis2 > 1716204009629L) {
        System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return width;
    }

    if (this.adStyle == 53) {
      // Integer division runs before the multiply: 350 / 2 = 175, and 175 times 3 = 525. For an
      // odd width the remainder is lost, so a width of 351 also gives 525.
      result = width / 2 * 3;
      long time = System.currentTimeMillis();
      long jTimeInMillis2 = time - jTimeInMillis;
      if (jTimeInMillis2 > 1716204009629L) {
        System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
    }

    if (this.adStyle == 54) {
      // Division again comes first: 350 / 3 = 116 after truncation, and 116 times 2 = 232 rather
      // than the exact 233.33.
      result = width / 3 * 2;
      long time = System.currentTimeMillis();
      long jTimeInMillis2 = time - jTimeInMillis;
      if (jTimeInMillis2 > 1716204009629L) {
        System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
    }

    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009629L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reached for any other style, and returns the initial 0.
    return result;
  }

  /**
   * Same logTag, used when logging a dismiss.
   */
  public static String getDismissLogTag(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    String s = adapter.logTag;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s;
  }

  /**
   * Returns adListener for the onAdShowed call in onAdShow. That call is guarded by
   * getShowAdCallback, which reads the same field.
   */
  public static AdListener4 getShowAdCallbackForDismiss(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Serves as the null guard in onAdDismiss. It returns the same adListener that
   * getCloseAdCallbackForDismiss then uses for onAdClosed.
   */
  public static AdListener4 getCloseAdCallbackForRender(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Marks the load as failed through the parent. onError calls it after recording the error
   * message.
   */
  public static void notifyLoadFailed(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.markLoadFailed();
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Used to report onAdLoaded from onRenderSuccess.
   */
  public static AdListener4 getRenderAdCallback(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Makes the same parent call as notifyLoadFailed but is used when rendering fails, so a render
   * failure counts as a failed load.
   */
  public static void notifyRenderFailed(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.markLoadFailed();
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Makes the same failure call, used when the load callback returns a null or empty list.
   */
  public static void notifyNoFill(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.markLoadFailed();
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the stored ad. The load callback reads it through here after setExpressAd, so it must
   * run after that call.
   */
  public static TTNativeExpressAd getExpressAd(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    TTNativeExpressAd ad = adapter.expressAd;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return ad;
  }

  /**
   * Used to report onAdClosed from onAdDismiss.
   */
  public static AdListener4 getCloseAdCallbackForDismiss(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    AdListener4 adListener = adapter.adListener;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return adListener;
  }

  /**
   * Same logTag, used when logging a render failure.
   */
  public static String getRenderFailLogTag(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    String s = adapter.logTag;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s;
  }

  /**
   * Stores the ad on the adapter and returns it unchanged.
   */
  public static TTNativeExpressAd setExpressAd(final TTNativeExpressAdAdapter adapter, final TTNativeExpressAd ad) {
    long jTimeInMillis = System.currentTimeMillis();
    adapter.expressAd = ad;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return ad;
  }

  /**
   * Same logTag, used when logging a click.
   */
  public static String getClickLogTag(final TTNativeExpressAdAdapter adapter) {
    long jTimeInMillis = System.currentTimeMillis();
    String s = adapter.logTag;
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return s;
  }

  // Reads the ad's internal extra info through reflection
  public JSONObject getMediaExtraInfo2() throws Throwable {
    long jTimeInMillis = System.currentTimeMillis();
    // getDeclaredField searches only the concrete class of the ad, not its superclasses, so a
    // field declared elsewhere throws NoSuchFieldException. A null expressAd, before a load or
    // after destroy, throws NullPointerException here.
    Field declaredField = this.expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Reading a non-public field from outside its class needs this; without it, get throws
    // IllegalAccessException.
    declaredField.setAccessible(true);
    Object extraHolder = declaredField.get(this.expressAd);
    // The getter is also looked up only on the holder's own class and is invoked with no
    // arguments. Its result is cast to JSONObject, so any other return type throws
    // ClassCastException.
    Method getter = extraHolder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
    JSONObject extraInfo = (JSONObject) getter.invoke(extraHolder);
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return extraInfo;
  }

  @Override
  public Object getResponseJson() throws Throwable {
    // Overrides the parent hook by returning the reflected extra info unchanged. Every reflective
    // failure reaches the caller through throws Throwable.
    long jTimeInMillis = System.currentTimeMillis();
    JSONObject extraInfo = this.getMediaExtraInfo2();
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return extraInfo;
  }

  @Override
  public void destroy() {
    long jTimeInMillis = System.currentTimeMillis();
    // The parent is torn down first, then the stored ad is destroyed and cleared, so a later
    // showAd does nothing.
    super.destroy();
    if (this.expressAd != null) {
      this.expressAd.destroy();
      this.expressAd = null;
    }

    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public String getBiddingToken2() {
    long jTimeInMillis = System.currentTimeMillis();
    // Asks the SDK manager for a bidding token over a fresh slot from buildAdSlot3, so the
    // adMarkup and ad style at call time shape the token.
    String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot3(), true, 2);
    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009629L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return biddingToken;
  }

  @Override
  public void finishLoading() {
    // Starts the asynchronous load. The method returns right after making the request, and each
    // outcome arrives through the listener below.
    long jTimeInMillis = System.currentTimeMillis();
    AdSlot slot = this.buildAdSlot3();
    // Loader created by the parent. The slot is built first, so the request reflects the markup
    // held at that moment.
    TTAdNative adNative2 = this.createAdNative2();
    adNative2.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(final int code, final String msg) {
        // Handles failure at load level: logs the SDK code and message, records them as the error
        // message, then marks the load failed. No adListener callback is made here.
        long jTimeInMillis = System.currentTimeMillis();
        LogHelper.error(TTNativeExpressAdAdapter.getLogTag(TTNativeExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        TTNativeExpressAdAdapter.reportError(TTNativeExpressAdAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        TTNativeExpressAdAdapter.notifyLoadFailed(TTNativeExpressAdAdapter.this);
        long time = System.currentTimeMillis();
        long jTimeInMillis2 = time - jTimeInMillis;
        if (jTimeInMillis2 > 1716204009629L) {
          System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

      }

      @Override
      public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
        long jTimeInMillis = System.currentTimeMillis();
        // A null list and an empty list both fall through to notifyNoFill. Otherwise only the
        // first ad is used and any others are ignored.
        if (list != null && list.size() != 0) {
          // Stored first, because every step below reads the ad back through getExpressAd.
          TTNativeExpressAdAdapter.setExpressAd(TTNativeExpressAdAdapter.this, list.get(0));
          // Passes the ad's own media extra info to the parent before rendering.
          TTNativeExpressAdAdapter.this.handleExtraMap(TTNativeExpressAdAdapter.getExpressAd(TTNativeExpressAdAdapter.this).getMediaExtraInfo());
          // Attaches a new download listener bound to this adapter; showAd attaches another new
          // one before showing.
          TTNativeExpressAdAdapter.getExpressAd(TTNativeExpressAdAdapter.this).setDownloadListener(new AdDownloadListener(TTNativeExpressAdAdapter.this));
          // The listener is kept on the adapter and then attached, so showAd can attach the
          // identical object again.
          TTNativeExpressAdAdapter.setInteractionListener(TTNativeExpressAdAdapter.this, new AdInteractionListener() {
            @Override
            public void onAdClicked(final View view, final int type) {
              // Logs the click and forwards it as onAdClicked when a listener is present. The view
              // and type arguments are ignored.
              long jTimeInMillis = System.currentTimeMillis();
              LogHelper.info(TTNativeExpressAdAdapter.getClickLogTag(TTNativeExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (TTNativeExpressAdAdapter.getClickAdCallbackForCheck(TTNativeExpressAdAdapter.this) != null) {
                TTNativeExpressAdAdapter.getClickAdCallback(TTNativeExpressAdAdapter.this).onAdClicked();
              }

              long time = System.currentTimeMillis();
              long jTimeInMillis2 = time - jTimeInMillis;
              if (jTimeInMillis2 > 1716204009629L) {
                System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }

            @Override
            public void onAdDismiss() {
              // Maps the ad's dismiss to onAdClosed on the adapter listener, only when that
              // listener is non-null.
              long jTimeInMillis = System.currentTimeMillis();
              LogHelper.info(TTNativeExpressAdAdapter.getDismissLogTag(TTNativeExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (TTNativeExpressAdAdapter.getCloseAdCallbackForRender(TTNativeExpressAdAdapter.this) != null) {
                TTNativeExpressAdAdapter.getCloseAdCallbackForDismiss(TTNativeExpressAdAdapter.this).onAdClosed();
              }

              long time = System.currentTimeMillis();
              long jTimeInMillis2 = time - jTimeInMillis;
              if (jTimeInMillis2 > 1716204009629L) {
                System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }

            @Override
            public void onAdShow(final View view, final int type) {
              // Maps the SDK show event to onAdShowed. Like the click and dismiss handlers, it
              // only logs when adListener is null.
              long jTimeInMillis = System.currentTimeMillis();
              LogHelper.info(TTNativeExpressAdAdapter.getShowLogTag(TTNativeExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
              if (TTNativeExpressAdAdapter.getShowAdCallback(TTNativeExpressAdAdapter.this) != null) {
                TTNativeExpressAdAdapter.getShowAdCallbackForDismiss(TTNativeExpressAdAdapter.this).onAdShowed();
              }

              long time = System.currentTimeMillis();
              long jTimeInMillis2 = time - jTimeInMillis;
              if (jTimeInMillis2 > 1716204009629L) {
                System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }

            @Override
            public void onRenderFail(final View view, final String msg, final int code) {
              // Logs the render failure message, ignores the code and view, and marks the load
              // failed.
              long jTimeInMillis = System.currentTimeMillis();
              LogHelper.error(TTNativeExpressAdAdapter.getRenderFailLogTag(TTNativeExpressAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
              TTNativeExpressAdAdapter.notifyRenderFailed(TTNativeExpressAdAdapter.this);
              long time = System.currentTimeMillis();
              long jTimeInMillis2 = time - jTimeInMillis;
              if (jTimeInMillis2 > 1716204009629L) {
                System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }

            @Override
            public void onRenderSuccess(final View view, final float width, final float height) {
              // Load success is reported here, not when the ad list arrives, so callers hear
              // onAdLoaded only after the ad has rendered. The width and height are ignored.
              long jTimeInMillis = System.currentTimeMillis();
              if (TTNativeExpressAdAdapter.getLoadAdCallback(TTNativeExpressAdAdapter.this) != null) {
                TTNativeExpressAdAdapter.getRenderAdCallback(TTNativeExpressAdAdapter.this).onAdLoaded();
              }

              long time = System.currentTimeMillis();
              long jTimeInMillis2 = time - jTimeInMillis;
              if (jTimeInMillis2 > 1716204009629L) {
                System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }
          });
          // Attached before render, so that render success or failure reaches the listener above.
          TTNativeExpressAdAdapter.getExpressAd(TTNativeExpressAdAdapter.this).setExpressInteractionListener(TTNativeExpressAdAdapter.getInteractionListener(TTNativeExpressAdAdapter.this));
          // Rendering starts only after all listeners are in place. Its outcome comes back through
          // onRenderSuccess or onRenderFail.
          TTNativeExpressAdAdapter.getExpressAd(TTNativeExpressAdAdapter.this).render();
          long time = System.currentTimeMillis();
          long jTimeInMillis2 = time - jTimeInMillis;
          if (jTimeInMillis2 > 1716204009629L) {
            System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          return;
        }

        TTNativeExpressAdAdapter.notifyNoFill(TTNativeExpressAdAdapter.this);
        long time = System.currentTimeMillis();
        long jTimeInMillis2 = time - jTimeInMillis;
        if (jTimeInMillis2 > 1716204009629L) {
          System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    });

    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009629L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void showAd(final Activity activity) {
    long jTimeInMillis = System.currentTimeMillis();
    // Does nothing when no ad is stored or the activity is null, with no callback and no error.
    if (this.expressAd != null && activity != null) {
      // Listeners are attached again before each show, including a new download listener, so the
      // ad shows with the adapter's stored interaction listener.
      this.expressAd.setDownloadListener(new AdDownloadListener(this));
      this.expressAd.setExpressInteractionListener(this.interactionListener);
      this.expressAd.showInteractionExpressAd(activity);
    }

    long time = System.currentTimeMillis();
    long jTimeInMillis2 = time - jTimeInMillis;
    if (jTimeInMillis2 > 1716204009630L) {
      System.out.println(jTimeInMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
