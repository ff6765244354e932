/*
 * Adapts a NativeUnifiedADData from the com.qq.e ad SDK to NativeAdBase by mapping its title,
 * description, icon URL and image list onto the base getters. Binding starts in onBindView. When a
 * reflective lookup on NativeAdBase fails, onBindView calls onRegisterClickViews, which finds or
 * creates a NativeAdContainer around the placeholder, binds the ad and its event listener, and
 * binds video only if getMediaView has already created a MediaView. Ad errors are reported through
 * AdReporter with the source, position ID and placement stored at construction, while exposure and
 * click events go to the base's postAdShown and postAdClicked. Most methods time themselves and
 * print only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * container is the inherited NativeUnifiedADData field. Every getter here dereferences it without
 * a null check; only release checks it first.
 */
public class AdInfo2 extends NativeAdBase<NativeUnifiedADData> {
    /**
     * Set lazily by getMediaView, and only for pattern type 2. onRegisterClickViews binds video
     * only when this is non-null, so getMediaView must run before registration for a video ad to
     * play.
     */
    private MediaView mediaView;
    /**
     * Cache filled on the first getImageUrls call. Later calls return the same list and do not
     * read the ad data again.
     */
    private List<String> imageUrls;
    // 广告来源
    private final String adSource;

    // 广告位 ID
    private final String posId;

    // 广告位
    private final String adPlacement;

    // 视频播放选项
    private VideoOption videoOption;

    // 辅助点击视图的尺寸
    private static final int clickAreaSize = DensityUtils2.dipToPx(15.0F);

    /**
     * Passes a null VideoOption. onRegisterClickViews builds a default option later if a MediaView
     * gets bound.
     */
    public AdInfo2(NativeUnifiedADData adData, String adSource, String posId, String adPlacement, AdListener4 listener) {
        this(adData, null, adSource, posId, adPlacement, listener);
    }

    /**
     * The three labels are final and only read through the static accessors, which the error
     * listener uses to tag its report.
     */
    public AdInfo2(NativeUnifiedADData adData, VideoOption videoOption, String adSource, String posId, String adPlacement, AdListener4 listener) {
        super(adData, listener);
        this.adSource = adSource;
        this.posId = posId;
        this.adPlacement = adPlacement;
        this.videoOption = videoOption;
    }

    /**
     * Reads the field directly, so a null adInfo throws NullPointerException.
     */
    public static String getPosId(AdInfo2 adInfo) {
        long startTime = System.currentTimeMillis();
        String posId = adInfo.posId;
        // The elapsed time is only printed when it exceeds the fixed threshold; otherwise the
        // measurement has no effect on the result.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    /**
     * Searches ancestors only, starting from the placeholder's parent; the placeholder itself is
     * never tested. Returns null when it reaches the root or after six levels.
     */
    private NativeAdContainer findAdContainer(ViewGroup adPlaceHolder) {
        long startTime = System.currentTimeMillis();
        NativeAdContainer adContainer = null;
        ViewParent tempParent = adPlaceHolder.getParent();
        int depth = 0;
        // depth is compared before it is incremented, so the body runs for depth values 0 through
        // 5. That is six checks: parent, grandparent, and so on up to the sixth ancestor.
        while (depth++ <= 5) {
            if (tempParent instanceof NativeAdContainer) {
                adContainer = (NativeAdContainer) tempParent;
                long executionTime1 = System.currentTimeMillis() - startTime;
                if (executionTime1 > 1716204009696L) {
                    System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adContainer;
            }
            // At the root getParent returns null and instanceof is false. Breaking here keeps the
            // next line from calling getParent on null.
            if (tempParent == null) {
                break;
            }
            tempParent = tempParent.getParent();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String getAdSource(AdInfo2 adInfo) {
        long startTime = System.currentTimeMillis();
        String adSource = adInfo.adSource;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    public static String getAdPlacement(AdInfo2 adInfo) {
        long startTime = System.currentTimeMillis();
        String adPlacement = adInfo.adPlacement;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlacement;
    }

    /**
     * Returns the ad data's description text rather than an image address.
     */
    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String imageUrl = container.getDesc();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    /**
     * Returns a decoded constant that does not depend on the ad.
     */
    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Any exception from destroy is swallowed, so release itself never throws from that call.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        if (container != null) {
            try {
                container.destroy();
            } catch (Exception e) {
                // ignore
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 0 means this ad supplies no default image resource.
     */
    @Override
    public int getDefaultImageRes() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Binds the ad data to a NativeAdContainer. When the placeholder already sits inside one, all
     * caller views are bound directly. Otherwise a new container and a small helper view are
     * added, and clicks on the first caller view are forwarded to the helper.
     */
    @Override
    public void onRegisterClickViews(@NonNull ViewGroup adPlaceHolder, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        if (null == adPlaceHolder && null != clickableViews && clickableViews.size() > 0) {
            // 如果参数不足无法工作
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1716204009696L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Both the new container and the helper view use the placeholder's context.
        Context context = adPlaceHolder.getContext();

        // 向上查找已有的 NativeAdContainer
        NativeAdContainer adContainer = findAdContainer(adPlaceHolder);
        List<View> bindViews;
        // No container was found within six ancestors, so one is added inside the placeholder. The
        // -1 sizes are ViewGroup.LayoutParams.MATCH_PARENT, so it fills the placeholder.
        if (null == adContainer) {
            adContainer = new NativeAdContainer(context);
            adPlaceHolder.addView(adContainer, -1, -1);

            // 增加辅助点击区域
            View clickView = new View(context);
            final View finalClickView = clickView;
            // Only the helper view is handed to the SDK in this branch, so the SDK sees clicks
            // through it alone.
            bindViews = new ArrayList<>();
            bindViews.add(clickView);
            // The helper view is a square of clickAreaSize, 15 dp converted to pixels; for example
            // 30 px at density 2.0.
            adContainer.addView(clickView, clickAreaSize, clickAreaSize);
            // get(0) needs at least one clickable view, or it throws IndexOutOfBoundsException.
            // This replaces any existing click listener on that view, and the other views in the
            // list get no forwarding. trackViewOnClick records the click for the Sensors analytics
            // SDK.
            clickableViews.get(0).setOnClickListener(v -> {
                long startTime1 = System.currentTimeMillis();
                finalClickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long executionTime1 = System.currentTimeMillis() - startTime1;
                if (executionTime1 > 1716204009696L) {
                    System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // The existing container already wraps the placeholder, so the caller's views are
            // bound as they are.
            bindViews = clickableViews;
        }
        // Logs the size of the caller's list, which can differ from the one-element bindViews list
        // in the new-container branch.
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        container.bindAdToView(context, adContainer, null, bindViews);
        // Each call replaces the event listener on the ad data, so the listener reports to this
        // instance's labels and base callbacks.
        container.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError pError) {
                long startTime = System.currentTimeMillis();
                // The message is the numeric error code, then a decoded separator, then the SDK's
                // message text.
                String errorMsg = pError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pError.getErrorMsg();
                // The reporting labels come from this wrapper's construction, so every error from
                // this ad carries the same source, position and placement.
                AdReporter.getInstance(SdkCore.getAppContext()).reportAdInfo(1, getAdSource(AdInfo2.this), getPosId(AdInfo2.this), getAdPlacement(AdInfo2.this), errorMsg);
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1716204009695L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // Forwards exposure to the base class, which owns the shown notification.
                postAdShown();
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1716204009695L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // Forwards the click to the base class, whether it came from the helper view or
                // from a directly bound view.
                postAdClicked();
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1716204009695L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1716204009695L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 绑定视频媒体视图
        if (mediaView != null) {
            // The default option is stored in the field, so later registrations reuse it instead
            // of building a new one.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below only times itself. Video progress and errors are not
            // reported or forwarded.
            container.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError pError) {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1716204009696L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built once. When the ad has a non-empty image list, every entry is copied; for example,
     * three images give three URLs. When the list is null or empty, the result is a one-element
     * list holding getImgUrl.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (null == imageUrls) {
            imageUrls = new ArrayList<>();
            List<String> imgList = container.getImgList();
            if (null != imgList && !imgList.isEmpty()) {
                imageUrls.addAll(imgList);
            } else {
                imageUrls.add(container.getImgUrl());
            }
        }
        // Returns the cached list itself, so a caller that modifies it changes what later calls
        // return.
        List<String> result = imageUrls;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the ad's icon URL as the brand name.
     */
    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String imageUrl = container.getIconUrl();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    /**
     * Returns a decoded constant that does not depend on the ad.
     */
    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Returns the ad title as the button text.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String title = container.getTitle();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Only pattern type 2 gets a MediaView. It is created once with the application context and
     * then reused. Every other type returns null, which also means onRegisterClickViews binds no
     * video.
     */
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        if (container.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(SdkCore.getAppContext());
            }
            MediaView result = mediaView;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1716204009696L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Registers the single clickable view itself only when NativeAdBase does not declare the
     * method looked up by reflection.
     */
    @Override
    public void onBindView(@NonNull ViewGroup adPlaceHolder, @NonNull View clickableView) {
        long startTime = System.currentTimeMillis();
        // 基类未声明对应方法时，自行注册点击视图
        boolean has = false;
        try {
            // getDeclaredMethod sees only methods declared directly on NativeAdBase, not inherited
            // ones. A failed lookup throws NoSuchMethodException, which leaves has false.
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            has = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The single view is wrapped in a list so it follows the same path as multi-view
        // registration, where it becomes the view that forwards clicks.
        if (!has) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            onRegisterClickViews(adPlaceHolder, clickableViews);
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the app name from getAppMiitInfo when that info exists and the name is non-empty.
     * Otherwise it falls back to the ad title.
     */
    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        // getAppMiitInfo is called again for each check and for the returned value, not stored
        // once.
        if (container.getAppMiitInfo() != null && !TextUtils.isEmpty(container.getAppMiitInfo().getAppName())) {
            String appName = container.getAppMiitInfo().getAppName();
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1716204009696L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = container.getTitle();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns isAppAd from the ad data as the video flag. This is not the pattern type that
     * getMediaView checks.
     */
    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean appAd = container.isAppAd();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009696L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }
}
