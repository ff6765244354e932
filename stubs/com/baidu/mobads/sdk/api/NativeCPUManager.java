// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// loads the content feed: each page calls back with plain news items.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import standin.ads.PlainAds;

/**
 * Each loadAd in this stub posts one page of plain news items, with no ads and no request. The
 * page number, channel, showAd flag, timeout and request object are ignored. The error, dislike
 * and landing-page callbacks are never called.
 */
public class NativeCPUManager {
    private final CPUAdListener listener;
    private int pageSize = 10;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    public interface DataPostBackListener {
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        PlainAds.post(() -> {
            List<IBasicCPUData> items = new ArrayList<>();
            // Math.max keeps a page at one item or more, so setPageSize(0) or setPageSize(-3)
            // still yields a single item.
            for (int i = 0; i < Math.max(1, pageSize); i++) {
                items.add(new NewsItem(page, i));
            }
            listener.onAdLoaded(items);
        });
    }

    /** A plain news item of the stand-in feed. */
    private static final class NewsItem implements IBasicCPUData {
        private final String title;

        NewsItem(int page, int index) {
            title = "Stand-in news " + page + "-" + index;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return "Stand-in";
        }

        @Override
        public String getLabel() {
            return null;
        }

        @Override
        public String getUpdateTime() {
            return null;
        }

        @Override
        public String getThumbUrl() {
            return null;
        }

        @Override
        public String getImage() {
            return null;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getVUrl() {
            return null;
        }

        @Override
        public String getHotWord() {
            return null;
        }

        @Override
        public String getBrandName() {
            return null;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return null;
        }

        @Override
        public String getAppPermissionUrl() {
            return null;
        }

        @Override
        public String getAppPrivacyUrl() {
            return null;
        }

        @Override
        public String getAppPublisher() {
            return null;
        }

        @Override
        public String getAppVersion() {
            return null;
        }
    }
}
