/*
 * Builds a new ad view for the given context and parent from an integer code. createAdView maps
 * type codes to AdView2 views, and createStyleAdView maps style codes to AdResult2 views. Each
 * first checks, when its flag is true and an ad is given, whether the ad has neither images nor a
 * media view, and if so returns a fixed fallback view whatever the code. Codes not listed in a
 * switch get a default view. The two Always wrappers pass true for the flag, so the empty-ad check
 * runs whenever the ad is non-null.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

public class AdViewFactory {
    /*
     * 判断是否为空广告
     */
    private static boolean isAdEmpty(@NonNull NativeAdBase<?> ad) {
        // The ad counts as empty only when both conditions hold: the image list is null or empty,
        // and there is no media view. An ad with a media view but no images is not empty and keeps
        // its requested layout.
        return (ad.getImageUrls() == null || ad.getImageUrls().isEmpty()) && ad.getMediaView() == null;
    }

    /*
     * 根据样式类型创建广告视图
     */
    public static AdView2 createAdView(int type, Context context, ViewGroup parent, NativeAdBase<?> ad, boolean isShow) {
        // A null ad or a false isShow skips the emptiness check and goes straight to the code. For
        // example, type 7 with an empty ad and isShow true returns IconNativeAdView instead of
        // InteractionAdViewHolder.
        if (isShow && ad != null && isAdEmpty(ad)) {
            return new IconNativeAdView(context, parent);
        }
        // Every case returns a fresh instance, so there is no fall-through between cases. Codes
        // with no case here, such as 10 or 21, go to the default below.
        switch (type) {
            case 6: {
                return new NativeInteractionView2(context, parent);
            }
            case 7: {
                return new InteractionAdViewHolder(context, parent);
            }
            case 8: {
                return new InteractionAdView2(context, parent);
            }
            case 9: {
                return new NativeInteractionStyle2(context, parent);
            }
            case 16: {
                // Type 16 builds the same view class as the empty-ad fallback above.
                return new IconNativeAdView(context, parent);
            }
            case 17: {
                return new InteractionAdView3(context, parent);
            }
            case 18: {
                return new NativeInteractionView3(context, parent);
            }
            case 19: {
                return new InteractionAdView4(context, parent);
            }
            case 20: {
                return new NativeInteractionAdView(context, parent);
            }
            case 25: {
                return new BannerAdView(context, parent);
            }
            case 26: {
                return new InteractionAdView(context, parent);
            }
            case 33: {
                return new NativeInteractionView(context, parent);
            }
            case 50: {
                return new NewsInteractionAdView(context, parent);
            }
        }
        // Any unmatched type, including negative values, ends up with this view.
        return new NaiveInteractionView(context, parent);
    }

    /*
     * 根据样式类型创建广告视图
     */
    public static AdResult2 createStyleAdView(int style, Context context, ViewGroup parent, NativeAdBase<?> ad, boolean hasAd) {
        // This works like the check in createAdView, but the fallback here is
        // NoBannerNativeAdView, the same view that style 15 builds.
        if (hasAd && ad != null && isAdEmpty(ad)) {
            return new NoBannerNativeAdView(context, parent);
        }
        switch (style) {
            case 1: {
                return new NativeAdView(context, parent);
            }
            case 3: {
                return new NewsAdView(context, parent);
            }
            // Only style 4 looks at the ad's content. With two image URLs it gives
            // NewsNativeAdView3. With one image, a null image list or a null ad it gives
            // NewsAdView, the same as style 3.
            case 4: {
                // 图片多于一张时使用多图样式
                if (ad == null || ad.getImageUrls() == null || ad.getImageUrls().size() <= 1) {
                    return new NewsAdView(context, parent);
                }
                return new NewsNativeAdView3(context, parent);
            }
            case 10: {
                return new NativeAdView2(context, parent);
            }
            case 11: {
                return new ImageNativeAdView(context, parent);
            }
            case 13: {
                return new NativeAdStyle7View(context, parent);
            }
            case 14: {
                return new NativeAdStyle8View(context, parent);
            }
            case 15: {
                return new NoBannerNativeAdView(context, parent);
            }
            case 21: {
                // Styles 21 and 22 build the same class and differ only in the last constructor
                // argument. Styles 23 and 24 follow the same pattern with AdMarqueeBannerView,
                // with the argument values in the opposite order.
                return new NativeAdLayout(context, parent, 3);
            }
            case 22: {
                return new NativeAdLayout(context, parent, 2);
            }
            case 23: {
                return new AdMarqueeBannerView(context, parent, 2);
            }
            case 24: {
                return new AdMarqueeBannerView(context, parent, 3);
            }
            case 34: {
                return new NewsAdView2(context, parent);
            }
            case 35: {
                return new NewsSingleImgAdView2(context, parent);
            }
            case 36: {
                return new NewsAdStyle(context, parent);
            }
            case 37: {
                return new NewsBannerAdView(context, parent);
            }
            case 38:  {
                return new NewsStyleBannerView(context, parent);
            }
            case 39: {
                return new AdvancedStyleBannerView(context, parent);
            }
            case 40: {
                return new NativeAdViewBinder(context, parent);
            }
            case 41: {
                return new NativeAdStyleHolder(context, parent);
            }
            case 42: {
                return new NewsSingleImageView(context, parent);
            }
            case 43: {
                return new NativeSingleImageAdView(context, parent);
            }
            case 44: {
                return new SimpleAdView(context, parent);
            }
            case 45: {
                return new NewsNativeAdView(context, parent);
            }
            case 46: {
                return new NativeAdPlaceholderView(context, parent);
            }
            case 47: {
                return new NewsNativeAdView2(context, parent);
            }
            case 48: {
                return new NativeAdStyle26(context, parent);
            }
            case 49: {
                return new NewsSingleImgAdView(context, parent);
            }
            case 55: {
                return new LockerAdView(context, parent);
            }
            case 56: {
                return new NativeAdStyle28View(context, parent);
            }
            case 57: {
                return new NativeAdStyle29(context, parent);
            }
        }

        // Any style with no case above, including 0 and 2, falls back to this view.
        return new NativeAdStyleOne(context, parent);
    }

    /*
     * 创建样式广告视图
     */
    public static AdResult2 createStyleAdViewAlways(int style, Context context, ViewGroup parent, NativeAdBase<?> ad) {
        // Passing true means an empty non-null ad always gets NoBannerNativeAdView, whatever the
        // style.
        return createStyleAdView(style, context, parent, ad, true);
    }

    /*
     * 创建广告视图
     */
    public static AdView2 createAdViewAlways(int type, Context context, ViewGroup parent, NativeAdBase<?> ad) {
        // Passing true means an empty non-null ad always gets IconNativeAdView, whatever the type.
        return createAdView(type, context, parent, ad, true);
    }
}
