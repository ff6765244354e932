package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Runs the load and preload tasks of the ad positions at once, except while a reward video shows ({@link #setReady}
 * true): then every task waits until it ends, and a position's waiting tasks run one at a time (the first when it
 * ends, the next once the last has answered, {@link #release}). A task that answers the screen itself (a closed
 * position) holds nothing: the position's next waiting task runs when the next reward video ends.
 */
public final class DeferredTaskQueue {
    private static final DeferredTaskQueue INSTANCE = new DeferredTaskQueue();

    private final Map<String, Queue<Runnable>> waiting = new HashMap<>();
    private boolean ready;

    private DeferredTaskQueue() {
    }

    public static DeferredTaskQueue getInstance() {
        return INSTANCE;
    }

    /** A reward video started (true) or ended (false) showing; when it ends the waiting tasks run. */
    public void setReady(boolean ready) {
        synchronized (this) {
            this.ready = ready;
        }
        if (!ready) {
            runWaiting();
        }
    }

    /** Runs the position's task now, or queues it behind a showing reward video. */
    public void postRunOrQueue(String positionId, Runnable task) {
        synchronized (this) {
            if (ready) {
                Queue<Runnable> queue = waiting.get(positionId);
                if (queue == null) {
                    queue = new ArrayDeque<>();
                    waiting.put(positionId, queue);
                }
                queue.add(task);
                return;
            }
        }
        task.run();
    }

    /** The position's task answered (loaded or failed): its next waiting task runs. */
    public void release(String positionId) {
        Runnable next;
        synchronized (this) {
            if (ready) {
                return;
            }
            Queue<Runnable> queue = waiting.get(positionId);
            next = queue != null ? queue.poll() : null;
            if (next == null) {
                return;
            }
        }
        next.run();
    }

    private void runWaiting() {
        Set<String> ids;
        synchronized (this) {
            ids = new HashSet<>(waiting.keySet());
        }
        for (String id : ids) {
            Runnable next;
            synchronized (this) {
                Queue<Runnable> queue = waiting.get(id);
                next = queue != null ? queue.poll() : null;
                if (next == null) {
                    continue;
                }
            }
            next.run();
        }
    }
}
