package unnamed;

/**
 * The handler a content request carries (RequestConfig's handler; set through RequestConfig.Builder.withHandler).
 * ContentLoader2 tells it when the video content can't be loaded.
 */
public interface Handler2 extends LoadListener {
}
