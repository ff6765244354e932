/*
 * Takes a boolean result from a FlagCallback.Callback2 source for one AdFailure, records it on
 * that object at once, then posts a DeviceInfoRunnable through ThreadHelper.runOnMain to apply it.
 */
package unnamed;

public class DeviceInfoCallback implements FlagCallback.Callback2 {

    public final ResponseHandler handler;

    public final AdFailure info;

    public DeviceInfoCallback(ResponseHandler handler, AdFailure info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void onResult(boolean b) {
        final long startTime = System.currentTimeMillis();
        info.enabled = b;
        ThreadHelper.runOnMain(new DeviceInfoRunnable(this, b));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009433L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
