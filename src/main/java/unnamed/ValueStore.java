/*
 * Reads and writes a single string value under one decoded key in a PreferenceStore. The store is
 * named by a decoded string and created once per instance with SdkCore's application context.
 */
package unnamed;

public class ValueStore {

    private final PreferenceStore store;

    public ValueStore() {
        // SdkCore.getAppContext() must already return a context when this constructor runs, since
        // the store is built from it.
        store = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getStoredValue() {
        long startTime = System.currentTimeMillis();
        // Uses the same decoded key as setStoredValue, so a value written there is read back here.
        String storedValue = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return storedValue;
    }

    public void setStoredValue(String value) {
        long startTime = System.currentTimeMillis();
        // Writes under the key that getStoredValue reads.
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
