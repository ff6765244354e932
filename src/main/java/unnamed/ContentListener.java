/*
 * Joins SdkAdapter and ContentCallback into one interface. It also supplies
 * DefaultContentListener, whose loadContent ignores its arguments, loads nothing and only logs and
 * reports an error through LogUtil.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentListener extends SdkAdapter, ContentCallback {

    final class DefaultContentListener extends SdkAdapter.DefaultSdkAdapter implements ContentListener {

        @Override
        public void loadContent(Activity activity, RequestConfig requestConfig, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716204015321L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
