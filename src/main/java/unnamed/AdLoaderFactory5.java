/*
 * Chooses and builds the ad loader for one placement. The request's source type gates the choice,
 * and the configured ad type number picks which loader class is built with the same six arguments.
 * The caller gets the new loader, or null when the source type does not match the decoded string
 * or the ad type has no case. The time taken by the selection is measured and printed only when it
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {

    /**
     * Every argument is passed unchanged to the chosen loader's constructor. Only request and item
     * are read here, and either may be null.
     */
    public static AdLoader createAdLoader(Context ctx,
                                          AdProvider request,
                                          PositionConfigBean.PositionConfigItem item,
                                          AdListener4 listener,
                                          AdCallback container,
                                          String adContent) {

        long before = System.currentTimeMillis();
        AdLoader result = null;

        // A null request becomes an empty source type so the equals call below cannot throw. A
        // null item gives -1, which matches no case and leaves result null.
        String actionCode = (request != null) ? request.getSourceType() : "";
        int adType = (item != null) ? item.getAdType() : -1;

        // The decoded string is the argument of equals, not its receiver, so actionCode must be
        // non-null, which the null guard above ensures.
        if (actionCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // There is no default branch, so an unlisted ad type such as 1 or 16 falls through and
            // the method returns null.
            switch (adType) {
                case 6:
                    result = new AdLoaderType6(ctx, request, item, listener, container, adContent);
                    break;
                case 2:
                    result = new SplashAdAdapter(ctx, request, item, listener, container, adContent);
                    break;
                case 15:
                    result = new SplashAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                case 5:
                    result = new BaiduFeedAd(ctx, request, item, listener, container, adContent);
                    break;
                case 4:
                    result = new BaiduFeedAd2(ctx, request, item, listener, container, adContent);
                    break;
                case 3:
                    result = new BaiduFeedAdLoader2(ctx, request, item, listener, container, adContent);
                    break;
                case 10:
                    result = new BaiduInterstitialAdapter(ctx, request, item, listener, container, adContent);
                    break;
                case 7:
                    result = new BaiduAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                case 9:
                    result = new BaiduExpressAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                case 12:
                    result = new BaiduFeedAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                case 8:
                    result = new BaiduNativeFeedAd(ctx, request, item, listener, container, adContent);
                    break;
                case 14:
                    result = new FullScreenVideoAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                case 13:
                    result = new FeedAdLoader(ctx, request, item, listener, container, adContent);
                    break;
                // Type 11 builds the same class as type 6, so both numbers yield the same kind of
                // loader.
                case 11:
                    result = new AdLoaderType6(ctx, request, item, listener, container, adContent);
                    break;
            }
        }

        // The elapsed milliseconds are printed with a decoded suffix only when they exceed the
        // constant. The result is returned either way.
        long cost = System.currentTimeMillis() - before;
        if (cost > 1716204009618L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
