/*
 * Converts a batch of Stat records into a single JSON payload and passes it to an EventSink. The
 * elapsed-realtime start, captured once at construction, goes to StatUtils.buildStatsJson along
 * with every batch. A null or empty list is dropped before any JSON is built. A null result from
 * buildStatsJson also means nothing is sent.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {
    private final EventSink statSender;
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime(). This clock keeps counting in
     * deep sleep and is not moved by wall-clock changes.
     */
    private final long startRealtime;

    public StatReporter(EventSink eventSink) {
        this.statSender = eventSink;
        this.startRealtime = SystemClock.elapsedRealtime();
    }

    public void reportStats(List<Stat> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns early, so StatUtils is never invoked for an absent or empty batch.
        if (list == null || list.isEmpty()) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1716204009078L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        JSONObject buildStatsJson = StatUtils.buildStatsJson(list, this.startRealtime);
        if (buildStatsJson == null) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1716204009078L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        // Exactly one request is sent per non-empty batch that builds successfully.
        this.statSender.sendRequest(buildStatsJson);
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1716204009078L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
