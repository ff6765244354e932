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
        boolean bl = (ad.getImageUrls() == null || ad.getImageUrls().isEmpty()) && ad.getMediaView() == null;
        return bl;
    }

    /*
     * 根据样式类型创建广告视图
     */
    public static AdView2 createAdView(int type, Context context, ViewGroup parent, NativeAdBase<?> ad, boolean isShow) {
        if (isShow && ad != null && isAdEmpty(ad)) {
            return new IconNativeAdView(context, parent);
        }
        switch (type) {
            case 6: {
                NativeInteractionView2 view = new NativeInteractionView2(context, parent);
                return view;
            }
            case 7: {
                InteractionAdViewHolder view = new InteractionAdViewHolder(context, parent);
                return view;
            }
            case 8: {
                InteractionAdView2 view = new InteractionAdView2(context, parent);
                return view;
            }
            case 9: {
                NativeInteractionStyle2 view = new NativeInteractionStyle2(context, parent);
                return view;
            }
            case 16: {
                IconNativeAdView view = new IconNativeAdView(context, parent);
                return view;
            }
            case 17: {
                InteractionAdView3 view = new InteractionAdView3(context, parent);
                return view;
            }
            case 18: {
                NativeInteractionView3 view = new NativeInteractionView3(context, parent);
                return view;
            }
            case 19: {
                InteractionAdView4 view = new InteractionAdView4(context, parent);
                return view;
            }
            case 20: {
                NativeInteractionAdView view = new NativeInteractionAdView(context, parent);
                return view;
            }
            case 25: {
                BannerAdView view = new BannerAdView(context, parent);
                return view;
            }
            case 26: {
                InteractionAdView view = new InteractionAdView(context, parent);
                return view;
            }
            case 33: {
                NativeInteractionView view = new NativeInteractionView(context, parent);
                return view;
            }
            case 50: {
                NewsInteractionAdView view = new NewsInteractionAdView(context, parent);
                return view;
            }
        }
        NaiveInteractionView view = new NaiveInteractionView(context, parent);
        return view;
    }

    /*
     * 根据样式类型创建广告视图
     */
    public static AdResult2 createStyleAdView(int style, Context context, ViewGroup parent, NativeAdBase<?> ad, boolean hasAd) {
        if (hasAd && ad != null && isAdEmpty(ad)) {
            NoBannerNativeAdView view = new NoBannerNativeAdView(context, parent);
            return view;
        }
        switch (style) {
            case 1: {
                NativeAdView view = new NativeAdView(context, parent);
                return view;
            }
            case 3: {
                NewsAdView view = new NewsAdView(context, parent);
                return view;
            }
            case 4: {
                // 图片多于一张时使用多图样式
                if (ad == null || ad.getImageUrls() == null || ad.getImageUrls().size() <= 1) {
                    NewsAdView view = new NewsAdView(context, parent);
                    return view;
                }
                NewsNativeAdView3 view = new NewsNativeAdView3(context, parent);
                return view;
            }
            case 10: {
                NativeAdView2 view = new NativeAdView2(context, parent);
                return view;
            }
            case 11: {
                ImageNativeAdView view = new ImageNativeAdView(context, parent);
                return view;
            }
            case 13: {
                NativeAdStyle7View view = new NativeAdStyle7View(context, parent);
                return view;
            }
            case 14: {
                NativeAdStyle8View view = new NativeAdStyle8View(context, parent);
                return view;
            }
            case 15: {
                NoBannerNativeAdView view = new NoBannerNativeAdView(context, parent);
                return view;
            }
            case 21: {
                NativeAdLayout view = new NativeAdLayout(context, parent, 3);
                return view;
            }
            case 22: {
                NativeAdLayout view = new NativeAdLayout(context, parent, 2);
                return view;
            }
            case 23: {
                AdMarqueeBannerView view = new AdMarqueeBannerView(context, parent, 2);
                return view;
            }
            case 24: {
                AdMarqueeBannerView view = new AdMarqueeBannerView(context, parent, 3);
                return view;
            }
            case 34: {
                NewsAdView2 view = new NewsAdView2(context, parent);
                return view;
            }
            case 35: {
                NewsSingleImgAdView2 view = new NewsSingleImgAdView2(context, parent);
                return view;
            }
            case 36: {
                NewsAdStyle view = new NewsAdStyle(context, parent);
                return view;
            }
            case 37: {
                NewsBannerAdView view = new NewsBannerAdView(context, parent);
                return view;
            }
            case 38:  {
                NewsStyleBannerView view = new NewsStyleBannerView(context, parent);
                return view;
            }
            case 39: {
                AdvancedStyleBannerView view = new AdvancedStyleBannerView(context, parent);
                return view;
            }
            case 40: {
                NativeAdViewBinder view = new NativeAdViewBinder(context, parent);
                return view;
            }
            case 41: {
                NativeAdStyleHolder view = new NativeAdStyleHolder(context, parent);
                return view;
            }
            case 42: {
                NewsSingleImageView view = new NewsSingleImageView(context, parent);
                return view;
            }
            case 43: {
                NativeSingleImageAdView view = new NativeSingleImageAdView(context, parent);
                return view;
            }
            case 44: {
                SimpleAdView view = new SimpleAdView(context, parent);
                return view;
            }
            case 45: {
                NewsNativeAdView view = new NewsNativeAdView(context, parent);
                return view;
            }
            case 46: {
                NativeAdPlaceholderView view = new NativeAdPlaceholderView(context, parent);
                return view;
            }
            case 47: {
                NewsNativeAdView2 view = new NewsNativeAdView2(context, parent);
                return view;
            }
            case 48: {
                NativeAdStyle26 view = new NativeAdStyle26(context, parent);
                return view;
            }
            case 49: {
                NewsSingleImgAdView view = new NewsSingleImgAdView(context, parent);
                return view;
            }
            case 55: {
                LockerAdView view = new LockerAdView(context, parent);
                return view;
            }
            case 56: {
                NativeAdStyle28View view = new NativeAdStyle28View(context, parent);
                return view;
            }
            case 57: {
                NativeAdStyle29 view = new NativeAdStyle29(context, parent);
                return view;
            }
        }

        NativeAdStyleOne view = new NativeAdStyleOne(context, parent);
        return view;
    }

    /*
     * 创建样式广告视图
     */
    public static AdResult2 createStyleAdViewAlways(int style, Context context, ViewGroup parent, NativeAdBase<?> ad) {
        AdResult2 view = createStyleAdView(style, context, parent, ad, true);
        return view;
    }

    /*
     * 创建广告视图
     */
    public static AdView2 createAdViewAlways(int type, Context context, ViewGroup parent, NativeAdBase<?> ad) {
        AdView2 view = createAdView(type, context, parent, ad, true);
        return view;
    }
}
