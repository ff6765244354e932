package unnamed;

import org.json.JSONObject;

/**
 * Decides whether a tracked event is held back (true) before it is stored; ChainedInterceptor implements it
 * and ProviderFactory.createProvider builds the chain EventTracker4 uses.
 */
public interface EventFilter {
    boolean filter(String eventId, JSONObject eventData);
}
