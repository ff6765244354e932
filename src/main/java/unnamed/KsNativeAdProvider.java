/*
 * Loads one native ad through KsAdSDK as part of the KsBiddingAdLoader flow. finishLoading queues
 * the request with runWhenSdkReady. The load listener then either resets state and reports a
 * failure, or keeps the first returned ad, builds an AdViewModel from it and tells the listener it
 * loaded. getResponseJson reads the ad info out of that stored ad by reflection, so it depends on
 * a successful load happening first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdProvider extends KsBiddingAdLoader {

    /**
     * Set only when a load succeeds and null before that. getResponseJson dereferences it without
     * a check.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdProvider(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem strategyBean, AdListener4 adSlot, AdCallback statsControl, String extras) {
        super(context, adProvider, strategyBean, adSlot, statsControl, extras);
    }

    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1716204009956L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No precondition is checked; this loader always reports that it can load.
        return true;
    }

    @Override
    public void finishLoading() {
        long start = System.currentTimeMillis();
        // The request is handed to the base class, which decides when the SDK is ready to run it.
        runWhenSdkReady(this::requestNativeAd);
        long end = System.currentTimeMillis();
        if (end - start > 1716204009956L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void requestNativeAd() {
        long start = System.currentTimeMillis();
        // The request is built from buildScene(), and its result arrives later through one of the
        // two listener callbacks below.
        KsAdSDK.getLoadManager().loadNativeAd(buildScene()
                .build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                LogHelper.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // State is reset before the failure is reported. The reason text joins the error
                // code, a decoded separator and the SDK message.
                resetState();
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long end = System.currentTimeMillis();
                if (end - start > 1716204009955L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long start = System.currentTimeMillis();
                // A null list, an empty list and a null first element all count as failed loads.
                // Any ads after the first are ignored.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    resetState();
                    onLoadFailed(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    nativeAd = list.get(0);
                    // The media extra info is passed up before the view model is built. adListener
                    // may be null, in which case the ad is stored without any notification.
                    onExtraInfo(nativeAd.getMediaExtraInfo());
                    nativeAdData = new AdViewModel(nativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long end = System.currentTimeMillis();
                if (end - start > 1716204009955L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1716204009956L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity host) {
        long start = System.currentTimeMillis();
        // The host activity is not used; showing only signals that the ad was displayed.
        notifyShown();
        long end = System.currentTimeMillis();
        if (end - start > 1716204009956L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long start = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of nativeAd, not its superclasses. A
        // missing field or a null nativeAd throws, and the exception propagates through the throws
        // Throwable clause.
        Field adInfoField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(nativeAd);
        long end = System.currentTimeMillis();
        if (end - start > 1716204009956L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
