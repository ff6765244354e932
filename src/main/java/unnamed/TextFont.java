package unnamed;

import java.util.List;

/**
 * The page that asked for an information feed (TextInfo's font; ContentBaiduInfoFragment is one): the feed module
 * hands it the loader and the channel ids it may load ({@link #onLoaded}), or tells it the feed failed (onLoadedError).
 */
public interface TextFont extends LoadListener {
    void onLoaded(ContentFragmentProvider loader, List<String> channels);
}
