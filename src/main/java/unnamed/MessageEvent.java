package unnamed;

/** A message the web layer posts on the EventBus: its type and text. */
public class MessageEvent {
    public MessageEvent(int type, String message) {
    }
}
