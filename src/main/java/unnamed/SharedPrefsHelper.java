package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/** The app's SharedPreferences files (default, secondary, tertiary) with one pending editor each. */
public class SharedPrefsHelper {

    private static final String SECONDARY = "_secondary";
    private static final String TERTIARY = "_tertiary";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsHelper getInstance(Context context) {
        return openDefaultPrefs(context);
    }

    public static SharedPrefsHelper openDefaultPrefs(Context context) {
        return new SharedPrefsHelper(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static SharedPrefsHelper openSecondaryPrefs(Context context) {
        return new SharedPrefsHelper(context.getSharedPreferences(context.getPackageName() + SECONDARY, Context.MODE_PRIVATE));
    }

    public static SharedPrefsHelper openTertiaryPrefs(Context context) {
        return new SharedPrefsHelper(context.getSharedPreferences(context.getPackageName() + TERTIARY, Context.MODE_PRIVATE));
    }

    /** Clears every preferences file of the app. */
    public static void clearAllPrefs(Context context) {
        openDefaultPrefs(context).clear().commit();
        clearPrefs(context);
    }

    /**
     * Run at every start. Each helper opens its file afresh, so there is nothing held between calls to drop; the
     * files' values (the privacy record, the session token, the day's permission denial) are kept across starts.
     */
    public static void clearAppPrefs() {
    }

    private static void clearPrefs(Context context) {
        openSecondaryPrefs(context).clear().commit();
        openTertiaryPrefs(context).clear().commit();
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    // The keys are hidden strings, empty in this source, so values of several types meet under one key: a value
    // of another type reads as absent (the default), as the MMKV stand-in reads it.
    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        try {
            return prefs.getStringSet(key, defValues);
        } catch (ClassCastException otherType) {
            return defValues;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public SharedPrefsHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SharedPrefsHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public SharedPrefsHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public SharedPrefsHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public SharedPrefsHelper putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
        return this;
    }

    public SharedPrefsHelper clear() {
        editor().clear();
        return this;
    }

    public boolean commit() {
        return editor().commit();
    }

    public boolean commit2() {
        return commit();
    }

    public boolean commitEditor() {
        return commit();
    }

    public void apply() {
        editor().apply();
    }
}
