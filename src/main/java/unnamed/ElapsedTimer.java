/*
 * Stores timestamps from SystemClock.elapsedRealtime in separate fields, one per record method,
 * and its getters return the difference between fixed pairs of those fields, clamped at zero.
 * Fields start at 0, so a getter whose pair was never recorded returns either 0 or the full time
 * since boot. Nothing enforces an order of calls; recording again overwrites the earlier value,
 * and getters only read fields. The offset value is stored and returned as given and is not used
 * in any span. The instance has no locking, so record and get calls from different threads can see
 * stale values.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedTimer {
    /**
     * All times are milliseconds since boot, sleep included, so spans stay correct if the wall
     * clock changes.
     */
    private long beginTime, finishTime, startTime, firstTime, latestTime, lastTime, markTime, sampleTime, pausedTime,
            spanTime, stopTime, tickTime, resumeTime, pauseTime, doneTime, endTime, restartTime, snapTime, offset;

    /**
     * Prints the time spent between the two timestamps when it exceeds the threshold.
     */
    private static void logIfSlow(long start, long end) {
        long l = end - start;
        if (l > 1716204010047L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordMark() {

        long time = System.currentTimeMillis();
        // Overwrites any earlier mark; getDoneSpan measures from this value.
        markTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordSnap() {

        long time = System.currentTimeMillis();
        snapTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    /**
     * Span from recordStart to recordStop, for example start 1000 and stop 1500 give 500; a stop
     * earlier than the start, or a stop never recorded (0), gives 0.
     */
    public long getElapsed() {
        long time = System.currentTimeMillis();
        long result = Math.max(0L, stopTime - startTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    /**
     * Later calls move the start point of getElapsed.
     */
    public void recordStart() {
        long time = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordEnd() {

        long time = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordBegin() {
        long time = System.currentTimeMillis();
        beginTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordTick() {

        long time = System.currentTimeMillis();
        tickTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordRestart() {

        long t0 = System.currentTimeMillis();
        restartTime = SystemClock.elapsedRealtime();
        logIfSlow(t0, System.currentTimeMillis());
    }

    /**
     * Span from recordBegin to recordSnap, clamped to zero.
     */
    public long getSnapSpan() {

        long time = System.currentTimeMillis();
        long result = Math.max(0, snapTime - beginTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    /**
     * Span from recordDone to recordRestart, clamped to zero.
     */
    public long getRestartSpan() {

        long time = System.currentTimeMillis();
        long result = Math.max(0, restartTime - doneTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordStop() {

        long time = System.currentTimeMillis();
        stopTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordResume() {

        long time = System.currentTimeMillis();
        resumeTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void setOffset(long offset) {

        long time = System.currentTimeMillis();
        this.offset = offset;
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordSpan() {

        long time = System.currentTimeMillis();
        spanTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public long getMark() {

        long time = System.currentTimeMillis();
        long result = markTime;
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    /**
     * Span from recordFirst to recordFinish, clamped to zero.
     */
    public long getFinishSpan() {

        long time = System.currentTimeMillis();
        long result = Math.max(0, finishTime - firstTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordPaused() {

        long time = System.currentTimeMillis();
        pausedTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    /**
     * Span from recordLast to recordSpan, clamped to zero.
     */
    public long getSpanTime() {

        long time = System.currentTimeMillis();
        long result = Math.max(0, spanTime - lastTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordPause() {

        long time = System.currentTimeMillis();
        pauseTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordSample() {

        long time = System.currentTimeMillis();
        sampleTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    public void recordFirst() {

        long time = System.currentTimeMillis();
        firstTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    /**
     * Span from recordTick to recordResume, clamped to zero.
     */
    public long getResumeSpan() {

        long time = System.currentTimeMillis();
        long result = Math.max(0, resumeTime - tickTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordLast() {

        long time = System.currentTimeMillis();
        lastTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    /**
     * Uses the sample time when it falls after the mark and otherwise falls back to the paused
     * time; for example mark 2000 with no sample (0) gives -2000, so paused 2600 is used and the
     * result is 600; if both are before the mark the result is 0.
     */
    public long getDoneSpan() {
        long time = System.currentTimeMillis();
        long elapsedTime = sampleTime - markTime;
        if (elapsedTime <= 0) elapsedTime = pausedTime - markTime;
        long result = Math.max(0L, elapsedTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public long getOffset() {
        long time = System.currentTimeMillis();
        long result = offset;
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    /**
     * A sample time of 0 means recordSample was never called, and the paused time is returned
     * instead, matching the fallback in getDoneSpan.
     */
    public long getSample() {
        long time = System.currentTimeMillis();
        long result = sampleTime != 0 ? sampleTime : pausedTime;
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordDone() {

        long time = System.currentTimeMillis();
        doneTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

    /**
     * Span from recordPause to recordEnd, clamped to zero.
     */
    public long getEndSpan() {
        long time = System.currentTimeMillis();
        long result = Math.max(0, endTime - pauseTime);
        logIfSlow(time, System.currentTimeMillis());
        return result;
    }

    public void recordFinish() {

        long time = System.currentTimeMillis();
        finishTime = SystemClock.elapsedRealtime();
        logIfSlow(time, System.currentTimeMillis());
    }

}
