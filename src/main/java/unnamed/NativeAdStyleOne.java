/*
 * Binds one fixed native ad layout to the base native view by resolving each ad element by
 * resource id within container, and supplies that layout's resource id through getLayoutId. Each
 * getter searches container again on every call instead of caching the result, so it reflects the
 * current contents of container and returns null when the id is absent. initLayout wraps the
 * banner container in a BannerContainerHolder and registers it as the listener.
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

public class NativeAdStyleOne extends BaseNativeAdView {
    
    public NativeAdStyleOne(Context context, ViewGroup container) {
        super(context, container);
    }
    
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // The cast to TextView throws ClassCastException if the view under this id is of another
        // type.
        TextView v = (TextView) container.findViewById(R.id.ad_subtitle);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }
    
    @Override
    public ImageView getAdImage() {
        long start = System.currentTimeMillis();
        ImageView v = (ImageView) container.findViewById(R.id.ad_icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public void initLayout() {
        long start = System.currentTimeMillis();
        // getBannerContainer runs here, so if advanced_view_container is not inside container by
        // this point the holder is built around null.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup v = (ViewGroup) container.findViewById(R.id.advanced_view_container);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.default_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Nullable because findViewById returns null when no view with this id is inside
        // container.
        ViewGroup v = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @NonNull
    public View getCtaView() {
        long start = System.currentTimeMillis();
        View v = getActionButton();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    public ImageView getTagView() {
        long start = System.currentTimeMillis();
        ImageView v = (ImageView) container.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int v = R.layout.yg_sdk_native_ad_style_1;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView v = (TextView) container.findViewById(R.id.sceneadsdk_default_ad_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // No cast here, so a view of any type can serve as the close button.
        View v = container.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    @Override
    public TextView getDescView() {
        long start = System.currentTimeMillis();
        // The description text is taken from the discount_tag view.
        TextView v = (TextView) container.findViewById(R.id.discount_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return v;
    }

    /**
     * Always returns null, so this style supplies no logo view to callers.
     */
    public ImageView getAdLogo() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009498L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }
}
