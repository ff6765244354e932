/*
 * Wraps a single string setting kept in MediaStoreSettings under one fixed key, reached through a
 * lazily created singleton. The volatile field and the second null check inside the lock ensure
 * that concurrent first calls build only one instance.
 */
package unnamed;

public class SettingsStore {
    private static volatile SettingsStore instance = null;
    private static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    public String getStoredValue() {
        return MediaStoreSettings.getInstance().getValue(key, "");
    }

    public void setStoredValue(String value) {
        MediaStoreSettings.getInstance().putValue(key, value);
    }
}
