package unnamed;

import java.util.List;

/**
 * Receives the items a content loader loads for one channel (ContentFragmentProvider.loadContent; CpuAdLoader
 * calls it), or the reason none came.
 */
public interface ContentLoadListener {
    void onLoadedContent(String contentId, List<ContentItem> items);

    void onLoadedContentError(String errorMsg);
}
