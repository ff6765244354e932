/*
 * Maps the style-2 interaction layout onto the lookups BaseBannerView asks for. Each view is
 * resolved by id inside container on every call rather than cached. Title, description, button,
 * little icon, countdown text, ad tag, close button and banner container each come from their own
 * id, and getAdIconView alone returns null. R.id.btn serves both as the button text and as the
 * click target. The click view is therefore that button, unlike style 26, where the whole
 * container is clickable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionStyle2 extends BaseBannerView {
    public NativeInteractionStyle2(Context context, ViewGroup container) {
        super(context, container);
    }
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Only the id is returned. Every id looked up below must be present in this layout, or
        // findViewById yields null for it.
        int layoutResId = R.layout.yg_sdk_interction_style_2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed value handed to BaseBannerView, independent of any view lookup.
        return 1;
    }
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The result is not cast, so any view type can act as the close control. It is null if
        // R.id.naive_interction_ad_close_btn is not in the inflated layout.
        View closeButton = container.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Each call repeats the findViewById search of the view tree. The cast throws
        // ClassCastException if R.id.des is not a TextView.
        TextView descriptionView = (TextView) container.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The inner ViewGroup R.id.banner_container_inner, not container itself, is what the base
        // class receives as the banner container.
        ViewGroup bannerContainer = (ViewGroup) container.findViewById(R.id.banner_container_inner);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    public ImageView getAdIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no large icon view. getLittleIconView, through R.id.little_icon, is its
        // only icon lookup.
        return null;
    }

    public ImageView getLittleIconView() {
        long startTime = System.currentTimeMillis();
        ImageView littleIconView = (ImageView) container.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return littleIconView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = (TextView) container.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    public TextView getButtonText() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as getClickView, but cast to TextView. The view at R.id.btn must
        // therefore be a TextView or a subclass, or this throws ClassCastException.
        TextView buttonText = (TextView) container.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // An uncast lookup of the same R.id.btn used by getButtonText, so the click target and the
        // button text are one view. findViewById returns null if the id is missing, despite the
        // @NonNull annotation.
        View buttonView = container.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // The cast requires R.id.native_interction_countdown_text to be a TextView.
        TextView countdownView = (TextView) container.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    public ImageView getAdTagIcon() {
        long startTime = System.currentTimeMillis();
        // The cast requires R.id.native_interction_ad_tag to be an ImageView. Unlike style 26,
        // this style has a real ad tag view.
        ImageView adTagIcon = (ImageView) container.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagIcon;
    }
}
