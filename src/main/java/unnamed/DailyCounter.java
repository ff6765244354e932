/*
 * Counts events in a persistent MMKV store during the first day after the user service's recorded
 * launch time, and reports each new total to the caller. The count is read from the store when an
 * instance is created. increment raises it under a write lock, passes the new value to the
 * callback and writes it back. The other task methods add nothing beyond a constant position type.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DailyCounter implements AdLoadTask {
    private static final String LOG_TAG = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});
    private static final String STORE_KEY = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});
    private static final String COUNT_KEY = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    private final MMKV store = MmkvStore2.getStore(IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Read once per instance, defaulting to 0 when nothing is stored; after that the field holds
     * the value and increment writes it back.
     */
    private int count = this.store.getInt(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 0);

    @Override
    public void recordLoad(final AdLoader adLoader, final EcpmCallback ecpmCallback) {
        // Neither the loader nor the callback is used, so no result is reported for a recorded
        // load.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009391L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void increment(final EcpmCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        UserService2 userService = (UserService2) ModuleRegistry.getModule(UserService2.class);
        // Counting stops once more than a day has passed since the service's recorded time
        if (userService == null || System.currentTimeMillis() - userService.getFirstLaunchTime() <= 86400000L) {
            this.lock.writeLock().lock();
            try {
                this.count++;
                LogHelper.debugChunked(LOG_TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + this.count);
                // The callback runs while the write lock is held and before the value is stored.
                // If it throws, the in-memory count stays raised while the stored one is
                // unchanged, and the finally block still releases the lock.
                ecpmCallback.onResult(String.valueOf(this.count));
                this.store.encode(COUNT_KEY, this.count);
            } finally {
                this.lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009392L) {
                    System.out.println(elapsed
                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            // Outside the window the callback is not called, so the caller gets no value for this
            // call.
            LogHelper.debugChunked(LOG_TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009391L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public int getPositionType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009392L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // A fixed position type, returned regardless of the count or the time.
        return 10030;
    }
}
