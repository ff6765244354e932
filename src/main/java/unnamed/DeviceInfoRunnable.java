/*
 * Carries a DeviceInfoCallback and its boolean result to the thread chosen by
 * ThreadHelper.runOnMain, where it applies cached config for that callback's AdFailure.
 */
package unnamed;

public class DeviceInfoRunnable implements Runnable {

    public final DeviceInfoCallback callback;

    public final boolean enabled;

    public DeviceInfoRunnable(DeviceInfoCallback callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        DeviceInfoCallback o;
        // The boolean is boxed here; ResponseHandler passes null to the same method when it has no
        // login source to ask.
        ConfigManager.applyCachedConfigFor((o = callback).handler.manager, o.info, enabled);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009433L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
