package unnamed;

import com.talratra.guang.content.base.ContentType;

/** A content page part of one content type (ContentFragmentProvider, ContentView) that frees what it holds on destroy. */
public interface ContentSource2 {
    ContentType getType();

    void onDestroy();
}
