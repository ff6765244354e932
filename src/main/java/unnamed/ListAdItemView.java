/*
 * Supplies a native ad view for a list row whose whole container is the clickable area. Of the
 * layout's elements, only the headline text, the close button and the image container are looked
 * up by id; the title, ad image, action button, tag and logo getters return null. initLayout
 * attaches a BannerContainerHolder built on the image container as the listener, and getLayoutId
 * names the list-item layout these ids come from.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * List item ad view; the whole container is the clickable area.
 */
public class ListAdItemView extends BaseNativeAdView {

    /**
     * Adds no state; all lookups go through the container held by the base class.
     */
    public ListAdItemView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Text for this item is exposed through getHeadlineView instead of the title slot.
        return null;
    }

    @Override
    public ImageView getAdImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public void initLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Wraps the image_container group from getBannerContainer, so the listener is built on
        // that lookup each time initLayout runs.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes image_container is a ViewGroup; another view type throws
        // ClassCastException.
        ViewGroup group = (ViewGroup) container.findViewById(R.id.image_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No action button exists here; clicks are taken by the whole container instead.
        return null;
    }

    @NonNull
    public View getClickableView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning the container itself means a tap anywhere in the row counts as a click, and
        // the result is non-null whenever the container passed in was.
        ViewGroup group = container;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return group;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No tag icon in this layout.
        return null;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The headline, close and image-container ids used by this class are looked up in this
        // layout.
        int layoutId = R.layout.yg_sdk_video_home_list_ad_item;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    public TextView getHeadlineView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes the view with id title is a TextView.
        TextView view = (TextView) container.findViewById(R.id.title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when the row has no close_btn.
        View view = container.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009511L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No logo view in this layout.
        return null;
    }
}
