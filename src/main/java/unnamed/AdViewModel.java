/*
 * Adapts a KsNativeAd to the NativeAdBase contract so the rest of the program can read ad text,
 * images and video and register clickable views. Most getters read straight from the inherited
 * container field. getImageUrls builds its URL list once and caches it, and getLogoUrl returns a
 * fixed decoded string. SDK click and impression callbacks reach postAdClicked and postAdShown
 * only after onRegisterClickViews has registered views with the ad. onBindView is a fallback that
 * routes a single click view into onRegisterClickViews when NativeAdBase does not itself declare
 * the list-based method.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class AdViewModel extends NativeAdBase<KsNativeAd> {


    public AdViewModel(KsNativeAd data, AdListener4 listener) {
        super(data, listener);
    }

    @Override
    public String getImageUrl() {
        long start = System.currentTimeMillis();
        // The value is the ad's description text from the SDK, returned unchanged.
        String res = container.getAdDescription();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getLogoUrl() {
        long start = System.currentTimeMillis();
        // The wrapped ad is not consulted; every call yields the same decoded string.
        String res = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getDefaultImageRes() {
        long start = System.currentTimeMillis();
        // Always the same drawable from this ad source module, independent of the wrapped ad.
        int res = R.drawable.ygsdk_kuaishou_ad_tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public KsNativeAd getAd() {
        long start = System.currentTimeMillis();
        // Returns the inherited container field typed as the SDK object, for callers that need
        // more than the NativeAdBase getters.
        KsNativeAd res = container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void onRegisterClickViews(@NonNull ViewGroup parentView, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no ad or the list is empty; for example, an empty
        // clickViews leaves the ad without click or show callbacks.
        if (container != null && clickViews != null && clickViews.size() > 0) {
            // Despite @NonNull, a null parent is tolerated: the first click view is used if it is
            // itself a ViewGroup, otherwise its parent, and null only when that view has no
            // parent.
            if (parentView == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    parentView = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    parentView = (ViewGroup) clickView.getParent();
                } else {
                    parentView = null;
                }
            }
            // The listener bridges SDK events to NativeAdBase. Clicks go to postAdClicked and
            // impressions to postAdShown, while the download-dialog callbacks only run the timing
            // check.
            container.registerViewForInteraction(parentView, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postAdClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009949L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    postAdShown();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009949L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009949L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning false means this listener does not claim the download dialog as
                    // handled.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009949L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009949L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The list is built on the first call and kept in the inherited keywords field, so later
        // calls return that same list. A null image list from the SDK yields an empty list rather
        // than null. Three KsImage entries, for example, give three URLs in the same order.
        if (keywords == null) {
            keywords = new ArrayList<>();
            List<KsImage> list = container.getImageList();
            if (list != null) {
                for (KsImage item : list) {
                    keywords.add(item.getImageUrl());
                }
            }
        }
        List<String> res = keywords;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        // The brand name is filled from the app icon URL that the SDK reports.
        String res = container.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getLandingUrl() {
        long start = System.currentTimeMillis();
        String res = container.getActionDescription();
        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the decoded default.
        if (TextUtils.isEmpty(res)) {
            res = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // The button text is the SDK's ad source string.
        String res = container.getAdSource();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        // A fresh play config with sound disabled is built on every call.
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        // Uses the application context from SdkCore rather than any Activity.
        View res = container.getVideoView(SdkCore.getAppContext(), playConfig);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View clickView) {
        long start = System.currentTimeMillis();
        boolean unimplemented = false;
        // When the base class lacks the (ViewGroup, List) method, register the single view directly
        try {
            // getDeclaredMethod only sees methods declared on NativeAdBase itself, so a method
            // inherited from a superclass still raises NoSuchMethodException here.
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            unimplemented = true;
        }
        // The parameter named container shadows the field, so the passed ViewGroup, not the ad,
        // becomes the parent view. clickView is wrapped in a one-item list.
        if (unimplemented) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(clickView);
            onRegisterClickViews(container, views);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getHeadline() {
        long start = System.currentTimeMillis();
        // The headline is taken from the app name that the SDK reports.
        String res = container.getAppName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // True only when the SDK interaction type is exactly 1. Any other value reports false.
        boolean res = container.getInteractionType() == 1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009950L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
