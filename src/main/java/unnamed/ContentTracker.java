package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that loads an information feed (the Baidu feed: BaiduModule, ContentLoaderFactory's and
 * ContentSource's loadInfo) for the page the text info describes, with the platform config the server gave.
 */
public interface ContentTracker {
    void loadInfo(Context context, TextInfo textInfo, ContentConfig contentConfig);
}
