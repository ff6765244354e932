/*
 * Keeps a static table from names to classes and turns it into live AdCallbackBase instances once.
 * register must be called before initModules, because initModules returns at once if any module
 * already exists, so classes registered later are not instantiated. getModule looks instances up
 * by a class's canonical name, so a module is found only when it was registered under exactly that
 * name.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {

    private static final Map<String, Class<?>> registeredClasses = new HashMap<>();
    private static final Map<String, AdCallbackBase> modules = new HashMap<>();

    public static void initModules(Application context) {
        long startTime1 = System.currentTimeMillis();
        if (!modules.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime1;
            if (elapsed > 1716204010054L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : registeredClasses.entrySet()) {
            String key = entry.getKey();
            Class<?> classValue = entry.getValue();
            AdCallbackBase module = null;
            try {
                // newInstance needs an accessible no-argument constructor; any failure, including
                // a failed cast, is logged and only that entry is skipped.
                module = (AdCallbackBase) classValue.newInstance();
            } catch (Exception e) {
                LogHelper.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + classValue + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            // If every class fails, modules stays empty and a later initModules call tries all of
            // them again.
            if (module != null) {
                module.setApplication(context);
                modules.put(key, module);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime1;
        if (elapsed > 1716204010054L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void register(String name, Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        // Registering the same name again replaces the earlier class.
        registeredClasses.put(name, clazz);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010054L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static <T extends AdCallbackBase> T getModule(Class<T> clz) {
        long startTime = System.currentTimeMillis();
        // Returns null when the name was never registered or initModules has not yet run.
        Object entry = modules.get(clz.getCanonicalName());
        AdCallbackBase result = entry != null ? (AdCallbackBase) entry : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010054L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // The cast to T is unchecked, so a stored module of another type only fails where the
        // caller uses the result.
        return (T) result;
    }
}
