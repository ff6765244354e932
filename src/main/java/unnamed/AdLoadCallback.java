package unnamed;

/**
 * How a chain node ({@link AdLoadController4}) loads: its strategy (bidding flow, auto strategy, waterfall only)
 * decides whether the node may load, starts the load, answers when the waterfall is done or nothing filled,
 * and goes on to the next node.
 */
public interface AdLoadCallback {
    /** Whether the node may load now (else the strategy has taken the next step itself). */
    boolean isAllowed();

    /** Starts the node's load (collects and requests the bids). */
    void execute();

    /** The task that starts loading when the node's delay has passed. */
    Runnable getRunnable();

    /** The waterfall of the node is done. */
    void onLoadFinished();

    /** The node's loaders answered without an ad. */
    void onNoFill();

    /** Goes on: to the next node, or schedules the next load. */
    void onReset();
}
