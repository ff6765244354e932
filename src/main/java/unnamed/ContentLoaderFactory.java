/*
 * Declares a factory contract for content loaders that also includes the SdkAdapter and
 * ContentTracker contracts, together with a fallback implementation. The nested
 * DefaultContentLoaderFactory extends DefaultSdkAdapter. Its createLoader ignores its arguments
 * and returns a new EmptyContentProvider on each call, and its loadInfo only writes one log line.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoaderFactory extends SdkAdapter, ContentTracker {
    ContentFragmentProvider createLoader(Context context, TextInfo textInfo, ContentConfig contentConfig);

    final class DefaultContentLoaderFactory extends DefaultSdkAdapter implements ContentLoaderFactory {
        @Override
        public ContentFragmentProvider createLoader(Context context, TextInfo textInfo, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();

            // A new provider is created on each call, and context, textInfo and contentConfig are
            // never read.
            ContentFragmentProvider.EmptyContentProvider provider = new ContentFragmentProvider.EmptyContentProvider();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015319L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return provider;
        }

        @Override
        public void loadInfo(Context context, TextInfo textInfo, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();

            // Nothing is loaded; this log line is the only effect apart from the timing check.
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015319L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
