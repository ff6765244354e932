/*
 * Extends IntervalTimer so that one countdown runs again and again, either a fixed number of times
 * or without end. Each time the base timer finishes, onFinish restarts it through reset and then
 * start and reports the count still left through updateRemainingCount, which subclasses may
 * override along with onTick. The running flag makes start do nothing while a run is active;
 * pause, reset, stop and markStopped clear it. start, pause, reset and stop are final and
 * synchronized on the instance.
 */
package unnamed;

/**
 * 按指定次数重复运行的计时器
 */
public class RepeatTimer extends IntervalTimer{
    /**
     * A count equal to Integer.MAX_VALUE is never decremented by onFinish, so the timer repeats
     * until stopped from outside.
     */
    public static final int INFINITE = Integer.MAX_VALUE;

    /**
     * Runs still left, counting the current one: with cnt 3 the first finish leaves 2 and
     * restarts, the second leaves 1 and restarts, the third leaves 0 and stops, so three runs in
     * all; a cnt of 0 or below also stops after the first run.
     */
    private int remainingCount;
    /**
     * Set by start and cleared by pause, reset, stop and markStopped; onFinish leaves it set,
     * which is why restarting goes through reset.
     */
    private boolean running;

    /**
     * Repeats without end because the count defaults to INFINITE.
     */
    public RepeatTimer(long durationMillis, long intervalMillis) {
        this(durationMillis, intervalMillis, INFINITE);
    }

    /**
     * running starts false, so the first start call passes through to IntervalTimer.start.
     */
    public RepeatTimer(long totalTimeInMs, long intervalInMs, int cnt) {
        super(totalTimeInMs, intervalInMs);
        remainingCount = cnt;
        running = false;
    }

    @Override
    public void onTick(long remainingTime) {
        long __startTime = System.currentTimeMillis();
        try {
        // 计时进行时不做任何事
        // 子类可根据需要重写该方法，实现特定的功能
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    @Override
    public final void onFinish(long remainingTime) {
        long __startTime = System.currentTimeMillis();
        try {
        // Checked before any decrement, so an INFINITE count is reported unchanged after every
        // run.
        if (remainingCount == INFINITE) {
            // 无限重复，重置计时器
            resetAndStart();
            // 更新剩余重复次数
            updateRemainingCount(INFINITE);
        } else {
            // 有限次数重复，递减剩余重复次数
            remainingCount--;
            if (remainingCount > 0) {
                // 重置计时器，开始下一次计时
                resetAndStart();
                // 更新剩余重复次数
                updateRemainingCount(remainingCount);
            } else {
                // 已达到指定的重复次数，不再重复
                updateRemainingCount(0); // 通知剩余完成情况
                // Only clears the flag; the base timer is not stopped, and a later start would
                // begin a new run while remainingCount stays at 0.
                markStopped();
            }
        }
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 重置计时器并开始计时
     */
    private void resetAndStart() {
        long __startTime = System.currentTimeMillis();
        try {
        // reset must come first: it clears running, otherwise start would see the flag still set
        // from the finished run and return without restarting.
        reset();
        start();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * 剩余重复次数变化时调用，供子类重写
     *
     * @param remainingCount 更新的重复次数数量
     */
    public void updateRemainingCount(int remainingCount) {
        long __startTime = System.currentTimeMillis();
        try {
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    @Override
    public final synchronized IntervalTimer start() {
        long __startTime = System.currentTimeMillis();
        try {
        // A second start while a run is active returns this without touching the base timer, so
        // repeated calls cannot start overlapping runs.
        if (running) {
            return this;
        }
        running = true;
        return super.start();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    @Override
    public final synchronized IntervalTimer pause() {
        long __startTime = System.currentTimeMillis();
        try {
        // Clearing the flag lets a later start or resume pass the running check again.
        running = false;
        return super.pause();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    public void resume() {
        long __startTime = System.currentTimeMillis();
        try {
        // Goes through start, so it does nothing while a run is already active.
        start();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    @Override
    public final synchronized void reset() {
        long __startTime = System.currentTimeMillis();
        try {
        super.reset();
        running = false;
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    /**
     * Does not call stop or pause on IntervalTimer; it only lets the next start call go through.
     */
    public void markStopped() {
        long __startTime = System.currentTimeMillis();
        try {
        running = false;
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    public void stopTimer() {
        long __startTime = System.currentTimeMillis();
        try {
        // Pauses rather than stops, so the run can be continued with resume.
        pause();
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }

    @Override
    public final synchronized void stop() {
        long __startTime = System.currentTimeMillis();
        try {
        // The base timer is stopped first and only then is the flag cleared, so start is not
        // allowed through until after IntervalTimer.stop has completed.
        super.stop();
        running = false;
        } finally {
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716204009108L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
        }
    }
}
