/*
 * Supplies a news-style native ad layout on top of BaseNativeAdView: getLayoutId names the style-3
 * layout, and the getters look up its title, info, tag, close and single-image views by ID in the
 * inherited container. initLayout wraps the image container in a BannerContainerHolder and
 * registers it through setListener. getAdButton reuses the info text view as the ad button. The
 * logo and source getters return null.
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
 * The view of news ad layout
 */

public class NewsAdView extends BaseNativeAdView {

    public NewsAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Looked up by ad_tag on every call; the result is null when the layout lacks that ID.
     */
    public ImageView getAdTagView() {
        long i = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.ad_tag);
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return imageView;
    }

    /**
     * Returns the style-3 layout resource, whose view IDs the other getters search for in the
     * container.
     */
    @Override
    public int getLayoutId() {
        long i = java.lang.System.currentTimeMillis();
        int j = com.talratra.guang.R.layout
                .yg_sdk_native_ad_style_3;
        long k = System.currentTimeMillis() - i;
        if (k > 1716204009508L) {
            java.lang.System.out.println(
                    ((k + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return j;
    }

    /**
     * The headline text comes from the news_title view.
     */
    @Override
    public TextView getTitleView() {
        long i = java.lang.System.currentTimeMillis();
        android.widget.TextView textView =
                container.findViewById(
                        com.talratra.guang.R.id.news_title);
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return textView;
    }

    /**
     * Always returns null; this view offers no logo.
     */
    @Override
    public ImageView getLogoView() {
        long i = System.currentTimeMillis();
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return null;
    }

    /**
     * Looked up by close_btn on every call; the result is null if the ID is absent.
     */
    @Override
    public View getCloseButton() {
        long i = System.currentTimeMillis();
        View button = container.findViewById(R.id.close_btn);
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return button;
    }


    /**
     * Calls getBannerContainer, so that method's news_single_img lookup and ViewGroup cast run
     * here. If the ID is missing, the holder is built around null before it is passed to
     * setListener.
     */
    @Override
    public void initLayout() {
        long i = java.lang.System.currentTimeMillis();
        setListener(new BannerContainerHolder(getBannerContainer()));
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return;
    }

    /**
     * The view returned here also serves as the ad button; see getAdButton.
     */
    @Override
    public TextView getInfoView() {
        long i = System.currentTimeMillis();
        android.widget.TextView textView =
                container.findViewById(
                        com.talratra.guang.R.id.news_info);
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return textView;
    }

    /**
     * There is no separate button in this layout: the news_info text view is returned, so the
     * click target and the info text are the same view.
     */
    @NonNull
    public View getAdButton() {
        long i = System.currentTimeMillis();
        android.view.View view = getInfoView();
        long j = System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return view;
    }

    /**
     * Casts news_single_img to ViewGroup; a view of any other type with that ID would throw
     * ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long i = java.lang.System.currentTimeMillis();
        android.view.ViewGroup view =
                (android.view.ViewGroup) container
                        .findViewById(
                                (com.talratra.guang.R.id.news_single_img));
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return view;
    }

    /**
     * Always returns null; this view provides no source text.
     */
    public TextView getSourceView() {
        long i = System.currentTimeMillis();
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009508L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return null;
    }
}
