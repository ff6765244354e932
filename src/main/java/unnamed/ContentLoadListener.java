package unnamed;

/**
 * Receives the items a content loader loads for one channel (ContentFragmentProvider.loadContent).
 */
public interface ContentLoadListener {
}
