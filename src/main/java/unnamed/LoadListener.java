package unnamed;

/**
 * What a content request tells the page that made it when the content can't be loaded (ContentLoader2.onError):
 * the info page's listener (TextInfo's font), the video request's handler (RequestConfig) and the novel request's
 * listener (RequestConfig2).
 */
public interface LoadListener {
    void onLoadedError(String errorMsg);
}
