package unnamed;

/** EventBus event (sticky): a reward ad's result, whether it was closed (RewardRequestManager). */
public class EventHandlerFive {
    public final boolean closed;

    public EventHandlerFive(boolean closed) {
        this.closed = closed;
    }
}
