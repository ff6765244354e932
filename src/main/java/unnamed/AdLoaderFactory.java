/*
 * Resolves an ad key into two objects created by reflection: a provider through findConfig and a
 * loader through createLoader. Both look the key up with AdSourceManager.getSourceInfo and then
 * build the registered class with its no-argument constructor. Both return null when the key is
 * unknown or construction fails. createLoader takes its key from the provider it is handed, so a
 * provider found for key K leads to a loader from the same source entry.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {
    /**
     * A null class yields null. Any exception from newInstance is swallowed and also yields null,
     * including a ClassCastException from the cast, because the cast sits inside the try.
     */
    private static AdProvider instantiateConfig(Class<?> cls) {
        long startTime = System.currentTimeMillis();
        AdProvider provider = null;
        try {
            if (cls != null) {
                provider = (AdProvider) cls.newInstance();
            }
        } catch (Exception unused) {
        }
        // The log runs only when an instance exists, so getAdKey is never called on null.
        if (provider != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + provider.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + provider);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * An unknown key and a failed instantiation both return null, so callers cannot tell the two
     * cases apart.
     */
    public static AdProvider findConfig(String str) {
        long startTime = System.currentTimeMillis();
        AdSourceInfo sourceInfo = AdSourceManager.getSourceInfo(str);
        if (sourceInfo != null) {
            AdProvider provider = instantiateConfig(sourceInfo.providerClass);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009283L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null class makes newInstance throw NullPointerException, and the catch turns that into a
     * null result like any other construction failure.
     */
    private static AdLoaderCreator instantiateLoader(Class<?> cls) {
        long startTime = System.currentTimeMillis();
        AdLoaderCreator creator;
        try {
            creator = (AdLoaderCreator) cls.newInstance();
        } catch (Exception unused) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009283L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return creator;
    }

    public static AdLoader createLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        AdLoaderCreator instantiateLoader;
        long startTime = System.currentTimeMillis();
        // This log tag wraps the caller's string and is built on every call, though it is read
        // only on the warning path.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null provider maps to an empty key, which is still passed to the lookup. With no entry
        // registered under it, control falls through to the warning and the method returns null.
        String adKey = adProvider != null ? adProvider.getAdKey() : "";
        AdSourceInfo sourceInfo = AdSourceManager.getSourceInfo(adKey);
        if (sourceInfo != null) {
            instantiateLoader = instantiateLoader(sourceInfo.loaderCreatorClass);
        } else {
            instantiateLoader = null;
        }
        if (instantiateLoader != null) {
            // The caller's arguments pass through unchanged. If createAdLoader returns null, that
            // null is returned as is and no warning is logged.
            AdLoader loader = instantiateLoader.createAdLoader(context, adProvider, positionConfigItem, adListener4, adCallback, str);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009283L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        // The warning is reached when the key has no source entry or the loader creator class
        // could not be instantiated.
        LogHelper.warn(decode, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
