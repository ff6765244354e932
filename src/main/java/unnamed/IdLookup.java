package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads a device id a debug build stored under a key: first the app's own preferences, then the system
 * settings (where an id survives a reinstall).
 */
public final class IdLookup {
    private static final String PREFS = "id_lookup";

    private IdLookup() {
    }

    public static String lookup(Context context, String key) {
        String primary = lookupPrimary(context, key);
        return !TextUtils.isEmpty(primary) ? primary : lookupSecondary(context, key);
    }

    public static String lookupPrimary(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String lookupSecondary(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            String value = Settings.System.getString(context.getContentResolver(), key);
            return value != null ? value : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
