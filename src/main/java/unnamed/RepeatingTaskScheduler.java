/*
 * Runs a Runnable repeatedly on a Handler. Before the first ever run it waits delay, and between
 * later runs it waits interval. A PreferenceStore flag records that the first run has happened, so
 * after a restart the schedule begins with interval. schedule stores the task and timings and
 * calls postNext, which queues MSG_SCHEDULE or MSG_RESCHEDULE; each tick runs the task and posts
 * the next one. The active flag lets postNext post only once until cancel re-arms it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class RepeatingTaskScheduler {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the scheduler
     * must be created on a thread with a Looper.
     */
    private Handler handler = new TaskHandler();
    private static final int MSG_SCHEDULE = 1; // 调度任务
    private static final int MSG_CANCEL = 0;
    private static final int MSG_TICK = 3; // 循环任务
    private static final int MSG_RESCHEDULE = 2; // 任务重新调度
    private long interval, delay; // 时间间隔

    private boolean started, active;

    private Runnable task; // 任务

    private PreferenceStore store = new PreferenceStore(
            SdkCore.getAppContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public RepeatingTaskScheduler() {
        // This flag is loaded from storage, so "started" survives process restarts.
        started = store.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false);
        active = true; // 默认是处于激活状态，允许被执行
    }

    public class TaskHandler extends Handler {

        private TaskHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CANCEL:
                    // Removing pending ticks before posting keeps a single tick chain alive.
                    removeMessages(MSG_TICK); // 移除上一次的所有Tick数据
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;

                case MSG_SCHEDULE:
                    Message tick = Message.obtain();
                    tick.what = MSG_TICK;
                    // arg1 carries the delay so a tick can recognise itself as the first one. For
                    // example, delay 5000 gives arg1 5000, which matches. Later ticks come from
                    // sendEmptyMessageDelayed with arg1 0.
                    tick.arg1 = (int) delay;
                    sendMessageDelayed(tick, delay);
                    break;

                case MSG_RESCHEDULE:
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;

                case MSG_TICK:
                    // The task runs on the handler's looper thread.
                    task.run();
                    if (msg.arg1 == delay) {
                        markStarted();
                    }
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                default:
                    break;
            }
        }
    }

    private void markStarted() {
        started = true;
        store.storeBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogHelper.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void run() {
        // The task runs immediately on the caller's thread and pending ticks are dropped. Nothing
        // is re-posted, so repetition stops until postNext is called again.
        cancel();
        task.run();
        if (!started) {
            markStarted();
        }

    }

    public void cancel() {
        handler.removeMessages(MSG_TICK);
        LogHelper.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This re-arms postNext so the next call can post again.
        active = true;
    }

    /**
     * If this is called again without cancel, it only updates the task and timings, and existing
     * ticks use the new interval when they re-post.
     */
    public void schedule(Runnable task, long delay, long interval) {
        this.task = task;
        this.delay = delay;
        this.interval = interval;
        postNext();
    }

    public void postNext() {
        if (active) {
            if (!started) {
                handler.sendEmptyMessage(MSG_SCHEDULE);
            } else {
                handler.sendEmptyMessage(MSG_RESCHEDULE);
            }
        }
        LogHelper.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // After one post, further postNext calls do nothing until cancel sets active back to true.
        active = false;
    }

}
