/*
 * Binds the inherited native-ad view logic to a lock-screen style layout by returning its layout
 * resource and finding each ad element by id. The getters read the container field from the base
 * class, so they only work once it holds the inflated layout. initLayout wraps the banner
 * container in a BannerContainerHolder and registers it through setListener. Each method also
 * prints its elapsed time only above a fixed limit, without changing its result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LockerAdView extends BaseNativeAdView {


    public LockerAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long startMs = System.currentTimeMillis();
        // The layout should define ad_tag, des, icon, banner_container, title, close_btn and btn,
        // because the getters below look these ids up; a missing id makes the matching getter
        // return null.
        int r = R.layout.yg_sdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getPlaceholderImageView() {
        long startMs = System.currentTimeMillis();
        // This style has no placeholder image, so callers always get null and must handle it.
        ImageView r = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getAdTagView() {
        long startMs = System.currentTimeMillis();
        // The ad tag is looked up by id here, whereas NewsAdView2 returns null for it.
        ImageView r = this.container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public TextView getTitleView() {
        long startMs = System.currentTimeMillis();
        // The title comes from the view with id des, while getDescView returns the view with id
        // title; keep this pairing in step with the layout if ids change.
        TextView r = this.container.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public ImageView getAdImage() {
        long startMs = System.currentTimeMillis();
        // The ad image is the view with id icon.
        ImageView r = this.container.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMs = System.currentTimeMillis();
        // This view is the one initLayout wraps in a BannerContainerHolder.
        ViewGroup r = this.container.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public TextView getDescView() {
        long startMs = System.currentTimeMillis();
        TextView r = this.container.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public View getCloseView() {
        long startMs = System.currentTimeMillis();
        // Unlike NewsAdView2, this style exposes a close control, the view with id close_btn.
        View r = this.container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getButton() {
        long startMs = System.currentTimeMillis();
        TextView r = this.container.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @NonNull
    @Override
    public View getButtonView() {
        long startMs = System.currentTimeMillis();
        // Delegates to getButton so both return the same btn view; the NonNull promise holds only
        // when the layout contains that id.
        View r = getButton();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void initLayout() {
        long startMs = System.currentTimeMillis();
        // The holder is built from the current banner container, so this must run after the
        // container is inflated; here the one-argument constructor is used, where NewsAdView2
        // passes an extra true.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204009511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
