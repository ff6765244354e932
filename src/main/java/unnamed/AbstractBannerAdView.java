/*
 * Builds a banner ad view from a layout and fills it from a NativeAdBase. The constructor inflates
 * getLayoutId() into a detached root and then runs initLayout. setNativeDate binds the texts, the
 * cover and the ad image. Extras from applyExtras supply fallback text when the ad lacks its own.
 * It then optionally adds a shake layer, tags the banner container and hands it, with the
 * collected click views, to the native ad. View accessors such as getTitleView or
 * getBannerContainer are overridden per layout, and accessors that return null are skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractBannerAdView implements AdResult2 {
    public static final boolean DEBUG_MODE = true;
    public static final boolean RELEASE_MODE = false;
    /**
     * Checked only in setNativeDate: when true, a shake layer goes into getShakeContainer, or, for
     * style 51 only, is overlaid by addShakeLayer.
     */
    private boolean shakeEnabled;
    /**
     * Fallback texts set by applyExtras; getFallbackText uses secondaryText only when primaryText
     * is null or empty.
     */
    private String secondaryText;
    private String primaryText;
    /**
     * Only the value 51 is acted on, and only to pick addShakeLayer when there is no shake
     * container.
     */
    private int style;

    private Context context;
    /**
     * Root of the layout inflated with attachToRoot false, so it is not yet added to the parent
     * passed in; getContainer hands it out cast to the caller's type.
     */
    public ViewGroup container;

    public boolean autoPlay;
    public boolean exposed;
    public AdListener listener;
    public boolean adShown;

    public AbstractBannerAdView(Context context, ViewGroup parent) {
        // Keeps the application context, so getContext returns it rather than the context passed
        // in.
        this.context = context.getApplicationContext();

        //1.加载View
        ViewGroup group = (ViewGroup) LayoutInflater
                .from(context)
                .inflate(getLayoutId(), parent, false);
        // Assigned before initLayout runs, since initLayout and its overrides find child views
        // through container; getLayoutId and initLayout are called during construction, so
        // overrides must not rely on subclass fields.
        container = group;

        //2.初始化布局
        initLayout();
    }

    /**
     * Returns getImageUrl of the ad, or getFallbackText when that is null or empty; setNativeDate
     * puts the result in the info view.
     */
    private String resolveTitle(NativeAdBase<?> native_) {
        long __logStart = System.currentTimeMillis();
        String imageUrl = native_.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getFallbackText();
        }
        long __elapsed = System.currentTimeMillis() - __logStart;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    /**
     * Returns the headline, or the fallback text when it is null or empty; setNativeDate puts the
     * result in the title view.
     */
    private String resolveDesc(NativeAdBase<?> native_) {
        long __startTime = System.currentTimeMillis();
        String headline = native_.getHeadline();
        if (TextUtils.isEmpty(headline)) {
            headline = getFallbackText();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headline;
    }

    /**
     * With primaryText "" and secondaryText "Go" this returns "Go"; with both unset it returns
     * null.
     */
    private String getFallbackText() {
        long __entryTs = System.currentTimeMillis();
        String t = !TextUtils.isEmpty(primaryText) ? primaryText : secondaryText;
        long __elapsed = System.currentTimeMillis() - __entryTs;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Overlays the shake layer on the banner container once the container has been laid out, by
     * adding it to the container's parent at the same size and position.
     */
    private void addShakeLayer() {
        long __t0 = System.currentTimeMillis();
        LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ViewGroup container = getBannerContainer();
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long __logStart = System.currentTimeMillis();
                // Removed first so the overlay is added once, although later layout passes would
                // fire the listener again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final ViewGroup parent = (ViewGroup) container.getParent();
                final Context context = container.getContext();
                final View group = LayoutInflater.from(context).inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
                // Measured width and height are only known after layout, which is why this waits
                // for the listener; the container's parent must be a ViewGroup.
                parent.addView(group, new ViewGroup.LayoutParams(container.getMeasuredWidth(), container.getMeasuredHeight()));
                // Copies the container's position so the overlay covers it exactly inside the
                // parent.
                group.setX(container.getX());
                group.setY(container.getY());
                long __elapsed = System.currentTimeMillis() - __logStart;
                if (__elapsed > 1716204009485L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从拓展字段中读取两段备用文案
     *
     * @param extras 拓展字段
     */
    public void applyExtras(Map<String, String> extras) {
        long __entryTs = System.currentTimeMillis();
        // A null or empty map leaves both texts as they were; a map lacking a key sets the
        // matching text to null.
        if (extras != null && extras.size() > 0) {
            primaryText = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryText = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryText + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryText);
        }
        long __elapsed = System.currentTimeMillis() - __entryTs;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdImage() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // None by default, so collectClickViews skips it and setNativeDate binds no ad image
        // unless a subclass overrides this.
        return null;
    }

    public void setListener(AdListener l) {
        long __t0 = System.currentTimeMillis();
        listener = l;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        long __t0 = System.currentTimeMillis();
        this.shakeEnabled = shakeEnabled;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the close button in an ImageAdViewHolder and makes it the listener, only when
     * getCloseButton returns an ImageView; otherwise the listener stays unset.
     */
    public void initLayout() {
        long __t0 = System.currentTimeMillis();
        View closeView = getCloseButton();
        if (closeView instanceof ImageView) {
            ImageAdViewHolder listener = new ImageAdViewHolder((ImageView) closeView);
            setListener(listener);
        }
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets collectClickViews skip views a layout does not have.
     */
    public void addIfNotNull(List<View> views, View view) {
        long __t0 = System.currentTimeMillis();
        if (view != null) {
            views.add(view);
        }
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Context getContext() {
        long __t0 = System.currentTimeMillis();
        Context ctx = context;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctx;
    }

    @Override
    public void setAdShown(boolean shown) {
        long __t0 = System.currentTimeMillis();
        this.adShown = shown;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置样式
     *
     * @param style 广告样式
     */
    public void setStyle(int style) {
        long __t0 = System.currentTimeMillis();
        this.style = style;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null by default, so with shake enabled setNativeDate falls back to addShakeLayer, and only
     * for style 51.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setExposed(boolean exposed) {
        long __t0 = System.currentTimeMillis();
        this.exposed = exposed;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long __t0 = System.currentTimeMillis();
        ViewGroup c = container;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: T must match the inflated root's type, or the caller gets a
        // ClassCastException where it uses the result.
        return (T) c;
    }

    /**
     * Order is action button, banner container, ad image, title, info, click target; the list can
     * hold one view twice, for example when getClickTarget returns the action button.
     */
    public List<View> collectClickViews() {
        long __t0 = System.currentTimeMillis();
        ArrayList<View> views = new ArrayList<>();
        addIfNotNull(views, getActionButton());
        addIfNotNull(views, getBannerContainer());
        addIfNotNull(views, getAdImage());
        addIfNotNull(views, getTitleView());
        addIfNotNull(views, getInfoView());
        addIfNotNull(views, getClickTarget());
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return views;
    }

    @Override
    public void setAutoPlay(boolean b) {
        long __t0 = System.currentTimeMillis();
        autoPlay = b;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public TextView getDescView() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no desc view, setNativeDate skips the ad unit id line.
        return null;//默认没有
    }

    public AdListener getListener() {
        long __t0 = System.currentTimeMillis();
        AdListener r = listener;
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> native_) {
        long __t0 = System.currentTimeMillis();
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null ad leaves every view untouched.
        if (native_ == null) {
            long __elapsed = System.currentTimeMillis() - __t0;
            if (__elapsed > 1716204009486L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        TextView vTitle = getTitleView();
        if (vTitle != null) {
            vTitle.setText(resolveDesc(native_));
        }

        TextView vDesc = getDescView();
        if (vDesc != null) {
            String adUnitId = native_.getAdUnitId();
            // An empty ad unit id makes the desc view GONE so it takes no space; otherwise the id
            // is shown.
            if (TextUtils.isEmpty(adUnitId)) {
                vDesc.setVisibility(View.GONE);
            } else {
                vDesc.setVisibility(View.VISIBLE);
                vDesc.setText(adUnitId);
            }
        }

        // Cover priority: a nonzero default image resource first, then getAdDescription loaded as
        // an image URL, otherwise the cover is hidden.
        if (native_.getDefaultImageRes() != 0) {
            ImageView coverView = getCoverView();
            if (coverView != null) {
                coverView.setImageResource(native_.getDefaultImageRes());
            }
            ViewHelper.show(coverView);
        } else if (!TextUtils.isEmpty(native_.getAdDescription())) {
            ImageView coverView = getCoverView();
            if (coverView != null) {

                ImageLoader.getInstance().displayImage(native_.getAdDescription(), coverView, AdImageLoader.getOptions());
            }
            ViewHelper.show(coverView);
        }else {//不显示
            ViewHelper.hide(getCoverView());
        }


        TextView actionButton = getActionButton();
        if (actionButton != null) {
            String landingUrl = native_.getLandingUrl();
            // The action button shows the ad's landing URL as its text.
            actionButton.setText(landingUrl);
        }

        TextView vInfo = getInfoView();
        if (vInfo != null) {
            String title = resolveTitle(native_);
            vInfo.setText(title);
        }

        // The listener sees the ad after texts and cover are bound but before the shake layer and
        // ad image.
        if (listener != null) {
            listener.onBindData(native_);
        }

        if (shakeEnabled) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                // attachToRoot true adds the layer straight into the shake container.
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
            }else {
                if (style == 51) {
                    addShakeLayer();
                }
            }
        }

        ImageView vAdImg = getAdImage();
        if (vAdImg != null) {
            // Brand name is tried first as the image URL, then the first entry of getImageUrls; an
            // empty brand name with list [a, b] loads a.
            String imageUrl = native_.getBrandName();
            if (TextUtils.isEmpty(imageUrl)) {
                List<String> imageUrls = native_.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrl = imageUrls.get(0);
                }
            }

            if (imageUrl != null) {
                vAdImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, vAdImg, AdImageLoader.getOptions());
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout.
                vAdImg.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup container = getBannerContainer();
        // Tags let code holding only the banner container recover the layout id and this renderer;
        // getBannerContainer must not be null here.
        container.setTag(R.id.tag_layout_id, getLayoutId());
        container.setTag(R.id.tag_native_render, this);

        List<View> views = collectClickViews();

        ViewGroup parent = getContainer();

        // The native ad receives this renderer first, then the banner container with the outer
        // container, then the click views collected above.
        native_.setRenderCallback(this);
        native_.bindView(container, parent);
        native_.registerClickViews(container, views);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009486L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
