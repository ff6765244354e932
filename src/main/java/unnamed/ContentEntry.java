/*
 * Declares a content entry that joins SdkAdapter and ContentSource3 and adds an availability
 * check, together with a fallback implementation. The fallback reports itself unavailable and,
 * when asked to open content, only logs and reports an error without opening anything.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentEntry extends SdkAdapter, ContentSource3 {

    /**
     * Whether this entry can open content; the fallback always answers false.
     */
    boolean isAvailable();

    final class DefaultContentEntry extends SdkAdapter.DefaultSdkAdapter implements ContentEntry {
        @Override
        public void openContent(Activity activity, RequestConfig2 requestConfig, ContentConfig contentConfig) {
            long timeStart = System.currentTimeMillis();
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015320L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public boolean isAvailable() {
            long timeStart = System.currentTimeMillis();
            boolean returnObj = false;
            long timeEnd = System.currentTimeMillis();
            long threadId = 1716204015320L;
            long timeCost = timeEnd - timeStart;
            if (timeCost > threadId) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnObj;
        }
    }
}
