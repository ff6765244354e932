/*
 * Wraps one app-private SharedPreferences file with typed writes and reads by key. Each store
 * method opens its own editor, puts one value and commits synchronously, so several writes cost
 * several separate commits. Readers return a fixed default when the key is absent: false, 0, 0f,
 * an empty string or 0L; getBooleanWithDefault is the only reader that takes a default from the
 * caller. contains tells a stored default apart from a missing key. remove returns whether its
 * commit succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * Set once by the constructor; every method reads or edits this single file.
     */
    private SharedPreferences preferences;

    /**
     * MODE_PRIVATE limits the file to this app. Within one process, the same name returns the same
     * underlying preferences object.
     */
    public PreferenceStore(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * commit() writes on the calling thread and blocks until the write finishes. Its success flag
     * is not returned here, unlike in remove.
     */
    public void storeString(String key, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010065L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores an int under the key and commits at once. A later getFloat or getString on the same
     * key throws ClassCastException because the stored type differs.
     */
    public void storeInt(String key, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a float and commits synchronously; read it back only with getFloat.
     */
    public void storeFloat(String key, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a boolean and commits synchronously. A stored false cannot be told apart from an
     * absent key by getBoolean alone.
     */
    public void storeBoolean(String key, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a long and commits synchronously; read it with getLong, not getInt.
     */
    public void storeLong(String key, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a missing key; use contains to tell a missing key from a stored false.
     */
    public boolean getBoolean(String key) {
        long start = System.currentTimeMillis();
        boolean value = preferences.getBoolean(key, false);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same lookup as getBoolean, but the caller picks the value returned when the key is absent.
     */
    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        long start = System.currentTimeMillis();
        boolean value = preferences.getBoolean(key, defaultValue);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns 0 for a missing key. It throws ClassCastException if the key holds a non-int value.
     */
    public int getInt(String key) {
        long start = System.currentTimeMillis();
        int value = preferences.getInt(key, 0);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The int literal 0 widens to 0f, so an absent key reads as 0.0.
     */
    public float getFloat(String key) {
        long start = System.currentTimeMillis();
        float value = preferences.getFloat(key, 0);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns an empty string, not null, when the key is absent.
     */
    public String getString(String key) {
        long start = System.currentTimeMillis();
        String value = preferences.getString(key, "");
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010065L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The default 0 widens to 0L, which matches what storeLong(key, 0) would store.
     */
    public long getLong(String key) {
        long start = System.currentTimeMillis();
        long value = preferences.getLong(key, 0);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reports presence whatever the stored type is, so it is the way to tell an absent key from a
     * zero, false or empty value.
     */
    public boolean contains(String key) {
        long start = System.currentTimeMillis();
        boolean contains = preferences.contains(key);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * Commits the removal right away and returns commit()'s result, so false means the change was
     * not written to storage.
     */
    public boolean remove(String key) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        boolean result = editor.commit();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204010066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
