/*
 * Banner ad view on top of BaseBannerView that binds the yg_sdk_interction_style_11 layout. Most
 * getters look up their view by id inside this.container, which is set by the superclass. The
 * icon, image and title getters return null. The bottom button is found once in the constructor
 * and given an endless pulsing scale animation. It is used as the click target and relabelled with
 * the ad's landing URL in setNativeDate. getButtonView finds the same button again by id instead
 * of reusing the field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdView extends BaseBannerView {
  /**
   * Set once in the constructor; getClickView and setNativeDate both use it, so they act on the
   * same animated view.
   */
  private final TextView bottomButton;

  public BannerAdView(Context context, ViewGroup container) {
    super(context, container);
    // findViewById returns null when the layout has no bottom_btn, and setAnimation below would
    // then throw a NullPointerException.
    bottomButton = this.container.findViewById(R.id.bottom_btn);
    // Scales both axes from 90% to 100% around the view's centre, with each pivot at 0.5 of the
    // view's own size.
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    // A count of -1 (Animation.INFINITE) with REVERSE grows the button over 200 ms, then shrinks
    // it over 200 ms, and repeats: a 400 ms pulse cycle for as long as the view lives.
    scaleAnimation.setRepeatCount(-1);
    scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    scaleAnimation.setDuration(200);
    // Attaching the animation before start() ties it to the button, so the pulse plays on that
    // view.
    bottomButton.setAnimation(scaleAnimation);
    scaleAnimation.start();
  }

  public TextView getSubTitleView() {
    long startTime = System.currentTimeMillis();
    // Looked up on each call; returns null if the layout has no sceneadsdk_sub_title.
    TextView subTitleView = this.container.findViewById(R.id.sceneadsdk_sub_title);
    long elapsed = System.currentTimeMillis() - startTime;
    // The elapsed time is printed only above this fixed threshold; every method here ends with the
    // same check.
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return subTitleView;
  }

  @Override
  public ImageView getIconView() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // No icon slot in this layout, so callers always get null.
    return null;
  }

  @Override
  public ViewGroup getBannerContainer() {
    long startTime = System.currentTimeMillis();
    // The inner advanced_view_container is returned, not the whole container.
    ViewGroup bannerContainer = this.container.findViewById(R.id.advanced_view_container);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return bannerContainer;
  }

  @NonNull
  public View getClickView() {
    long startTime = System.currentTimeMillis();
    // Returns the cached field, not a fresh lookup, so taps are taken on the pulsing button only.
    TextView clickView = this.bottomButton;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return clickView;
  }

  @Override
  public View getCloseButton() {
    long startTime = System.currentTimeMillis();
    View closeButton = this.container.findViewById(R.id.close_btn);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return closeButton;
  }

  @Override
  public ImageView getImageView() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // No image view here; callers get null.
    return null;
  }

  public ImageView getAdTagView() {
    long startTime = System.currentTimeMillis();
    ImageView adTagView = this.container.findViewById(R.id.ad_tag);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adTagView;
  }

  @Override
  public TextView getButtonView() {
    long startTime = System.currentTimeMillis();
    // A second lookup of bottom_btn; it gives the same view as the field as long as the
    // container's views are unchanged.
    TextView buttonView = this.container.findViewById(R.id.bottom_btn);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return buttonView;
  }

  @Override
  public int getImageStyle() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Always 1 for this view.
    return 1;
  }

  @Override
  public TextView getTitleView() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // No title view; callers get null.
    return null;
  }

  public TextView getCountdownText() {
    long startTime = System.currentTimeMillis();
    // The countdown text is found by id on each call and is null if the layout lacks it.
    TextView countdownText = this.container.findViewById(R.id.native_interction_countdown_text);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return countdownText;
  }

  @Override
  public int getLayoutId() {
    long startTime = System.currentTimeMillis();
    // The layout id used by this view; every id looked up above must exist in it or the getters
    // return null.
    int layoutId = R.layout.yg_sdk_interction_style_11;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return layoutId;
  }

  @Override
  public void setNativeDate(NativeAdBase<?> ad) {
    long startTime = System.currentTimeMillis();
    // The button text is set after the superclass call, so it is the last text written here. A
    // null ad leaves the button's previous text unchanged.
    super.setNativeDate(ad);
    if (ad != null) {
      // The button label shows the ad's landing URL.
      bottomButton.setText(ad.getLandingUrl());
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204009490L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
