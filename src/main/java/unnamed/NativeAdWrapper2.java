/*
 * Wraps another AdResult2 so that its content view sits inside a NativeAdContainer. The
 * constructor moves the delegate's container into a new NativeAdContainer and puts that wrapper
 * where the container used to be. getContainer then hands out the wrapper instead of the original
 * container. Every other AdResult2 method passes straight through to the delegate and returns its
 * result unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 表示一个原生广告的包装类。
 */
public class NativeAdWrapper2 implements AdResult2 {

    /**
     * The wrapped result; every call except getContainer is forwarded to it.
     */
    public final AdResult2 delegate;
    /**
     * Holds the delegate's container as its only child, added in the constructor; created with the
     * content view's context.
     */
    public final NativeAdContainer adContainer;

    /**
     * Precondition: delegate.getContainer() must return a non-null view, because its context is
     * read right away and a null would throw NullPointerException.
     */
    public NativeAdWrapper2(AdResult2 delegate) {
        this.delegate = delegate;
        ViewGroup contentView = delegate.getContainer();
        adContainer = new NativeAdContainer(contentView.getContext());
        // 逻辑适配。delegate 的 contentView 原先可能有被加入其他的 viewGroup。
        // 因为现在改动了 contentView 的结构，原先的 viewGroup 就需要重新 addView。
        if (contentView.getParent() != null) {
            // The cast assumes the existing parent is a ViewGroup and throws ClassCastException
            // otherwise.
            ViewGroup oldViewGroup = (ViewGroup) contentView.getParent();
            // Android lets a view have only one parent, so the content view must be detached here
            // before it can be added to adContainer below.
            oldViewGroup.removeView(contentView);
            // addView without an index appends adContainer as the last child of the old parent, so
            // its place among siblings can differ from the content view's former place.
            oldViewGroup.addView(adContainer);
        }
        // Runs whether or not there was an old parent; with no parent, adContainer is left
        // detached for the caller to attach through getContainer.
        adContainer.addView(contentView);

    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getTitleView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getIconView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer adContainer = this.adContainer;
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) adContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getLogoView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setViewVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setViewVisible(visible);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView view = delegate.getDescView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setExtraVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setExtraVisible(visible);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getAdView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getPosition() {
        long startTime = System.currentTimeMillis();
        int position = delegate.getPosition();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getCloseView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getButtonView() {
        long startTime = System.currentTimeMillis();
        View view = delegate.getButtonView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setShowTitle(boolean isShowTitle) {
        long startTime = System.currentTimeMillis();
        delegate.setShowTitle(isShowTitle);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = delegate.getImageView();
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(nativeDate);
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1716204009697L) {
            System.out.println(intervalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
