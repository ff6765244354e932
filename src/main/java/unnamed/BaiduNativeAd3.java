/*
 * Wraps a Baidu `NativeResponse`, held in the inherited `container`, as a `NativeAdBase` so the
 * base class can read its text, image and action fields through the overridden getters.
 * `onRegisterClickViews` hands the click views to the SDK, and its interaction listener forwards
 * exposure and click callbacks to `postAdShown` and `postAdClicked`. `onBindView` calls that
 * registration only when a reflection probe on the base class fails. `getMediaView` relies on the
 * context stored by the constructor and builds its video view once.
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

public class BaiduNativeAd3 extends NativeAdBase<NativeResponse> {

    private Context context;

    private XNativeView nativeView;

    public BaiduNativeAd3(Context mContext, NativeResponse nativeResponse, AdListener4 listener) {
        super(nativeResponse, listener);
        setContext(mContext);
    }

    /**
     * Returns the inherited `container`, which is the response given to the constructor, as a
     * plain `Object`.
     */
    public static Object unwrapAd(BaiduNativeAd3 ad) {
        return ad.container;
    }

    @Override
    public void onRegisterClickViews(@NonNull final ViewGroup local, @NonNull List<View> clickView) {
        // Nothing is registered when there is no response or the click list is empty, so no
        // exposure or click events are posted in that case.
        if (container != null && clickView != null && clickView.size() > 0) {
            ViewGroup ad;
            // When `local` is null, the first click view is used if it is itself a `ViewGroup`,
            // otherwise its parent, otherwise null.
            if (local == null) {
                View view = clickView.get(0);
                if (view instanceof ViewGroup) {
                    ad = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    ad = (ViewGroup) view.getParent();
                } else {
                    ad = null;
                }
            } else {
                ad = local;
            }

            // This final copy lets the anonymous listener capture the chosen group, because `ad`
            // is assigned in several branches and is not effectively final.
            final ViewGroup target = ad;
            // The same list is passed as both the clickable views and the creative views.
            container.registerViewForInteraction(ad, clickView, clickView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) unwrapAd(BaiduNativeAd3.this)).recordImpression(target);
                    postAdShown();
                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdClick() {
                    LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postAdClicked();
                }

                @Override
                public void onAdUnionClick() {

                }
            });
        }
    }

    @Override
    public void release() {
    }

    @Override
    public String getLogoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getImageUrl() {
        return container.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built on the first call and then cached. A single image URL takes
        // precedence, the multi-picture list is used only when it is empty, and the result may be
        // an empty list.
        if (keywords == null) {
            keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(container.getImageUrl())) {
                keywords.add(container.getImageUrl());
            } else if (container.getMultiPicUrls() != null && container.getMultiPicUrls().size() > 0) {
                keywords.addAll(container.getMultiPicUrls());
            }
        }
        return keywords;
    }

    @Override
    public boolean isVideoAd() {
        // Action type 2 is the only value treated as video.
        return container.getAdActionType() == 2;
    }

    @Override
    public String getBrandName() {
        return container.getIconUrl();
    }

    @Override
    public String getHeadline() {
        return container.getTitle();
    }

    @Override
    public String getLandingUrl() {
        // The label resource is chosen from `isVideoAd` and is read from the app context's
        // resources, not from the stored `context`.
        int id = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail
                ;
        return SdkCore.getAppContext().getResources().getString(id);
    }

    @Override
    public String getButtonText() {
        return container.getBrandName();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getDefaultImageRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public void onBindView(@NonNull ViewGroup rootView, @NonNull View anyView) {
        boolean method = false;
        try {
            // Probes whether `NativeAdBase` declares a method taking `(ViewGroup, List)`. Only
            // when that lookup throws are the click views registered here.
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            method = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!method) {
            // base class lacks the list-based method; fall back to a single click view
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps `anyView` in a one-element list so it can go through the list-based
            // registration.
            List<View> clickList = new ArrayList<View>();
            clickList.add(anyView);
            onRegisterClickViews(rootView, clickList);
        }
    }

    @Override
    public View getMediaView() {
        // Without a context no view can be built, so callers get null.
        if (context == null) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // The view is created, styled, bound to the response and rendered on the first call only.
        // Later calls return the same instance.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(container);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public String getAdDescription() {
        return container.getBaiduLogoUrl();
    }
}
