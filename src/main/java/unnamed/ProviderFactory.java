/*
 * Keeps a static registry of SdkAdapter instances keyed by the canonical name of the interface
 * each one serves, filled once when the class loads. Each registration reflectively instantiates a
 * given class name and falls back to a name formed by appending a suffix to the interface name. If
 * both attempts fail, that interface is left out. getModule looks an adapter up by interface class
 * and casts it, while initModules hands the application and config to every registered adapter.
 * createProvider is independent of the registry and returns a new ChainedInterceptor built with a
 * null argument.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ProviderFactory {
    public EventFilter createProvider() {

        long startTime = System.currentTimeMillis();

        EventFilter provider = new ChainedInterceptor(null);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009087L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return provider;
    }

    /**
     * Hashtable rejects null values, and registerModule puts only non-null adapters. Each access
     * is synchronized.
     */
    private static final Map<String, SdkAdapter> modules = new Hashtable<String, SdkAdapter>();

    static {
        // Runs once during class initialization. Exceptions are swallowed inside registerModule,
        // so a module whose classes cannot be loaded just stays unregistered instead of failing
        // the class load.
        registerModule(AppContextProvider.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentAd.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentSource.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentEntry.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentListener.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static <T extends SdkAdapter> T getModule(Class<T> paramClass) {
        long startTime = System.currentTimeMillis();
        // The key is the exact canonical name used at registration, so looking up by a subtype or
        // an unregistered interface yields null, which the unchecked cast passes through.
        SdkAdapter localSdkAdapter = modules.get(paramClass.getCanonicalName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015322L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) localSdkAdapter;
    }

    public static void initModules(Application paramApplication, AdConfig4 paramAdConfig4) {
        long startTime = System.currentTimeMillis();
        // Hashtable iteration order is not fixed, so adapters are initialized in no guaranteed
        // order.
        Iterator<Map.Entry<String, SdkAdapter>> localIterator = modules.entrySet().iterator();
        while (localIterator.hasNext()) {
            SdkAdapter localSdkAdapter = ((SdkAdapter) ((Map.Entry) localIterator.next()).getValue());
            if (localSdkAdapter != null) {
                localSdkAdapter.init(paramApplication, paramAdConfig4);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015322L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Instantiates the implementation class by name, falling back to a name derived from the interface.
    private static void registerModule(String paramString1, String paramString2) {
        long startTime = System.currentTimeMillis();
        SdkAdapter localSdkAdapter = null;
        try {
            // newInstance needs an accessible no-argument constructor. A missing class, a failing
            // constructor or a class that is not an SdkAdapter all throw here and lead to the
            // fallback name.
            localSdkAdapter = ((SdkAdapter) Class.forName(paramString2).newInstance());
        } catch (Exception e) {
            try {
                localSdkAdapter = ((SdkAdapter) Class.forName(paramString1 + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance());
            } catch (Exception e1) {
                localSdkAdapter = null;
            }
        }
        // The entry is stored under the interface name, whichever of the two class names
        // succeeded.
        if (localSdkAdapter != null) {
            modules.put(paramString1, localSdkAdapter);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015322L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
