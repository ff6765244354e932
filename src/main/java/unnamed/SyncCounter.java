package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the syncs of algorithm-strategy position configs this run (PositionConfigManager starts one per such
 * config); the config and global-config requests send the count along.
 */
public final class SyncCounter {
    private static final SyncCounter INSTANCE = new SyncCounter();

    private final AtomicLong count = new AtomicLong();

    private SyncCounter() {
    }

    public static SyncCounter getInstance() {
        return INSTANCE;
    }

    public void startSync() {
        count.incrementAndGet();
    }

    public long getCount() {
        return count.get();
    }
}
