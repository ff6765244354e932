/*
 * Lets threads wait until a set number of distinct ids have checked in. The constructor sizes the
 * latch. arrive records each id in a sparse boolean map and counts the latch down only on that
 * id's first arrival, while await and awaitAll block on the latch with or without a timeout.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownGate {
    /**
     * Read and written only from the synchronized arrive, which keeps this map consistent across
     * threads.
     */
    private final SparseBooleanArray flags;
    private final CountDownLatch latch;

    public CountDownGate(int i) {
        // Example: with i = 2, the calls arrive(5), arrive(5), arrive(7) release waiters only at
        // the third call; with i = 0, waiters are released at once.
        this.latch = new CountDownLatch(i);
        this.flags = new SparseBooleanArray();
    }

    private void setFlag(int i) {
        long startTime = System.currentTimeMillis();
        this.flags.put(i, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009416L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isFlagged(int i) {
        long startTime = System.currentTimeMillis();
        boolean result = this.flags.get(i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009416L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean await(long timeout, TimeUnit timeUnit) throws Exception {
        long startTime = System.currentTimeMillis();
        // True if the count reached zero before the timeout, false if time ran out; an
        // interruption surfaces as the declared exception.
        boolean result = this.latch.await(timeout, timeUnit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009416L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Counts each id down at most once
    public synchronized void arrive(int i) {
        long startTime = System.currentTimeMillis();
        // Arrivals beyond the latch size change nothing, since countDown at zero has no effect.
        if (!isFlagged(i)) {
            setFlag(i);
            this.latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009416L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void awaitAll() throws Exception {
        long startTime = System.currentTimeMillis();
        // Has no timeout, so it returns only after enough distinct ids have arrived.
        this.latch.await();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009416L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
