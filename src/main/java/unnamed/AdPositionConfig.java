package unnamed;

/**
 * Timing record of one ad config request, reported by {@link EventReporter6#logElapsed}: when it started
 * (deadline), when it answered (interval) and its outcome level (0 answered, -1 failed).
 */
public class AdPositionConfig {
    private long deadline;
    private long interval;
    private int level2;

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }
}
