/*
 * Supplies BaseNativeAdView with the views of the style-2 native ad layout. Each getter looks up
 * its view by id in container at the moment it is called, with no caching, and gets null when the
 * id is absent. initLayout wraps the banner container in a BannerContainerHolder and registers it
 * through setListener. getActionView reuses getButtonView, so the action target and the button are
 * one view. getLogoView returns null, so this layout offers no logo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdView extends BaseNativeAdView {
    public NativeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public ViewGroup getBannerContainer() {
        // costTime is the number of milliseconds between the two clock reads, and the print runs
        // only when it exceeds the constant; every method here repeats this pattern.
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if advanced_view_container is not a ViewGroup; a
        // missing id gives null, which initLayout passes straight into BannerContainerHolder.
        ViewGroup layout = (ViewGroup) container.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer does a fresh lookup here, so container must already hold the layout
        // when initLayout runs.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        // The ad image is the view with id ad_icon.
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description comes from the discount_tag view, not from a separate description id.
        TextView view = (TextView) container.findViewById(R.id.discount_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Marked @Nullable because findViewById returns null when the layout has no fl_shake_group
        // view.
        ViewGroup layout = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo, so callers receive null.
        return null;
    }

    @NonNull
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getButtonView, which does its own lookup, so both methods return the same
        // default_btn view.
        TextView view = getButtonView();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout id reported for this view; the getters above find their ids only if this layout,
        // held in container, contains them.
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009503L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
