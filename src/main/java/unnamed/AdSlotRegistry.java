/*
 * Keeps one ElapsedTimer per ad position id in a static map and forwards lifecycle events to it.
 * register must run first for an id: it builds the timer, derives a starting offset from the id
 * string and stores it, replacing any timer already held under that id. Each event method, such as
 * start, pause or expire, looks the id up and calls the matching record method, doing nothing for
 * ids never registered. getState hands out the stored timer itself, so callers see and change the
 * same object the events update.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AdSlotRegistry {

    /**
     * Shared by every static method. Keys are the exact strings passed to register, so event calls
     * must use an identical id. Entries are never removed here, so a disposed or finished position
     * keeps its timer until register replaces it.
     */
    private static Map<String, ElapsedTimer> entries = new HashMap<>();

    /**
     * Derives the timer offset from pPositionId and stores a fresh timer under it. A null id fails
     * at once, because StringTokenizer reads the string's length when it is constructed, and
     * nothing is stored.
     */
    public static void register(String pPositionId) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = new ElapsedTimer();
        // The delimiter flag is false, so delimiters are never returned as tokens and only the
        // pieces between them are examined.
        StringTokenizer st = new StringTokenizer(pPositionId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long offset;
        // the first token with the prefix decides the offset; a failed parse falls back to zero
        while (true) {
            // When tokens run out without a parsed value, control drops to the zero fallback
            // below. An id with no delimiters is a single token, the whole id.
            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                // Tokens without the prefix are skipped by looping again, so a later token can
                // still supply the offset.
                if (token == null || !token.startsWith(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    continue;
                }
                try {
                    // replace removes every occurrence of the prefix, not only the leading one,
                    // and what remains must be a plain signed decimal long. For example, the
                    // prefix followed by 250 gives 250, while the prefix alone leaves an empty
                    // string that parseLong rejects, so the offset ends up 0.
                    offset = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), ""));
                    // Stops at the first value that parses; later prefixed tokens are ignored.
                    break;
                } catch (Exception e) {
                }
            }
            // Reached both when no tokens remain and when the first prefixed token fails to parse;
            // in that second case no further tokens are tried.
            offset = 0L;
            break;
        }
        // The offset is set before the timer is put in the map, so event methods called later
        // always find it already applied.
        timer.setOffset(offset);
        // A second register with the same id discards the old timer and everything it recorded.
        entries.put(pPositionId, timer);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204010047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the start on the registered timer. The event methods below follow the same
     * lookup-then-record pattern, and each calls only its own record method.
     */
    public static void start(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordStart();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void stop(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordStop();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void refresh(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordRefresh();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void tick(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordTick();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resume(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordResume();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void skip(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordSkip();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void pause(String positionId) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer timer = entries.get(positionId);
        if (timer != null) {
            timer.recordPause();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same lookup as the other events, keyed by the id given to register. An unknown key
     * is ignored rather than reported.
     */
    public static void finish(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordFinish();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void suspend(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordSuspend();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispose(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordDispose();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void retry(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordRetry();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void detach(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordDetach();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void cancel(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordCancel();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void release(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordRelease();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void complete(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordComplete();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void interrupt(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordInterrupt();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void expire(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        if (value != null) {
            value.recordExpire();
        }
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live timer object, not a snapshot, or null when the key was never registered, so
     * callers must check for null.
     */
    public static ElapsedTimer getState(String key) {
        long startNano = System.currentTimeMillis();
        ElapsedTimer value = entries.get(key);
        long elapsed = System.currentTimeMillis() - startNano;
        if (elapsed > 1716204010047L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
