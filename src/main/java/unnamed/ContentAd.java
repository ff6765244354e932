package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentAd extends ContentLoader, ContentSource {
    final class ContentAdImpl extends ContentLoader.ContentLoaderBase implements ContentAd {
        @Override
        public void showContent(Activity activity, RequestConfig2 requestConfig, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            ContentLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204015321L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
