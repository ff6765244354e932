/*
 * Takes a boolean result for one AdSlotConfig, stores it in config.enabled on the calling thread,
 * then posts a ToggleRunnable through ThreadHelper.runOnMain so ConfigManager.applyResult gets the
 * same value.
 */
package unnamed;

public class ToggleCallback implements FlagCallback.Callback2 {

    public final ConfigManager manager;

    public final AdSlotConfig config;

    public ToggleCallback(ConfigManager manager, AdSlotConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public void onResult(boolean b) {
        final long startTime = System.currentTimeMillis();
        config.enabled = b;
        ThreadHelper.runOnMain(new ToggleRunnable(this, b));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009432L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
