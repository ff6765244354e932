/*
 * Holds a threshold level that starts at maxLevel (100). The constructor may lower it once, by
 * comparing a decoded value with six candidates that map to levels 7 down to 2. isAllowed checks a
 * caller's level against that threshold, and isEnabled and isRestricted return fixed values.
 */
package unnamed;

public class LevelGate {

    private final int maxLevel = 100;
    private int level = maxLevel;
    private final boolean isTrialMode = false;
    private final boolean isActive = true;

    public LevelGate() {
        loadLevel();
    }

    // Lowers the minimum level depending on a decoded value.
    private synchronized void loadLevel() {
        // The first matching candidate wins; a null value or no match leaves the threshold at 100,
        // so only levels of 100 or more pass.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (value != null) {
            if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 7;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 6;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 5;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 4;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 3;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 2;
            }
        }
    }

    public final boolean isAllowed(int level) {
        // The parameter shadows the field: with a threshold of 5, isAllowed(5) is true and
        // isAllowed(4) is false.
        return level >= this.level;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final boolean isRestricted() {
        return false;
    }
}
