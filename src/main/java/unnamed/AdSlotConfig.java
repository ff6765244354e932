/*
 * Holds one ad slot's settings as public mutable fields, plus the integer result codes in
 * ResultCodes. isEnabled is the only logic: it resolves a nullable explicit flag against a
 * default.
 */
package unnamed;

import java.util.List;

public class AdSlotConfig {

    public String name;
    public int sortOrder;
    public String title;
    public int maxCount;
    public long timeoutMillis;
    public int weight = 1;
    /**
     * Null means unset, and isEnabled then falls back to defaultEnabled; true or false overrides
     * the default.
     */
    public Boolean enabled;
    public boolean defaultEnabled = true;

    public boolean autoLoad;
    public boolean hidden;

    public Catalog config;

    public List<String> tags;

    public interface ResultCodes {
        int SUCCESS = 200;
        int SERVER_ERROR = 500;
        /**
         * As int literals these two are -1 and -2, because 0xffffffff and 0xfffffffe wrap into the
         * negative range.
         */
        int ERROR_UNKNOWN = 0xffffffff;
        int ERROR_NETWORK = 0xfffffffe;
    }

    /**
     * Tri-state lookup. With enabled null and defaultEnabled true the result is true; with enabled
     * false the result is false, whatever the default.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        Boolean enabled = this.enabled;
        if (enabled != null) {
            boolean enabledValue = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009436L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return enabledValue;
        }
        boolean defaultValue = this.defaultEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009436L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }
}
