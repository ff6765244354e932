/*
 * Defines a content source that loads items for an identification and builds a Fragment to show
 * them, with EmptyContentProvider as a do-nothing fallback. The loader reports its outcome through
 * a ContentLoadListener. Each fallback method times its own body and prints the elapsed value only
 * when it passes a fixed threshold.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentFragmentProvider extends unnamed.ContentSource2 {

    void loadContent(final String identification, final ContentLoadListener listener);

    /**
     * 创建Fragment视图
     *
     * @param identification 标识
     * @return 视图
     */
    Fragment createFragment(String identification);

    /**
     * Fallback whose type is UNKNOWN and whose loadContent never calls the listener, so a caller
     * must not wait on a callback from it.
     */
    final class EmptyContentProvider implements ContentFragmentProvider {

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            ContentType type = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015315L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return type;
        }

        /**
         * The listener is neither stored nor invoked, so neither onLoadedContent nor
         * onLoadedContentError ever arrives.
         */
        @Override
        public void loadContent(final String identification, final ContentLoadListener listener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015315L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Builds a new blank Fragment on every call; nothing is cached, and identification is
         * ignored.
         */
        @Override
        public Fragment createFragment(final String identification) {
            long startTime = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015315L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fragment;
        }

        /**
         * There is nothing to release, so destruction does nothing.
         */
        @Override
        public void onDestroy() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015315L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
