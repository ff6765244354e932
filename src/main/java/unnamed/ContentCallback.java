package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that opens a video content page (ContentSource, ContentListener) for the request the page
 * gave, with the platform config the server gave.
 */
public interface ContentCallback {
    void loadContent(Activity activity, RequestConfig requestConfig, ContentConfig contentConfig);
}
