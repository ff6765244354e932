/*
 * Builds an ad loader for one provider and position item. A ClickAdLoader comes back only when the
 * provider's key equals the key from StringDecoder and the item's ad type is 1; otherwise the
 * result is null. The call is timed, and the elapsed milliseconds are printed past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {

    public static AdLoader createLoader(Context context,
                                        AdProvider adProvider,
                                        PositionConfigBean.PositionConfigItem adItem,
                                        AdListener4 commonStrategyCaller,
                                        AdCallback adCallback,
                                        String parentTag) {
        long classStartTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null item gives type -1, which never matches 1, so the method returns null instead of
        // throwing; a null provider gives an empty key rather than a NullPointerException.
        String adKey = adProvider != null ? adProvider.getAdKey() : "";
        int adType = adItem != null ? adItem.getAdType() : -1;
        if (adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                adLoader = new ClickAdLoader(context,
                        adProvider,
                        adItem,
                        commonStrategyCaller,
                        adCallback,
                        parentTag);
            }
        }
        long classEndTime2 = System.currentTimeMillis() - classStartTime;
        if (classEndTime2 > 1716204009386L) {
            System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
