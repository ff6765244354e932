/*
 * Overrides report from ServiceHolder with a body that ignores the context, event and info it
 * receives, doing nothing beyond timing the call itself.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventReporter8 extends ServiceHolder {

    @Override
    public void report(final Context context, final String event, final JSONObject info) {
        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
