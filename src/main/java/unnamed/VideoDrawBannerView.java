/*
 * Supplies the child views of a native ad layout: each getter looks up one child by id in
 * `container`, a field from the base class, and getLayoutId gives the layout resource.
 * getButtonView styles the button from the gradientColors and textColor fields, so
 * setGradientColors and setTextColor must be called before getButtonView to show on the button.
 * initLayout wraps the banner container in a holder with image style 2 and registers that holder
 * through setListener. getExtraView and getLogoView always return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class VideoDrawBannerView extends BaseNativeAdView {

    /**
     * Default two-color pair for the button background; getButtonView draws a gradient only while
     * this holds at least two colors.
     */
    private int[] gradientColors = new int[]{-703155, -3656204};
    /**
     * Button text color; getButtonView leaves the layout's own text color in place when this is 0.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawBannerView(Context context, ViewGroup adView) {
        super(context, adView);
    }

    /**
     * Returns the description view by id; findViewById gives null when no child has that id, and
     * the cast throws ClassCastException if the child is not a TextView.
     */
    public TextView getDescView6() {
        long i = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdImage() {
        long i = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    public void setTextColor(int textColor) {
        long i = System.currentTimeMillis();
        this.textColor = textColor;
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initLayout() {
        long i = System.currentTimeMillis();
        // The holder wraps the container found by getBannerContainer, and its style is set before
        // the holder is passed to setListener.
        BannerContainerHolder holder = new BannerContainerHolder(getBannerContainer());
        holder.setImageStyle(getImageStyle());
        setListener(holder);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long i = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.ad_view_container);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long i = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.ad_btn);
        // The gradient runs bottom-left to top-right with a 22dp corner radius converted to
        // pixels; on a button 44dp tall, for example, that radius makes both ends fully round.
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            drawable.setCornerRadius(DensityUtils2.dipToPx(22.0F));
            drawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(drawable);
        }
        // Zero is treated as "not set", so a caller cannot force fully transparent text through
        // setTextColor(0).
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Two or more colors are stored as the same array without copying, so later changes by the
     * caller show on the next getButtonView call; a single color such as {c} becomes {c, c},
     * giving a solid fill; null or empty input keeps the current colors.
     */
    public void setGradientColors(int[] colors) {
        long i = System.currentTimeMillis();
        if (colors != null && colors.length > 1) {
            gradientColors = colors;
        } else if (colors != null && colors.length == 1) {
            gradientColors = new int[]{colors[0], colors[0]};
        }
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getClickView() {
        long i = System.currentTimeMillis();
        // Returns the view with the click_view id, the area meant to take ad clicks.
        View adView = container.findViewById(R.id.click_view);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public ImageView getTagView() {
        long i = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long i = System.currentTimeMillis();
        int yg_sdk_video_draw_style_layout = R.layout.yg_sdk_video_draw_style_layout;
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_video_draw_style_layout;
    }

    @ImageStyle
    public int getImageStyle() {
        long i = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2;
    }

    @Override
    public TextView getTitleView() {
        long i = System.currentTimeMillis();
        TextView textView = (TextView) container.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * No extra view in this layout, so callers get null.
     */
    public View getExtraView() {
        long i = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long i = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1716204009514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
