/*
 * Decides through a callback whether a flagged feature is enabled, based on a process-wide network
 * flag. checkNetwork either waits for other code to fill that flag or loads it from secondary
 * preferences. intercept then reports true when the flag is true, and otherwise reports the slot
 * config's default.
 */
package unnamed;

public class NetworkInterceptor implements FlagCallback {


    /**
     * Shared by all instances; null means not yet known, and intercept treats that the same as
     * false.
     */
    public static Boolean networkAvailable = null;



    public void checkNetwork() {
        // When the preference key is not set, this polls every 50 ms up to 20 times, so the caller
        // blocks for about one second at most, and the flag may still be null afterwards.
        if (!AppPrefs.getInstance().isKeySet()) {
            // 等待结果被设置，最多20次
            for (int i = 0; networkAvailable == null && i < 20; i++) {
                try {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The flag is read from preferences only while it is still null, and a missing entry
            // reads as false.
            if (networkAvailable == null) {
                networkAvailable = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + networkAvailable;
        }
    }

    @Override
    public void intercept(AdSlotConfig config, FlagCallback.Callback2 callback) {
        checkNetwork();
        if (networkAvailable != null && networkAvailable) {
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            callback.onResult(true);

        } else {
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + config.defaultEnabled;
            callback.onResult(config.defaultEnabled);

        }
    }
}
