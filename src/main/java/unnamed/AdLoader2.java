/*
 * Extends PlatformAdLoader so that reporting an event and loading an ad also write log lines. Each
 * method times itself with the wall clock and prints the elapsed time when it is above a fixed
 * limit. loadAd runs the parent's loading first and then logs using unitId and platform.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class AdLoader2 extends PlatformAdLoader{

    public AdLoader2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adCallBack, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adCallBack, adCallback, str);

    }

    @Override
    public void reportEvent(String reason) {
        long startTime = System.currentTimeMillis();
        
        // Fall back to the platform name when the unit id is missing
        String platform = this.unitId;
        // TextUtils.isEmpty treats null as empty, so a null unitId also falls back to
        // this.platform, as does one equal to the decoded marker string.
        if (TextUtils.isEmpty(platform) || StringDecoder.decode(new byte[]{},  new byte[]{}).equals(platform)) {
            platform = this.platform;
        }
        // Locale is fixed so the output does not change with the device locale; the four arguments
        // are class name, controller, isShowing and the chosen label.
        String log = String.format(Locale.CHINA,
                StringDecoder.decode(new byte[]{},  new byte[]{}),
                AdLoader2.class.getSimpleName(), getController(), isShowing, platform);

        LogHelper.error(logTag, log);
        // Print the method duration when it exceeds the threshold
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009316L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        
        // Parent loading runs before the logging, so unitId and platform are read after it
        // returns.
        super.loadAd();
        
        LogHelper.info(StringDecoder.decode(new byte[]{},  new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId);

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(unitId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(platform);
        builder.append(StringDecoder.decode(new byte[]{},   new byte[]{}));
        String message = builder.toString();
        // Print the method duration when it exceeds the threshold
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009316L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
