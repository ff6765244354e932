/*
 * Buffers statistics records in a Room database and hands them to a StatReporter in batches, with
 * all database work done on one Handler thread. The public send methods only post messages;
 * handleMessage installs a one-time logging hook on Room's invalidation tracker and then calls
 * dispatchMessage, which switches on the message code to open and prune the database, insert
 * parsed or single records, or check the row count. When the count reaches the requested batch
 * size and the app config is not frozen, call() runs inside a Room transaction to read and delete
 * every row before reporting them. A locked database re-posts the message wrapped in a
 * RetryMessage, so every case first unwraps its payload.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class StatHandler implements Handler.Callback, Callable {
    private static final int MSG_INIT = 101;

    private static final int MSG_SUBMIT_JSON = 102;

    private static final int MSG_SAVE_STAT = 104;

    private static final int MSG_CHECK_LIMIT = 103;

    /**
     * Handler returned by StatUtils.startHandlerThread with this object as its callback; every
     * send method posts to it, so dispatchMessage runs on that handler's looper rather than on the
     * caller's thread.
     */
    private final Handler handler;

    private final StatReporter statSaver;

    private final Lifecycle2 listener;

    /**
     * Set only after the tracker field has been replaced, so a null field or a reflection failure
     * leaves it false and the hook is tried again on the next message.
     */
    private volatile boolean hookInstalled = false;

    public StatHandler(EventSink sink, Lifecycle2 listener) {
        statSaver = new StatReporter(sink);
        this.listener = listener;
        handler = StatUtils.startHandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * The payload in msg.obj is either the value posted by a send method or a RetryMessage holding
     * it after a lock retry, so each case unwraps before casting.
     */
    private void dispatchMessage(Message msg) {
        final long now;
        final Object message;
        now = System.currentTimeMillis();
        message = msg.obj;
        switch (msg.what) {
            case MSG_INIT:
                // Asking for the writable database forces it to open here, on the handler thread,
                // before any other message needs it.
                StatDatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase();
                StatDatabaseHolder.getStatDao().deleteExpired();
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_SUBMIT_JSON:
                RetryMessage retry = message instanceof RetryMessage ? (RetryMessage) message : null;
                Object payload = retry != null ? retry.payload : message;
                List stats = StatUtils.parseStringList((JSONObject) payload);
                // A null or empty parse result skips the insert and its log line.
                if (stats == null || stats.isEmpty()) {
                    break;
                }
                StatDatabaseHolder.getStatDao().insertAll(stats);
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                break;
            case MSG_CHECK_LIMIT:
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                RetryMessage retryMsg = message instanceof RetryMessage ? (RetryMessage) message : null;
                // The Integer boxed by sendCheck; requestCheck posts 0.
                int batchSize = retryMsg != null ?
                        (Integer) retryMsg.payload : (Integer) message;
                int count = 0;
                try {
                    // A failed count leaves count at 0, which ends this case at the next check.
                    count = StatDatabaseHolder.getStatDao().countAll();
                } catch (Exception e) {
                    LogHelper.exception(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener hears state 2 whenever any rows exist, even when there are too few
                // to drain.
                if (listener != null && count != 0) {
                    listener.onStateChanged(2);
                }
                // Example: batchSize 50 and count 30 stops here; batchSize 0 (requestCheck) and
                // count 3 goes on to drain.
                if (count == 0 || count < batchSize) {
                    break;
                }
                // When the config is frozen the rows stay stored and are drained by a later check.
                boolean freeze = ModuleRegistry.getModule(AppConfig2.class).isFrozen();
                if (freeze) {
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls call(), and through it drainStats, so the read and
                    // the delete commit together; the rows are already gone when reportStats
                    // receives them.
                    List<Stat> statList = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    statSaver.reportStats(statList);
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE_STAT:
                Stat stat = message instanceof RetryMessage ?
                        (Stat) ((RetryMessage) message).payload : (Stat) message;
                try {
                    // On a full disk the exception is printed and this record is not stored.
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1716204009078L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // On a locked database the message is retried after 3 s; a message already retried once
    // ends the open transaction and is retried after 5 s, any other state rethrows.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long t = System.currentTimeMillis();
        // A bare payload means this is the message's first lock failure.
        RetryMessage retryMsg = msg.obj instanceof RetryMessage ? (RetryMessage) msg.obj : null;
        if (retryMsg != null) {
            // attempts is set to 1 when the wrapper is made and is not changed here, so a message
            // locked again keeps taking the 5 s path below.
            if (retryMsg.attempts != 1) {
                long el = System.currentTimeMillis() - t;
                if (el > 1716204009078L) {
                    System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            StatDatabaseHolder.getDatabase().endTransaction();
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            RetryMessage wrapper = new RetryMessage();
            wrapper.attempts = 1;
            wrapper.payload = msg.obj;
            // The wrapper replaces the payload on the same message so the next dispatch sees
            // attempts and unwraps the original value.
            msg.obj = wrapper;
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009078L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Replaces a Runnable field of Room's invalidation tracker with a wrapper that logs its exceptions.
    private void hookTracker() {
        long t = System.currentTimeMillis();
        if (hookInstalled) {
            long el = System.currentTimeMillis() - t;
            if (el > 1716204009078L) {
                System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Class clazz = tracker.getClass();
            // getDeclaredField finds only fields declared on the tracker's own runtime class, not
            // inherited ones.
            Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            // Nothing is wrapped when the field is empty, and hookInstalled stays false.
            if (original == null) {
                long el = System.currentTimeMillis() - t;
                if (el > 1716204009078L) {
                    System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long t = System.currentTimeMillis();
                    // Only Exception is caught and logged; an Error from the wrapped Runnable
                    // still propagates.
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogHelper.exception(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long el = System.currentTimeMillis() - t;
                    if (el > 1716204009077L) {
                        System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            hookInstalled = true;
        } catch (Exception e) {
            LogHelper.exception(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009078L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Room's runInTransaction invokes this from the MSG_CHECK_LIMIT case; it returns the list
     * drained by drainStats.
     */
    @Override
    public Object call() throws Exception {
        long t = System.currentTimeMillis();
        List<Stat> result = drainStats();
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009078L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns false, so under Handler.Callback the Handler's own handleMessage is still
     * called after this one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long t = System.currentTimeMillis();
        if (msg == null) {
            long el = System.currentTimeMillis() - t;
            if (el > 1716204009077L) {
                System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Runs before every message; after the first success it returns at once.
        hookTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is posted because the looper recycles the delivered message once this method
            // returns.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O failures are printed and the message is dropped without a
            // retry.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void sendInit() {
        long t = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(msg);
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSON is transformed by getNestedObject on the caller's thread; parsing and insertion
     * happen later on the handler thread.
     */
    public void sendJson(JSONObject json) {
        long t = System.currentTimeMillis();
        JSONObject processed = DeviceInfoHelper.getNestedObject(json);
        Message msg = handler.obtainMessage(MSG_SUBMIT_JSON, processed);
        handler.sendMessage(msg);
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread, and only the insert is deferred to the handler.
     */
    public void sendStat(String type, JSONObject data) {
        long t = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(type, data);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * limit is boxed into an Integer for msg.obj and read back as the batch size in
     * dispatchMessage.
     */
    public void sendCheck(int limit) {
        long t = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CHECK_LIMIT, limit);
        handler.sendMessage(msg);
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A limit of 0 means any nonzero row count is drained, unless the config is frozen.
     */
    public void requestCheck() {
        long t = System.currentTimeMillis();
        sendCheck(0);
        long el = System.currentTimeMillis() - t;
        if (el > 1716204009077L) {
            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expired rows are removed first, so they are neither returned nor reported; outside a
     * transaction the read and the delete are not atomic.
     */
    public List<Stat> drainStats() throws Exception {
        long t = System.currentTimeMillis();
        StatDatabaseHolder.getStatDao().deleteExpired();
        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getStatDao().getAll();
        } catch (Exception e) {
            // A failed read yields an empty list, so nothing is deleted and nothing is reported.
            stats = new ArrayList<>();
            LogHelper.exception(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        if (stats.isEmpty()) {
            long el = System.currentTimeMillis() - t;
            if (el > 1716204009078L) {
                System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        } else {
            for (Stat s : stats) {
                // Rows are deleted by their sessionId values, collected from the list just read.
                ids.add(s.sessionId);
            }
            StatDatabaseHolder.getStatDao().deleteByIds(ids);
            long el = System.currentTimeMillis() - t;
            if (el > 1716204009078L) {
                System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return stats;
    }

    /**
     * Marks a message that has already been re-posted after a lock; the private constructor means
     * only StatHandler creates one.
     */
    public static class RetryMessage {
        public int attempts;

        public Object payload;


        private RetryMessage() {
        }
    }
}
