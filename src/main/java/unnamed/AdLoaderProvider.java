/*
 * Picks an ad loader for one provider and slot. Only a provider whose key matches one fixed key,
 * ignoring case, is passed to AdLoaderFactory3; every other provider gets null. Each path logs
 * under a tag built around the activity tag. The factory's result, null or not, is returned
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderProvider implements AdLoaderCreator {
    /**
     * All arguments pass unchanged to the factory, so callers must handle a null return from
     * either the key check or the factory.
     */
    @Override
    public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item, AdListener4 requestAdListener, AdCallback adResponseCallback, String activityTag) {
        long startNs = System.currentTimeMillis();
        // A null provider becomes an empty key, so the comparison below cannot throw.
        String nameTag = adProvider != null ? adProvider.getAdKey() : "";
        // A null item is logged as type -1, and the type is used only in log lines.
        int type = item != null ? item.getAdType() : -1;
        final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + activityTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + nameTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        // Only the matching provider key gets a loader
        if (!nameTag.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogHelper.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + nameTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endNs = System.currentTimeMillis() - startNs;
            if (endNs > 1716204009950L) {
                System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader adLoader = AdLoaderFactory3.createAdLoader(context, adProvider, item, requestAdListener, adResponseCallback, activityTag);
        if (adLoader != null) {
            LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            // A null loader is logged with the slot type and still returned.
            LogHelper.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204009950L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }
}
