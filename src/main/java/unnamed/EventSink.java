package unnamed;

import org.json.JSONObject;

/**
 * Sends a batch of stored events to the server (BaseDispatchView implements it; StatReporter hands it the
 * batches StatHandler drains from the stat database).
 */
public interface EventSink {
    void sendRequest(JSONObject data);
}
