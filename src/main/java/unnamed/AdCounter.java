/*
 * Keeps a running count of shown ads whose type is 6 or 4, holding it both in memory and in an
 * MMKV store so it persists. The count is read from the store once, when the object is built. Each
 * counted showing increments it under a write lock, logs it, reports it to the caller's
 * EcpmCallback as a string and writes it back to the store. getPriority and reset carry no state.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * AdCounter统计
 */
public class AdCounter implements AdLoadTask{
    private static final String logTag = StringDecoder.decode(new byte[0], new byte[0]);
    private static final String prefKey = StringDecoder.decode(new byte[0], new byte[0]);
    private static final String countKey = StringDecoder.decode(new byte[0], new byte[0]);
    /**
     * Only the write lock is used, in onAdShown, so concurrent showings update count one at a
     * time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvStore2.getStore(StringDecoder.decode(new byte[0], new byte[0]));
    /**
     * Starts from the stored value, or 0 when the store has no entry for that key; later updates
     * are written under countKey.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[0], new byte[0]), 0);

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return 5;
    }

    @Override
    public void reset(AdLoadTask.EcpmCallback ecpmCallback) {
        // Leaves count and store untouched and never calls ecpmCallback, so resetting does not
        // zero the counter.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdShown(AdLoader adLoader, AdLoadTask.EcpmCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns early: nothing is counted and ecpmCallback is not called.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009393L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        int adType = adLoader.getAdType();
        // Only ad types 6 and 4 are counted.
        if (adType == 6 || adType == 4) {
            this.lock.writeLock().lock();
            try {
                this.count++;
                String msg = adLoader.getSourceInfo();
                LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[0], new byte[0]) + msg);
                LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[0], new byte[0]) + this.count);
                // The callback runs before the store write, so if it throws, count is already
                // incremented in memory but not persisted, and the catch below rethrows.
                ecpmCallback.onResult(String.valueOf(this.count));
                this.store.encode(countKey, this.count);
            } catch (Throwable e) {
                // Unlocks here because the unlock after the try block is skipped when an exception
                // escapes; each path releases the lock exactly once.
                this.lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009393L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                throw e;
            }
            this.lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
