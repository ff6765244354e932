/*
 * Supplies the views of one interaction layout to BaseBannerView, finding each by id in the
 * inherited `container`. The constructor runs `super` first, because every lookup here needs
 * `container`. The bottom button is looked up once and given an endless pulsing scale animation.
 * Every other getter repeats its lookup on each call and returns null if the id is missing.
 * `getMediaView` always returns null, and `getRootView` returns the bottom button rather than the
 * container.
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

public class NativeInteractionView3 extends BaseBannerView {

  /**
   * This is cached because the constructor attaches the animation to this exact view;
   * `getBottomButton` returns the same instance.
   */
  private final TextView bottomButton;

  public NativeInteractionView3(Context context, ViewGroup parent) {
    super(context, parent);

    // The layout must contain `bottom_btn`; if the lookup returns null, the `setAnimation` call
    // below throws.
    bottomButton = container.findViewById(R.id.bottom_btn);

    // The button scales from 90% to 105% of its size on both axes, pivoting on its own centre (0.5
    // relative to self).
    ScaleAnimation scaleAnimation =
        new ScaleAnimation(0.9f, 1.05F, 0.9f, 1.05F, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    // With a 200 ms duration, reverse mode and infinite repeats, the button grows for 200 ms and
    // shrinks for 200 ms. That gives a 400 ms pulse that never stops.
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    scaleAnimation.setDuration(200);
    bottomButton.setAnimation(scaleAnimation);
    scaleAnimation.start();
  }

  public TextView getSubTitleView() {
    long l = System.currentTimeMillis();
    // The lookup is not cached, so it runs again on each call.
    TextView testView = container.findViewById(R.id.sub_title);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  @Override public ImageView getAdImage() {
    long l = System.currentTimeMillis();
    ImageView testView = container.findViewById(R.id.icon);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  @Override public ViewGroup getBannerContainer() {
    long l = System.currentTimeMillis();
    ViewGroup view = container.findViewById(R.id.advanced_view_container);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return view;
  }

  public TextView getBottomButton() {
    long l = System.currentTimeMillis();
    TextView testView = bottomButton;
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  /**
   * This returns the fixed value 1 for every instance.
   */
  @Override public int getImageStyle() {
    long l = System.currentTimeMillis();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return 1;
  }

  /**
   * Callers asking for the root view get the animated bottom button, not `container`.
   */
  @NonNull public View getRootView() {
    long l = System.currentTimeMillis();
    TextView bottomButton = getBottomButton();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return bottomButton;
  }

  public ImageView getAdTagView() {
    long l = System.currentTimeMillis();
    ImageView testView = container.findViewById(R.id.ad_tag);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  /**
   * This is the layout resource for this view style.
   */
  @Override public int getLayoutId() {
    long l = System.currentTimeMillis();
    int yg_sdk_interction_style_8 = R.layout.yg_sdk_interction_style_8;
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return yg_sdk_interction_style_8;
  }

  @Override public TextView getTitleView() {
    long l = System.currentTimeMillis();
    TextView testView = container.findViewById(R.id.title);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  public TextView getCountdownView() {
    long l = System.currentTimeMillis();
    TextView testView = container.findViewById(R.id.native_interction_countdown_text);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  /**
   * The close button is returned as a plain View, so its type in the layout is not fixed here.
   */
  @Override public View getCloseButton() {
    long l = System.currentTimeMillis();
    View testView = container.findViewById(R.id.close_btn);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return testView;
  }

  /**
   * There is no media view in this style; callers must handle a null result.
   */
  public ImageView getMediaView() {
    long l = System.currentTimeMillis();
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009495L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return null;
  }
}
