package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that opens a novel content page (ContentEntry, ContentAd) for the request the page gave,
 * with the platform config the server gave.
 */
public interface ContentSource3 {
    void openContent(Activity activity, RequestConfig2 requestConfig, ContentConfig contentConfig);
}
