/*
 * Holds a string paired with a long timestamp, both fixed at construction because neither field
 * has a setter. The getters return them unchanged.
 */
package unnamed;

public class CachedValue {
    private String value;
    /**
     * Stored as given; nothing here interprets its unit or compares it with the clock.
     */
    private long timestamp;

    public CachedValue(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String result = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009363L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009363L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
