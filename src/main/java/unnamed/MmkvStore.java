/*
 * Wraps one MMKV instance, obtained by id through MmkvStore2, with typed getters and setters for a
 * few fixed keys. Every accessor fetches the store again through getStore instead of keeping a
 * reference. The keys pair up this way: saveValueWithTime writes the pair that getValue and
 * getTime read, setValue writes what getStringValue reads, and setCounter writes what getCounter
 * reads.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * The store id and the four keys are decoded once, when the class initialises, and all
     * accessors share them.
     */
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Delegates to MmkvStore2 with the fixed store id; the elapsed-time check around the call does
     * not change what is returned.
     */
    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV param = MmkvStore2.getStore(storeId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    public static String getValue() {
        long startTime = System.currentTimeMillis();
        // MMKV returns the supplied default when a key is absent, so a value that was never saved
        // reads as an empty string.
        String param = getStore().getString(valueKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    public static void setValue(String value) {
        long startTime = System.currentTimeMillis();
        // Writes under the key that getStringValue reads, not the key that getValue reads.
        getStore().encode(stringKey, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getCounter() {
        long startTime = System.currentTimeMillis();
        // A counter that was never set reads as 0.
        long param = getStore().getLong(counterKey, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    public static long getTime() {
        long startTime = System.currentTimeMillis();
        // Returns the wall-clock milliseconds recorded by saveValueWithTime, or 0 if that method
        // has never run.
        long param = getStore().getLong(timeKey, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    public static void setCounter(long value) {
        long startTime = System.currentTimeMillis();
        getStore().encode(counterKey, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getStringValue() {
        long startTime = System.currentTimeMillis();
        String param = getStore().getString(stringKey, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    public static void saveValueWithTime(String value) {
        long startTime = System.currentTimeMillis();
        // The value and its timestamp go out in two separate encode calls, value first, so a read
        // between them can see the new value with the previous time.
        getStore().encode(valueKey, value);
        // The time is taken after the value is written, so now minus getTime gives the value's
        // age; a difference of 1000 means it was saved about a second ago.
        getStore().encode(timeKey, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
