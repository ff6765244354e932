package unnamed;

/**
 * Told by StatHandler how its stat store stands (2: stored events are waiting to be sent).
 */
public interface Lifecycle2 {
    void onStateChanged(int state);
}
