/*
 * Supplies an ad layout to BaseBannerView and finds its child views. getLayoutId names the layout
 * resource. The other getters search container, which this class reads but never sets, for a fixed
 * id. None of the lookups is cached, so each call searches the view tree again. An id that is
 * absent from the inflated layout makes findViewById return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionView2 extends BaseBannerView {

    /**
     * Passes both arguments straight to BaseBannerView; this class adds no fields of its own.
     */
    public NativeInteractionView2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Returns R.layout.yg_sdk_interction_style_3 as the layout to inflate; every id looked up
     * below must exist in that layout, or the getter returns null.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int r = R.layout.yg_sdk_interction_style_3;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Returns the constant 1 whatever the layout or state, so the base class always sees the same
     * image style from this view.
     */
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes banner_container is a ViewGroup; if the layout ever declares another
        // view type there, this throws ClassCastException rather than returning null.
        ViewGroup r = (ViewGroup) container.findViewById(R.id.banner_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getLogo() {
        long currentTimeMillis = System.currentTimeMillis();
        // No lookup is done here, so getLogo returns null on every call and callers must cope with
        // there being no logo view.
        ImageView r = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getDescText() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description text lives in the view with id des and is cast to TextView, so that id
        // must stay a TextView or a subclass of it.
        TextView r = (TextView) container.findViewById(R.id.des);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public ImageView getAdImage() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad image is taken from the view with id little_icon, so the creative is shown in
        // that view in this layout.
        ImageView r = (ImageView) container.findViewById(R.id.little_icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView r = (TextView) container.findViewById(R.id.title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ImageView getAdTagIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looks up the ad tag icon by its own id and casts it to ImageView; a non-ImageView at
        // that id throws ClassCastException.
        ImageView r = (ImageView) container.findViewById(R.id.native_interction_ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // getButton and getButtonView both look up R.id.btn and so return the same view: this one
        // is cast to TextView for setting its label, while getButtonView returns it uncast.
        TextView r = (TextView) container.findViewById(R.id.btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @NonNull
    @Override
    public View getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        View r = container.findViewById(R.id.btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public TextView getCountdownText() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown label is found by id and cast to TextView; any code that updates the
        // countdown text relies on that id staying a TextView.
        TextView r = (TextView) container.findViewById(R.id.native_interction_countdown_text);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned as a plain View, so the close control can be any view type in the layout
        // without a cast.
        View r = container.findViewById(R.id.naive_interction_ad_close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009493L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }


}
