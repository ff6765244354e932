/*
 * Supplies the views of an interaction-style native ad layout to BaseBannerView. Each getter looks
 * its view up by id in the inherited container, and setNativeDate binds the banner image after the
 * superclass binding. Lookups run again on every call with no caching, and return null when the
 * layout lacks the id. Every method also times its body and prints the elapsed value only past a
 * fixed threshold.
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
 * The layout id and image style are fixed, so every instance renders the yg_sdk_interction_style_4
 * layout with image style 1.
 */
public class InteractionAdViewHolder extends BaseBannerView {

    public InteractionAdViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The inherited container must already be set before any getter runs, since every lookup
        // goes through it.
        TextView view = container.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * The little_icon view serves as this layout's ad image.
     */
    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * Returns this layout's banner_container group as the parent's banner container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = container.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    /**
     * Looks up the same btn id as getButtonView but types it as TextView so its text can be set.
     * If the view under btn is not a TextView, the cast here fails.
     */
    public TextView getButton() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * Returns style 1 whatever ad is bound.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 1;
    }

    /**
     * Declared non-null, so the layout must contain btn, because findViewById gives null
     * otherwise.
     */
    @NonNull
    @Override
    public View getButtonView() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    public ImageView getInteractionAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * The countdown text and close button are only exposed here; setNativeDate in this class binds
     * neither.
     */
    public TextView getCountdownTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    public View getCloseButtonView() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * This is the image slot that setNativeDate fills with the ad's banner when the layout has it.
     */
    public ImageView getBannerView() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> adBase) {
        long startTime = System.currentTimeMillis();
        // The superclass binding runs before the banner image is bound.
        super.setNativeDate(adBase);
        ImageView imageView = getBannerView();
        // A layout without banner_2 simply skips the image binding. Otherwise each call creates a
        // new ImageAdViewHolder to bind adBase into that view.
        if (imageView != null) {
            ImageAdViewHolder imageAdViewHolder = new ImageAdViewHolder(imageView);
            imageAdViewHolder.onBindData(adBase);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009493L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
