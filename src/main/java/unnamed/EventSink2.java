package unnamed;

import org.json.JSONObject;

/**
 * Where tracked events go (EventTracker4 filters them, then hands them to the BaseDispatchView store).
 */
public interface EventSink2 {
    void track(String eventName, JSONObject eventData);

    void flush();
}
