/*
 * Adapts a Baidu NativeResponse to the NativeAdBase interface. It exposes the ad's text, icon,
 * images, logo and video view, and turns the SDK's interaction callbacks into the base class's
 * shown and clicked notifications. The response sits in the inherited container field, and most
 * getters read one property from it; getImageUrls caches its list in the inherited keywords field
 * on first call. Clicks are wired through onBindView, which can wrap a single view into a list and
 * pass it to onRegisterClickViews; that method registers with the SDK, whose exposure and click
 * callbacks call postAdShown and postAdClicked. getMediaView needs a non-null context, set by the
 * constructor or setContext.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdBase<NativeResponse> {

    /**
     * Built lazily by getMediaView and reused afterwards, so every later call returns this same
     * instance.
     */
    public XNativeView videoView;
    /**
     * Read only by getMediaView to construct the video view; when it is null no media view can be
     * produced.
     */
    private Context context;

    /**
     * The response and listener go to the base class; the context is stored through setContext.
     */
    public BaiduNativeAd(Context context, NativeResponse adNativeResponse, AdListener4 adListener) {
        super(adNativeResponse, adListener);
        setContext(context);
    }

    /**
     * Static accessor that returns the inherited container as a plain Object; callers cast it back
     * to NativeResponse, as onADExposed does.
     */
    public static Object getAdResponse(BaiduNativeAd baiduNativeAd) {
        long start = System.currentTimeMillis();
        Object response = baiduNativeAd.container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns the response's description text (getDesc), not an image address.
     */
    @Override
    public String getImageUrl() {
        long start = System.currentTimeMillis();
        String desc = container.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * The returned value comes from StringDecoder and does not depend on the ad response.
     */
    @Override
    public String getLogoUrl() {
        long start = System.currentTimeMillis();
        String logoUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the stored context. An XNativeView that getMediaView has already built keeps the
     * context it was created with, so call this before the first getMediaView call.
     */
    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the bundled Baidu logo mipmap as the default image resource.
     */
    @Override
    public int getDefaultImageRes() {
        long start = System.currentTimeMillis();
        int logoRes = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    /**
     * Does nothing when container is null or the list is null or empty. The same list is passed to
     * both view-list arguments of registerViewForInteraction.
     */
    @Override
    public void onRegisterClickViews(@NonNull ViewGroup interactiveView, @NonNull final List<View> clickableViews) {
        long start = System.currentTimeMillis();
        if (container != null && clickableViews != null && clickableViews.size() > 0) {
            // Despite the NonNull annotation a null interactiveView is handled. The fallback is
            // the first clickable view if it is a ViewGroup, otherwise its parent, otherwise null.
            // The parent is cast to ViewGroup, so a parent of another ViewParent type throws
            // ClassCastException.
            if (interactiveView == null) {
                final View v = clickableViews.get(0);
                if (v instanceof ViewGroup) {
                    interactiveView = (ViewGroup) v;
                } else {
                    if (v.getParent() != null) {
                        interactiveView = (ViewGroup) v.getParent();
                    } else {
                        interactiveView = null;
                    }
                }
            }
            // Final copy so the anonymous listener can use it; the exposure callback records the
            // impression against this view.
            final View anchorView = interactiveView;
            container.registerViewForInteraction(interactiveView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

                // Records the impression on the anchor view and then notifies the base class, so
                // the listener's shown event follows the SDK's exposure callback.
                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) getAdResponse(BaiduNativeAd.this)).recordImpression(anchorView);
                    postAdShown();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009603L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009603L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only logs; no base-class notification is posted for a status change.
                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009603L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwarded to postAdClicked. The union-click callback below only logs and posts
                // nothing.
                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postAdClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009603L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009603L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo URL rather than ad copy, logging it first; getBaiduLogoUrl is read
     * twice.
     */
    @Override
    public String getAdDescription() {
        long start = System.currentTimeMillis();
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getBaiduLogoUrl());
        String baiduLogoUrl = container.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    /**
     * Builds the list once and stores it in keywords, preferring the single image URL and using
     * the multi-picture list only when that URL is empty. With image "a" and pictures [b, c] the
     * result is [a]; with an empty image it is [b, c]; with neither it is an empty list. That
     * empty list is cached too, so later calls do not consult the response again. The cached list
     * itself is returned, so changes a caller makes to it appear in later results.
     */
    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        if (keywords == null) {
            keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(container.getImageUrl())) {
                keywords.add(container.getImageUrl());
            } else if (container.getMultiPicUrls() != null && container.getMultiPicUrls().size() > 0) {
                keywords.addAll(container.getMultiPicUrls());
            }
        }
        List<String> imageUrls = keywords;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    /**
     * Returns the response's icon URL as the brand name.
     */
    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        String iconUrl = container.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Returns a localized button label rather than a URL: the download label when isVideoAd is
     * true (action type 2), otherwise the detail label. Resources come from SdkCore's application
     * context, not the context field.
     */
    @Override
    public String getLandingUrl() {
        long start = System.currentTimeMillis();
        int textRes = isVideoAd()
                ? R.string.baidu_ad_btn_ad_download
                : R.string.baidu_ad_btn_ad_detail;
        String buttonText = SdkCore.getAppContext().getResources().getString(textRes);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * Returns the response's brand name as the button text.
     */
    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        String brandName = container.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * A video view is offered only when the video URL is non-empty and the duration is positive;
     * for example, a URL with duration 0 yields null. The first successful call creates an
     * XNativeView with a 1 dp gray progress bar on a black background, binds it to the response
     * and renders it. Later calls return that instance.
     */
    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(container.getVideoUrl()) && container.getDuration() > 0) {
            if (context == null) {
                LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009604L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (videoView == null) {
                videoView = new XNativeView(context);
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(container);
                videoView.render();
            }
            XNativeView mediaView = videoView;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009604L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;
        }
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * success becomes true when the lookup finds the named method with (ViewGroup, List)
     * parameters; in that case this method registers nothing. getDeclaredMethod searches only
     * NativeAdBase's own declarations, not its superclasses. Only NoSuchMethodException triggers
     * the single-view fallback.
     */
    @Override
    public void onBindView(@NonNull ViewGroup interactiveView, @NonNull View clickView) {
        long start = System.currentTimeMillis();
        boolean success = false;
        // Registers the click view directly when the base class declares no (ViewGroup, List) variant
        try {
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
            success = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!success) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterClickViews(interactiveView, clickViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the response's title as the headline.
     */
    @Override
    public String getHeadline() {
        long start = System.currentTimeMillis();
        String title = container.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * True when the SDK action type equals 2; getLandingUrl chooses its label from this result.
     */
    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        boolean isDownload = container.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }
}
