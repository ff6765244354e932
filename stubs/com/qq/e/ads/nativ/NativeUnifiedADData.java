// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a self-rendered ad: plain texts, no images, not an app; bound to a container it reports exposure
// once on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.Collections;
import java.util.List;
import standin.ads.PlainAds;

public class NativeUnifiedADData implements IBidding {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    private NativeADEventListener eventListener;
    private final PlainAds.Once exposure = new PlainAds.Once();

    /** The app facts the ad shows for app downloads (none: the stand-in has no app ads). */
    public static class AppMiitInfo {
        public String getAppName() {
            return null;
        }

        public String getVersionName() {
            return null;
        }

        public String getAuthorName() {
            return null;
        }

        public String getPrivacyAgreement() {
            return null;
        }

        public String getPermissionsUrl() {
            return null;
        }
    }

    private final String posId;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    @Override
    public String posId() {
        return posId;
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDesc() {
        return "A plain ad of the stand-in SDK";
    }

    public String getImgUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getAdPatternType() {
        return NATIVE_2IMAGE_2TEXT;
    }

    public boolean isAppAd() {
        return false;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * This stub only reports clicks and a single exposure, and ignores context and logoParams, so
     * no ad logo is placed in the container as the real SDK places it.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        PlainAds.whenOnScreen(container, () -> {
            if (eventListener != null) {
                exposure.run(eventListener::onADExposed);
            }
        });
    }

    /**
     * Only onVideoInit is posted here, and no video plays in the media view, unlike the real SDK.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        PlainAds.post(listener::onVideoInit);
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
