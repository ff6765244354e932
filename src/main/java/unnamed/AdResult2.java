package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * 广告模板视图：布局、各个部件（标题、描述、按钮、图片、关闭……）与绑定的广告数据。
 * 模板只提供自己布局里有的部件，其余为 null。
 */
public interface AdResult2 {
    @LayoutRes
    default int getLayoutId() {
        return 0;
    }

    <T extends ViewGroup> T getContainer();

    Context getContext();

    void setNativeDate(NativeAdBase<?> nativeAd);

    default ViewGroup getBannerContainer() {
        return null;
    }

    default TextView getTitleView() {
        return null;
    }

    default TextView getDescView() {
        return null;
    }

    default TextView getInfoView() {
        return null;
    }

    /**
     * The button with the ad's call to action (the base sets its text and registers it for the click): the one text
     * button every template answers, each under its own name; getButtonView last, the click view's name in some.
     */
    default TextView getActionButton() {
        View[] named = {getDefaultButton(), getButton(), getAdClickButton(), getButtonText(), getActionTextView(),
                getButtonView()};
        for (View view : named) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }

    default TextView getDefaultButton() {
        return null;
    }

    default TextView getButton() {
        return null;
    }

    default TextView getAdClickButton() {
        return null;
    }

    default TextView getButtonText() {
        return null;
    }

    default TextView getActionTextView() {
        return null;
    }

    default View getButtonView() {
        return null;
    }

    default ImageView getIconView() {
        return null;
    }

    default ImageView getLogoView() {
        return null;
    }

    default ImageView getImageView() {
        return null;
    }

    default ImageView getAdImage() {
        return null;
    }

    default ImageView getCoverView() {
        return null;
    }

    default View getAdView() {
        return null;
    }

    default View getCloseButton() {
        return null;
    }

    /** The close view the native templates wire to close the ad; most templates name it getCloseButton. */
    default View getCloseView() {
        return getCloseButton();
    }

    /**
     * The view besides button, title and images that a click on the ad goes to (the base registers it): the one
     * non-null view every template answers, each under its own name; the names some templates give their button last.
     */
    default View getClickTarget() {
        View[] named = {getClickView(), getClickableView(), getRootView(), getActionView(), getAdButton(),
                getTitleImage(), getClickButton(), getRootContainer(), getCtaView(), getBottomButton(), getButtonView()};
        for (View view : named) {
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    default View getClickView() {
        return null;
    }

    default View getClickableView() {
        return null;
    }

    default View getRootView() {
        return null;
    }

    default View getActionView() {
        return null;
    }

    default View getAdButton() {
        return null;
    }

    default View getTitleImage() {
        return null;
    }

    default View getClickButton() {
        return null;
    }

    default View getRootContainer() {
        return null;
    }

    default View getCtaView() {
        return null;
    }

    default View getBottomButton() {
        return null;
    }

    default int getPosition() {
        return 0;
    }

    default void setViewVisible(boolean visible) {
    }

    default void setExtraVisible(boolean visible) {
    }

    default void setShowTitle(boolean showTitle) {
    }

    default void setAutoPlay(boolean autoPlay) {
    }

    default void setAdShown(boolean shown) {
    }

    default void setExposed(boolean exposed) {
    }
}
