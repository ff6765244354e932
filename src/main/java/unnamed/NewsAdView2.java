/*
 * Maps the inherited native-ad view logic onto a news-feed style layout, returning its layout
 * resource and looking up the title, info text, single image and button by id in the inflated
 * container. It has no placeholder image, ad tag or close control, so those getters always return
 * null and callers must tolerate that. initLayout wraps the single-image area in a
 * BannerContainerHolder built with an extra true argument and registers it through setListener.
 * Each method prints its elapsed time only above a fixed limit, which leaves its result unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends BaseNativeAdView {

    public NewsAdView2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long startMs = System.currentTimeMillis();
        // The layout should contain news_title, news_single_img, news_info and tv_btn; a missing
        // id makes the matching getter return null.
        int r = R.layout.yg_sdk_native_ad_style_12;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getPlaceholderImageView() {
        long startMs = System.currentTimeMillis();
        // No placeholder image is used in this style.
        ImageView r = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getAdTagView() {
        long startMs = System.currentTimeMillis();
        // No ad tag is offered here, unlike LockerAdView, which finds one by id.
        ImageView r = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public TextView getTitleView() {
        long startMs = System.currentTimeMillis();
        // Ids are resolved against the container field from the base class, which must already
        // hold the inflated layout.
        TextView r = container.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMs = System.currentTimeMillis();
        // The single-image view serves as the banner container that initLayout hands to
        // BannerContainerHolder.
        ViewGroup r = container.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public TextView getDescView() {
        long startMs = System.currentTimeMillis();
        // The description text is the view with id news_info.
        TextView r = container.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public View getCloseView() {
        long startMs = System.currentTimeMillis();
        // Null tells callers that this layout has no close control.
        View r = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getButton() {
        long startMs = System.currentTimeMillis();
        TextView r = container.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @NonNull
    @Override
    public View getButtonView() {
        long startMs = System.currentTimeMillis();
        // Delegates to getButton, so getButtonView and getButton return the same tv_btn view.
        View r = getButton();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void initLayout() {
        long startMs = System.currentTimeMillis();
        // The second argument true is what sets this holder apart from the one LockerAdView
        // creates; its effect is decided inside BannerContainerHolder.
        setListener(new BannerContainerHolder(getBannerContainer(), true));
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
