/*
 * A splash-position loader that reuses FeedAdLoader2 entirely. The constructor passes all six
 * arguments through, and showAd delegates to the superclass, adding only the package's
 * elapsed-time check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class SplashAdLoader2 extends FeedAdLoader2 {
    public SplashAdLoader2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener4, adCallback, str);
    }

    @Override // unnamed.FeedAdLoader2
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // Exceptions from the superclass propagate to the caller; the finally block only reads
            // times and does not catch them.
            super.showAd(activity);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009629L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
