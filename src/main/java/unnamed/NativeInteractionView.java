/*
 * Maps the views of an interaction-style layout onto the BaseBannerView getters. Each getter looks
 * up a fixed id in the inherited container, so it returns null when that id is absent and throws
 * ClassCastException when the found view has another type. initLayout runs the base setup first
 * and then sizes a status-bar spacer to the device's status-bar height. Description and logo
 * getters return null, and getImageStyle reports a fixed style of 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.talratra.guang.R;

public class NativeInteractionView extends BaseBannerView {

    public NativeInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Reads the subtitle text view by its id from the container.
     */
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) container.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ImageView) container.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        super.initLayout();
        View statusBarView = container.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Changes only the height field of the existing params object; nothing here calls
        // setLayoutParams or requestLayout, so the new height applies on the spacer's next layout
        // pass. With a 24dp status bar at density 3, the spacer becomes 72 pixels tall.
        layoutParams.height = BarUtils.getStatusBarHeight();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ViewGroup) container.findViewById(R.id.advanced_view_container);
    }

    /**
     * Reads the call-to-action label by its tv_action_text id.
     */
    public TextView getActionTextView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) container.findViewById(R.id.tv_action_text);
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    public View getClickButton() {
        long startTime = System.currentTimeMillis();
        View clickBtn = container.findViewById(R.id.naive_interction_ad_click_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickBtn;
    }

    /**
     * Reads the ad tag image by its native_interction_ad_tag id.
     */
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ImageView) container.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_13;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) container.findViewById(R.id.naive_interction_title_tv);
    }

    /**
     * This style has no description view, so null is returned.
     */
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View closeBtn = container.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
