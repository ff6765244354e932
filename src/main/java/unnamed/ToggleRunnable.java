/*
 * Runs after ToggleCallback has posted it through ThreadHelper.runOnMain and passes the callback's
 * manager, its AdSlotConfig and the boolean result to ConfigManager.applyResult.
 */
package unnamed;

public class ToggleRunnable implements Runnable {

    public final ToggleCallback callback;

    public final boolean enabled;

    public ToggleRunnable(ToggleCallback callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        ToggleCallback o;
        ConfigManager.applyResult((o = callback).manager, o.config, enabled);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009432L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
