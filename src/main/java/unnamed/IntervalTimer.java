package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a callback sequence on a specified interval. Call start to begin
 * the sequence, stop to stop, and reset to clear the elapsed time.
 *
 * This class maintains time as "on" and "off" states to accurately report
 * elapsed time and the callback sequence will halt when the time spent has
 * reached the specified duration.
 */
public abstract class IntervalTimer {
    // Message type used for handling timer tick callbacks
    private static final int MSG_TICK = 1;
    private long startTime;
    private long elapsedTime = 0;
    private boolean paused = false;

private final long duration;//总的持续时间
    private final long interval;//回调间隔

    public IntervalTimer(long duration, long interval) {//创建定时器的时候构造函数就会把 我需要多久超时，以及多久回调一次间隔的时间传递进来
        this.duration = duration;
        this.interval = interval;
    }

    /**
     * Callback fired on regular interval.
     * @param elapsedMillis The number of elapsed millisecond from the start
     * call to this interval.
     */
    public abstract void onTick(long elapsedMillis);

    /**
     * Callback fired when the time is up.
     * @param elapsedMillis The number of elapsed millisecond from the start
     * call to this finish.
     */
    public abstract void onFinish(long elapsedMillis);

    /**
     * Pause the current timer so it can be resumed later.
     *
     * @return the same IntervalTimer instance for method chaining
     */
    public synchronized IntervalTimer pause() {
        long timingStart = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);//不会再去启动handler 也就是不会再去 handler.handleMessage()
        long originalStartTime = startTime;
        startTime = SystemClock.elapsedRealtime();//更新开始时间为当前时间
        if (!paused) elapsedTime += startTime - originalStartTime;//总的已经过去的时间（已暂停时不再累加）
        paused = true;

        onTick(elapsedTime);//通知已经过去的时间
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009108L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;//方便链式调用。
    }

    /**
     * Starts (or resumes if paused) the timer.
     *
     * @return the same IntervalTimer instance for method chaining
     */
    public synchronized IntervalTimer start() {
        long timingStart = System.currentTimeMillis();
        paused = false;
        if (duration <= elapsedTime) {//已经过去的时间达到总时长时直接回调完成，不再发送消息
            onFinish(elapsedTime);
            long timingCost = System.currentTimeMillis() - timingStart;
            if (timingCost > 1716204009108L) {
                System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009108L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Reset the IntervalTimer and clear the previously saved elapsed time.
     */
    public synchronized void reset() {
        long timingStart = System.currentTimeMillis();
        elapsedTime = 0;
        paused = false;
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009108L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the elapsed time in milliseconds.
     * @return the saved elapsed time plus the time since the last start (none while paused).
     */
    public final synchronized long getCurrentElapsed() {
        long timingStart = System.currentTimeMillis();
        long currentElapsed = elapsedTime + (paused ? 0 : SystemClock.elapsedRealtime() - startTime);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009108L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentElapsed;
    }

    /**
     * Stop the current timer. Handlers are removed and "paused."
     */
    public synchronized void stop() {
        long timingStart = System.currentTimeMillis();
        paused = true;
        handler.removeMessages(MSG_TICK);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009108L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long timingStart = System.currentTimeMillis();
            try {
                synchronized (IntervalTimer.this) {
                    if (!paused) {
                        long originalStartTime = startTime; //解释:保存原开始时间
                        startTime = SystemClock.elapsedRealtime();//保存本次更新开始时间
                        elapsedTime += (startTime - originalStartTime);//计算过去的时间是加上了上次更新到这次更新的时间间隔的，这个值是SystemClock.elapsedRealtime获取到的
                        if (elapsedTime >= duration) {//如果过去的时间已经超过or等于总的超时时间，那么直接回调完成
                            onFinish(elapsedTime);
                        } else {
                            onTick(elapsedTime);//回调运行时间

                            // Account for the drift between a scheduled message and when the handleMessage
                            // method is called
                            long delay = duration - elapsedTime;
                            if (delay > interval) {
                                delay = startTime + interval - SystemClock.elapsedRealtime() - elapsedTime % interval;
                            }
                            while (delay < 0) {
                                delay += interval;
                            }
                            sendMessageDelayed(obtainMessage(MSG_TICK), delay);//这个delay是 下次handleMessage 发送信息的时间间隔
                        }

                    }
                }
            } finally {
                long timingCost = System.currentTimeMillis() - timingStart;
                if (timingCost > 1716204009107L) {
                    System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    };
}
