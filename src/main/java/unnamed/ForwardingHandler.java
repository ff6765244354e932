/*
 * Passes every message straight to the wrapped Handler's handleMessage, printing and swallowing
 * any Exception it throws so the failure does not escape this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {
    private Handler delegate;

    public ForwardingHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
