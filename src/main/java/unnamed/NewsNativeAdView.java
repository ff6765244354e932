/*
 * Supplies a native ad layout to BaseNativeAdView: the layout id, plus views found by id in
 * container for the title, the banner image area and the close button. The description, ad tag,
 * action button and icon getters return null, so the base view gets none of them from this layout.
 * initLayout wraps the banner image area in a BannerContainerHolder and registers it as the
 * listener. The root view is container itself, unlike InteractionAdView, which returns its action
 * button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends BaseNativeAdView {

    public NewsNativeAdView(Context context, ViewGroup container) {
        // No fields are set here; every view is looked up from container when asked for.
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource id handed to the base view for this style.
        int result = R.layout.yg_sdk_native_ad_style_23;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Each call searches container again; nothing is cached.
        TextView result = container.findViewById(R.id.news_title);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // This layout has no description view, so null is returned.
        TextView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer at this point, so the news_single_img view must already be in
        // container when initLayout runs; the meaning of the true flag is set by
        // BannerContainerHolder.
        setListener(new BannerContainerHolder(getBannerContainer(), true));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view with this id must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup result = (ViewGroup) container.findViewById(R.id.news_single_img);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // This layout has no ad tag view.
        ImageView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public @NonNull View getRootView() {
        long startTime = System.currentTimeMillis();
        // Container itself is the root, so every view of this ad lies inside it.
        View result = container;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Uses the same close_btn id as InteractionAdView.
        View result = container.findViewById(R.id.close_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        // This layout has no action button, so the base view receives null.
        TextView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // This layout has no icon view either.
        ImageView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009504L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
