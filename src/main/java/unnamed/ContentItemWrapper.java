/*
 * Adapts a BaiduContentItem to both MultiItemEntity and ContentItem so that a multi-type list
 * adapter can show it. Nearly every getter hands the call straight to the wrapped item.
 * getItemType instead reads the item's IBasicCPUData, using its type string and its two image URL
 * lists, and returns one of three layout constants. onClick passes the click to the item and then
 * reports it to SensorsData, while onImpression only passes it on.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * Wraps a content item and picks its list layout type.
 */
public class ContentItemWrapper implements MultiItemEntity, ContentItem {
    /**
     * Values returned by getItemType; TYPE_MULTI_IMAGE doubles as the fallback when no other rule
     * matches.
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;
    /**
     * Never reassigned; getRawItem exposes it for callers that need the underlying Baidu item.
     */
    private final BaiduContentItem item;

    public ContentItemWrapper(BaiduContentItem item) {
        this.item = item;
    }

    @Override
    public List<String> getImageUrls() {
        return item.getImageUrls();
    }

    @Override
    public String getAppPackageName() {
        return item.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return item.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return item.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return item.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return item.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return item.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return item.getCommentCount();
    }

    @Override
    public int getItemType() {
        // getCpuData() and its getType() must both be non-null, because type.equals(...) below
        // would throw a NullPointerException on a null type.
        IBasicCPUData data = item.getCpuData();
        String type = data.getType();
        List<String> imageUrls = data.getImageUrls();
        List<String> smallImageUrls = data.getSmallImageUrls();
        // The video check runs before any image count, so a video item with three images is still
        // TYPE_VIDEO; the first type matches on its own, the second only when the video URL is
        // non-empty.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(data.getVUrl()))) {
            return TYPE_VIDEO;
        }
        // Either list may qualify: small list of 1 and image list of 4 gives TYPE_MULTI_IMAGE,
        // since this test runs before the single-image one.
        if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (imageUrls != null && imageUrls.size() >= 3)) {
            return TYPE_MULTI_IMAGE;
        }
        if ((smallImageUrls != null && smallImageUrls.size() == 1) || (imageUrls != null && imageUrls.size() == 1)) {
            return TYPE_SINGLE_IMAGE;
        }
        // Reached when both lists are null, empty or hold exactly two URLs, e.g. two small and two
        // large images still fall back to TYPE_MULTI_IMAGE.
        return TYPE_MULTI_IMAGE;
    }

    @Override
    public String getLabel() {
        return item.getLabel();
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public ContentType getType() {
        return item.getType();
    }

    @Override
    public String getUpdateTime() {
        return item.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return item.getVideoDuration();
    }

    public BaiduContentItem getRawItem() {
        return item;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return item.isNeedDownloadApp();
    }

    @Override
    public String getBrandName() {
        return item.getBrandName();
    }

    @Override
    public int getPlayCounts() {
        return item.getPlayCounts();
    }

    @Override
    public long getScore() {
        return item.getScore();
    }

    @Override
    public List<String> getSmallImageUrls() {
        return item.getSmallImageUrls();
    }

    @Override
    public String getThumbUrl() {
        return item.getThumbUrl();
    }

    @Override
    public String getImageUrl() {
        return item.getImageUrl();
    }

    @Override
    public String getHotWord() {
        return item.getHotWord();
    }

    @Override
    public InfoType getInfoType() {
        return item.getInfoType();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The item handles the click before the analytics call records it.
        item.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        item.onImpression(view);
    }
}
