package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * One item of an information feed (BaiduContentItem holds a Baidu feed item; TimedContentWrapper wraps one for
 * the feed list): what the feed item view shows, and the click and impression it reports.
 */
public interface ContentItem {
    ContentType getType();

    InfoType getInfoType();

    String getTitle();

    String getLabel();

    String getAuthor();

    String getUpdateTime();

    String getBrandName();

    String getHotWord();

    String getThumbUrl();

    String getImageUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    int getVideoDuration();

    int getPlayCounts();

    int getCommentCount();

    long getScore();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    void onClick(View view);

    void onImpression(View view);
}
