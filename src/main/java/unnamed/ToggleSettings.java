/*
 * Stores one on/off flag as a boolean under a decoded key in the application's tertiary
 * preferences, exposed through a single shared instance; reads default to false when the key is
 * absent.
 */
package unnamed;

public class ToggleSettings implements ToggleSetting {
    public static ToggleSettings getInstance() {
        return Holder.get();
    }

    @Override
    public boolean isEnabled() {
        return SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        return prefs.commit2();
    }

    /**
     * The JVM creates INSTANCE when Holder is first initialized, on the first getInstance call or
     * other Holder access.
     */
    public static class Holder {
        private static final ToggleSettings INSTANCE = new ToggleSettings();

        private Holder() {}

        public static ToggleSettings get() {
            return INSTANCE;
        }
    }
}
