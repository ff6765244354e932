/*
 * Handler in the AdHandlerChain hierarchy that declines every context and identifier.
 */
package unnamed;

import android.content.Context;

public class NoOpSkipPolicy extends AdHandlerChain {

    @Override
    public boolean canHandle(Context context, String identifier) {
        long start = System.currentTimeMillis();
        try {
            // Fixed false regardless of context or identifier.
            return false;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009398L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
