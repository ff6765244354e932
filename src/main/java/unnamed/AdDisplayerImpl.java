/*
 * Each request method hands off to a new ContentLoader2, which gets a content key read from the
 * request, the request itself under a type-specific setter, and then `loadContent()`.
 * `showFullScreenAd` goes through `loadAd`, so full-screen and plain loads share one path, with
 * the activity passed only as a `Context`. The show methods differ only in which setter carries
 * the request and which name supplies the key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdDisplayerImpl implements AdListenerApi {

  private AdConfig6 adConfig;

  @Override public void showInterstitial(Activity activity, RequestConfig config) {
    long l = System.currentTimeMillis();
    // A null `config` gives a null content key, but `setVideoRequest` still receives the null
    // config, so ContentLoader2 decides what an empty request means.
    new ContentLoader2(activity).setActivity(activity).setContentKey(config == null ? null : config.getName()).setVideoRequest(config).loadContent();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009937L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }

  @Override public void showFullScreenAd(Activity activity, TextInfo advertisement) {
    long l = System.currentTimeMillis();
    // No `setActivity` call is made on this path; the activity reaches the loader only as the
    // constructor `Context`.
    loadAd(activity, advertisement);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009937L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }

  @Override public void showRewardAd(Activity activity, RequestConfig2 request) {
    long l = System.currentTimeMillis();
    // This works like `showInterstitial`, but the request is passed through `setNovelRequest`.
    new ContentLoader2(activity).setActivity(activity).setContentKey(request == null ? null : request.getName()).setNovelRequest(request).loadContent();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009937L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }

  @Override public void loadAd(Context context, TextInfo advertisement) {
    long l = System.currentTimeMillis();
    // The key comes from `getSourceName()` here, not `getName()`, and no activity is set on the
    // loader.
    new ContentLoader2(context).setContentKey(advertisement == null ? null : advertisement.getSourceName()).setInfoRequest(advertisement).loadContent();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009937L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }
}
