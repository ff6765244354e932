/*
 * Ad loader that turns every load into an immediate failure for its platform. The constructor
 * keeps the unit key, the platform name from the config and an ad-unit object that is never null.
 * loadAd logs, reports the unit and platform through reportEvent, then calls onLoadFailed with the
 * platform name. The loader reports AdSourceType.ERROR as its source type, and showAd does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    public String unitId;
    public String platform;
    public AdProvider adUnitInfo;

    public PlatformAdLoader(Context context,
                            AdProvider adUnitInfo,
                            PositionConfigBean.PositionConfigItem config,
                            AdListener4 listener,
                            AdCallback adCallback,
                            String adCleaner) {
        super(context, adUnitInfo, config, listener, adCallback, adCleaner);
        // A null adUnitInfo gives an empty unitId, but config has no such check, so it must not be
        // null.
        this.unitId = adUnitInfo != null ? adUnitInfo.getAdKey() : "";
        this.platform = config.getAdPlatform();
        // The field falls back to a DefaultAdHandler, so getAdUnitInfo never returns null, while
        // the superclass constructor still received the original, possibly null, value.
        this.adUnitInfo = adUnitInfo != null ? adUnitInfo : new DefaultAdHandler();
    }

    @Override
    public AdSourceType getAdSourceType() {
        long __fp = System.currentTimeMillis();
        AdSourceType __rv = AdSourceType.ERROR;
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009316L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    @Override
    public void loadAd() {
        long __fp = System.currentTimeMillis();
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag);
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Failure is signalled right after reporting, with no request made, using the platform
        // name taken from the config.
        onLoadFailed(platform);
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009316L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void showAd(final Activity activity) {
        long __fp = System.currentTimeMillis();
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009316L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public AdProvider getAdUnitInfo() {
        long __fp = System.currentTimeMillis();
        AdProvider __rv = adUnitInfo;
        long __dur = System.currentTimeMillis() - __fp;
        if (__dur > 1716204009316L) { System.out.println(__dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __rv;
    }

    /** Reports why this platform cannot load (its subclasses add the platform's name). */
    public void reportEvent(String reason) {
        // Messages go out under this loader's logTag; loadAd sends its unit and platform details
        // here.
        LogHelper.info(logTag, reason);
    }
}
