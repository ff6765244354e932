/*
 * Forwards analytics events to the event provider of ComponentManager, but only for actions in an
 * allow list. Before forwarding, it may add one integer entry to the event's JSON. That happens
 * only when a field lookup on ConfigKeys4.StatusCodes succeeds, and the lookup result is computed
 * once per instance and cached.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EventReporter3 implements AdProvider2 {

    /**
     * Actions not in this list are dropped by report without any call to the event provider.
     */
    private static final List<String> allowedActions = Arrays.asList(new String[]{});

    /**
     * Null means not yet checked; after the first hasTargetField call it holds the cached outcome.
     */
    private Boolean targetFieldCache = null;

    // Checks once whether the expected field exists and caches the result
    private boolean hasTargetField() {
        if (targetFieldCache != null) return targetFieldCache;

        // Any failure, including a missing field, is recorded as false rather than propagated.
        try {
            ConfigKeys4.StatusCodes.class
                 .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

            targetFieldCache = true;
        } catch (Throwable e) {
            targetFieldCache = false;
        }
        return targetFieldCache;
    }

    @Override
    public void report(Context context, String action, JSONObject data) {
        if (allowedActions.contains(action)) {
            try {
                // A null data object skips the extra entry but is still passed on to onEvent.
                if (hasTargetField() && data != null) {
                    data.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        2
                    );
                }
            } catch (Throwable e) {
                // Ignore
            }

            // Runs even when adding the entry threw, because that exception is swallowed just
            // above.
            ComponentManager.Companion.getInstance().getEventProvider().onEvent(action, data);
        }
    }
}
