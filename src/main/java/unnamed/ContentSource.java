/*
 * Declares a content source that combines SdkAdapter, ContentTracker and ContentCallback with an
 * isEnabled flag. It also supplies Impl, a fallback whose load methods only report an error and
 * which reports itself disabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentSource extends SdkAdapter, ContentTracker, ContentCallback {

    final class Impl extends SdkAdapter.DefaultSdkAdapter implements ContentSource {

        @Override
        public void loadInfo(Context context, TextInfo textInfo, ContentConfig lockerConfig) {
            LogUtil.logErrorAndReport(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        @Override
        public void loadContent(Activity context, RequestConfig requestConfig, ContentConfig lockerBean) {
            LogUtil.logErrorAndReport(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }

    boolean isEnabled();
}
