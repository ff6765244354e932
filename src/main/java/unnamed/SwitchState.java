/*
 * An immutable on/off flag, fixed at construction and read through getEnabled.
 */
package unnamed;

public class SwitchState {
    /**
     * true-开,  false-关
     */
    private final boolean enabled;

    public SwitchState(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Reads the final field, so repeated calls on one instance return the same value.
     */
    public boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
