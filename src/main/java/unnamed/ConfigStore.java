/*
 * Reads and writes one boolean flag through a PreferenceStore that is opened with the app context
 * when the store is constructed.
 */
package unnamed;

public class ConfigStore {
    private final PreferenceStore preferences;

    public ConfigStore() {
        // SdkCore's app context must already be available when a ConfigStore is created.
        preferences = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        // Returns true when nothing has been stored yet.
        boolean result = preferences.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009527L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        preferences.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009527L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
