/*
 * Declares an ad type that joins SdkAdapter and ContentSource3, with a default implementation
 * whose openContent opens nothing: it only logs and reports a decoded error message, then prints
 * the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentAd extends SdkAdapter, ContentSource3 {
    final class ContentAdImpl extends SdkAdapter.DefaultSdkAdapter implements ContentAd {
        @Override
        public void openContent(Activity activity, RequestConfig2 requestConfig, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204015321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
