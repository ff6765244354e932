/*
 * Supplies one native ad layout to BaseNativeAdView and finds that layout's child views by id in
 * the inherited container. The base overrides for title, logo and ad image return null without a
 * lookup, while ad title, default button, close button, ad tag and banner container are each found
 * by id. initLayout wraps the banner container in a BannerContainerHolder and passes it to
 * setListener, so the layout must already be in the container when it runs. getRootView hands back
 * the default button instead of the container itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdvancedStyleBannerView extends BaseNativeAdView {

    public AdvancedStyleBannerView(Context context, ViewGroup container) {
        super(context, container);
        throw new IllegalStateException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // Returns null without any lookup, so base-class callers asking for a title get none from
        // this style; the text it shows is reachable through getAdTitleView instead.
        return null;
    }

    /**
     * Extra getter outside the base overrides; findViewById returns null when the container holds
     * no view with this id.
     */
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // Returns null without a lookup, so this style gives callers no logo view.
        return null;
    }

    /**
     * Looked up again on each call, with no caching, and also used as the root view.
     */
    public TextView getDefaultButton() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // Returns null without a lookup, so this style gives callers no ad image view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Found on each call; initLayout depends on this lookup, so the holder gets null when the
        // id is absent.
        ViewGroup group = container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer, so it only finds the container once the layout is in place;
        // this holder takes the container alone, with no extra size.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Uses the default button as the root, so anything using getRootView sees that single
        // button rather than the whole container.
        TextView view = getDefaultButton();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009487L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
