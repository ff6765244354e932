/*
 * Adapts a draw-ad request from the KsAdSDK library to the base loader's lifecycle. finishLoading
 * waits until the SDK is ready and then runs loadDrawAd2. Its listener either releases and reports
 * a failure, or keeps the first ad, passes on that ad's media extra info and attaches a listener
 * that relays clicks and impressions to adListener. Later, showAd puts the ad's view into the
 * callback's container, and getResponseJson returns the first AdInfo of the ad's template. Both
 * depend on drawAd, which only a successful load sets, so showAd does nothing before then and
 * getResponseJson throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

import static unnamed.StringDecoder.decode;

public class KsDrawAdPresenter extends KsBiddingAdLoader {

    public KsDrawAdPresenter(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigBean, AdListener4 adListener, AdCallback adCallback, String renderPosId) {
        super(context, adProvider, positionConfigBean, adListener, adCallback, renderPosId);
    }

    /**
     * First ad from the latest successful load. It is null until onDrawAdLoad succeeds and is read
     * by showAd and getResponseJson.
     */
    private KsDrawAd drawAd;

    /**
     * Built in the same success path as drawAd, so it is non-null whenever drawAd is, and showAd
     * applies it again.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    @Override
    public void finishLoading() {
        long b = System.currentTimeMillis();
        // The request starts only once runWhenSdkReady invokes loadDrawAd2, so this method returns
        // without a result. Success or failure arrives later through the listener in loadDrawAd2.
        runWhenSdkReady(this::loadDrawAd2);
        long l = System.currentTimeMillis() - b;
        if (l > 1716204009957L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long b = System.currentTimeMillis();
        long l = System.currentTimeMillis() - b;
        if (l > 1716204009957L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        // No condition is checked, so this loader always reports that it can load.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long b = System.currentTimeMillis();
        // Nothing happens if no ad is loaded, if there is no activity, or if the draw view already
        // has a parent. Android's ViewGroup.addView rejects a view that already has a parent, so a
        // repeat call while the view is shown does nothing.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            // With no callback or no container the ad stays unshown and nothing is thrown.
            if (adCallback != null && adCallback.getContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                adCallback.getContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long l = System.currentTimeMillis() - b;
        if (l > 1716204009957L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long b = System.currentTimeMillis();
        // The ad template sits in a private field of the draw ad, so it is read by reflection
        Field field = drawAd.getClass().getDeclaredField(decode(new byte[]{}, new byte[]{}));
        // The field is private, so without this step field.get throws IllegalAccessException.
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // Only the first entry is used. A template with two AdInfo entries returns index 0, and a
        // null template or an empty list returns null.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        long l = System.currentTimeMillis() - b;
        if (l > 1716204009957L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    private void loadDrawAd2() {
        long b = System.currentTimeMillis();
        // Builds the scene with the base class's buildScene, which fixes what is requested from
        // the SDK.
        KsScene sceneInfo = buildScene().build();
        KsAdSDK.getLoadManager().loadDrawAd(sceneInfo, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long b = System.currentTimeMillis();
                LogHelper.error(logTag, decode(new byte[]{}, new byte[]{}) + code + decode(new byte[]{}, new byte[]{}) + msg);
                // The error path calls the base-class release and then reports the code and
                // message through onLoadFailed.
                release();
                onLoadFailed(code + decode(new byte[]{}, new byte[]{}) + msg);
                long l = System.currentTimeMillis() - b;
                if (l > 1716204009957L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                long b = System.currentTimeMillis();
                LogHelper.error(logTag, decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, and so does a null first element. For
                // example, the list [null, ad] fails even though its second entry holds an ad.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    release();
                    onLoadFailed(decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept and any further ads in the list are ignored.
                    drawAd = adList.get(0);
                    // Media extra info is handed on before onAdLoaded fires, so it is already
                    // recorded when the loaded signal reaches adListener.
                    onExtraInfo(drawAd.getMediaExtraInfo());
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so each forwarded event is guarded. Only
                            // clicks and impressions reach it.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The video playback callbacks only log and are not forwarded to
                        // adListener.
                        @Override
                        public void onVideoPlayStart() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long b = System.currentTimeMillis();
                            LogHelper.info(logTag, decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - b;
                            if (l > 1716204009957L) {
                                System.out.println(l + decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded, so a click or impression that
                    // happens right after the loaded signal is still relayed.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // onAdLoaded is the last step of a successful load, so drawAd and
                        // interactionListener are both set when it fires.
                        adListener.onAdLoaded();
                    }
                }
                long l = System.currentTimeMillis() - b;
                if (l > 1716204009957L) {
                    System.out.println(l + decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - b;
        if (l > 1716204009957L) {
            System.out.println(l + decode(new byte[]{}, new byte[]{}));
        }
    }

}
