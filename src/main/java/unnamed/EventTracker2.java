package unnamed;

import org.json.JSONObject;

/**
 * The dispatcher of a BaseDispatchView: tracked events are saved in the stat database through StatHandler,
 * a flush sends all that is stored through the view's EventSink, and the server's answer goes back to
 * StatHandler (the events it names are stored again).
 */
public final class EventTracker2 {

    private final StatHandler handler;

    public EventTracker2(EventSink sink) {
        handler = new StatHandler(sink, null);
        handler.sendInit();
    }

    public void track(String eventName, JSONObject eventData) {
        handler.sendStat(eventName, eventData);
    }

    public void flush() {
        handler.requestCheck();
    }

    public void enqueue(JSONObject response) {
        handler.sendJson(response);
    }
}
