/*
 * Binds the views of the style-7 native ad layout to the slots that BaseNativeAdView overrides and
 * extra getters expose. getLayoutId names the layout resource, and every getter looks its view up
 * by id in the inherited container, so the getters can return views only once container holds that
 * layout; Android's findViewById returns null for any id it cannot find. initLayout wraps the
 * banner area in a BannerContainerHolder and passes it to setListener. The action button and the
 * action view resolve the same id, and the empty-icon slot always yields null.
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

public class NativeAdStyle7View extends BaseNativeAdView {

    /**
     * The container argument is handed to the base class; nothing in this class inflates the
     * layout.
     */
    public NativeAdStyle7View(Context context, ViewGroup nativeAdPlusContainer){
        super(context, nativeAdPlusContainer);
    }

    @Override
    public TextView getTitleView() {
        long timeStart = System.currentTimeMillis();
        // The cast throws ClassCastException if the layout ever gives this id a view that is not a
        // TextView.
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_title);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        // The timing check only prints when the elapsed milliseconds exceed the fixed threshold;
        // it never alters the view returned.
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Override
    public ImageView getAdImage() {
        long timeStart = System.currentTimeMillis();
        // Reads iv_ad_icon, so this layout fills the ad image slot with its icon view; the
        // fl_ad_img area is served by getBannerContainer instead.
        ImageView imageView = (ImageView)container.findViewById(R.id.iv_ad_icon);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    @Override
    public void initLayout() {
        long timeStart = System.currentTimeMillis();
        // getBannerContainer is looked up at this point, so if container lacks fl_ad_img the
        // holder is built around null.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeStart = System.currentTimeMillis();
        // No cast is written here because findViewById's generic return type is inferred as
        // ViewGroup.
        ViewGroup bannerContainer = container.findViewById(R.id.fl_ad_img);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getActionButton() {
        long timeStart = System.currentTimeMillis();
        // Shares tv_ad_btn with getActionView, so the button and the action view are the same
        // object.
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_btn);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long timeStart = System.currentTimeMillis();
        // Marked @Nullable because findViewById yields null whenever fl_shake_group is absent from
        // container.
        ViewGroup group = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return group;
    }

    @NonNull
    public View getActionView() {
        long timeStart = System.currentTimeMillis();
        // The @NonNull promise holds only while tv_ad_btn exists in container; nothing here checks
        // it.
        View view = container.findViewById(R.id.tv_ad_btn);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    public ImageView getTagView() {
        long timeStart = System.currentTimeMillis();
        ImageView imageView = (ImageView)container.findViewById(R.id.iv_tag);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long timeStart = System.currentTimeMillis();
        // The resource whose ids every getter in this class reads; changing it requires those ids
        // to exist in the new layout.
        int res = R.layout.yg_sdk_native_ad_style_7;
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    public TextView getIconNameView() {
        long timeStart = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.tv_ad_icon_name);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long timeStart = System.currentTimeMillis();
        // Returned as a plain View, so close_btn can be any widget type without a cast failing.
        View view = container.findViewById(R.id.close_btn);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    /**
     * Callers must handle the null, since no lookup is attempted for an icon view.
     */
    public ImageView getEmptyIconView() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009510L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // This layout has no such view.
        return null;
    }

}
