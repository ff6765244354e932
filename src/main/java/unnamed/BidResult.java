/*
 * Immutable record of one bid's priority, price and timestamp; all three are fixed at
 * construction, read through getters and not range-checked.
 */
package unnamed;

public class BidResult {
    private final int priority;
    private final double price;
    private final long timestamp;

    public BidResult(int priority, double price, long timestamp) {
        this.priority = priority;
        this.price = price;
        this.timestamp = timestamp;
    }

    public double getPrice() {
        return price;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }
}
