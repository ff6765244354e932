/*
 * Defines a content view that supplies a Fragment, takes bound content data and receives
 * visibility hints, with a do-nothing fallback that reports an unknown content type.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentView extends ContentSource2 {
    Fragment getFragment();

    void bindData(ContentData contentData);

    void setUserVisibleHint(boolean isUserVisible);

    final class EmptyContentView implements ContentView {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void bindData(ContentData contentData) {
        }

        @Override
        public Fragment getFragment() {
            // Each call builds a fresh, empty Fragment, so repeated calls never return the same
            // instance.
            return new Fragment();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void setUserVisibleHint(boolean isUserVisible) {
        }
    }
}
