/*
 * Schedules one-shot and repeating alarms through the platform AlarmManager, keyed by an int id,
 * and turns their firings into AlarmListener calls. Each alarm is a broadcast PendingIntent for
 * the scheduler's action that carries the id as an extra. The inner AlarmReceiver, registered in
 * the constructor, reads that id back and looks up the matching AlarmEntry in the shared
 * SparseArray. setOneShot and setRepeating add entries, cancel removes them, and the receiver
 * drops fired one-shot entries and re-arms repeating ones on API 23 and above.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Has the same value as the -1 default the receiver uses for a missing id extra, so an alarm
     * set under id -1 cannot be told apart from a broadcast without one.
     */
    public final static int INVALID_ID = -1;

    /**
     * Extra key under which setRepeating and setOneShot write the alarm id into the broadcast
     * intent.
     */
    private static final String EXTRA_ALARM_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;

    private AlarmReceiver receiver = null;

    /**
     * Live alarms by id; an id has at most one entry because put replaces the old one, and the
     * entry holds the PendingIntent needed to cancel or re-arm it.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<AlarmEntry>();

    private Context context;

    private String action;

    /**
     * action must be assigned before registerReceiver runs because the filter is built from it;
     * registering here means broadcasts reach this instance as soon as it exists.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * Static accessors the inner AlarmReceiver uses to reach the outer instance's fields; they
     * return the live objects, not copies.
     */
    public static SparseArray getAlarms(AlarmScheduler scheduler) {
        final long startTime = System.currentTimeMillis();
        SparseArray<AlarmEntry> alarms = scheduler.alarms;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return alarms;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler scheduler) {
        final long startTime = System.currentTimeMillis();
        AlarmManager alarmManager = scheduler.alarmManager;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return alarmManager;
    }

    public static String getAction(AlarmScheduler scheduler) {
        final long startTime = System.currentTimeMillis();
        String action = scheduler.action;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return action;
    }

    /**
     * The filter holds the same action written into every alarm intent, so the alarms built by
     * setRepeating and setOneShot are delivered to this receiver, which is registered through
     * AppHelper.
     */
    private void registerReceiver() {
        final long startTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        AppHelper.registerReceiverNotExported(context, receiver, filter);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Arms alarm id to fire delay milliseconds from now by wall-clock time and then roughly every
     * interval milliseconds, replacing any alarm already set under that id. A null listener throws
     * IllegalArgumentException before anything is scheduled. Any other exception is printed and
     * swallowed, and because the entry is stored only after the AlarmManager call, a failed call
     * for a new id leaves isScheduled false.
     */
    public void setRepeating(int id, long delay, long interval, boolean wakeup, AlarmListener listener) {
        final long startTime = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            // Same action plus request code id with FLAG_UPDATE_CURRENT makes rescheduling an id
            // reuse the existing PendingIntent with fresh extras, so the old alarm is replaced
            // rather than doubled; the PushAutoTrackHelper calls around getBroadcast receive the
            // same arguments it does.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Example: delay 5000 at wall time T gives triggerAt T + 5000; since the RTC clock is
            // used, changing the device clock shifts the firing.
            long triggerAt = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // API 23+ sets a single exact alarm allowed during idle, which the receiver re-arms
            // after each firing; API 19 to 22 sets a window starting at triggerAt whose length is
            // interval; older versions use the platform repeating alarm.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, pendingIntent);
            }
            // Keeps the type and interval alongside the PendingIntent so the receiver can re-arm
            // the alarm.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Unknown ids are ignored; otherwise the PendingIntent is cancelled and the entry dropped, so
     * isScheduled turns false.
     */
    public void cancel(int id) {
        final long startTime = System.currentTimeMillis();
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            alarms.remove(id);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Arms a single alarm delay milliseconds from now, with RTC_WAKEUP when wakeup is true and RTC
     * otherwise. Like setRepeating it rejects a null listener, replaces an alarm with the same id
     * and stores the entry only if scheduling did not throw.
     */
    public void setOneShot(int id, long delay, boolean wakeup, AlarmListener listener) {
        final long startTime = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerAt = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // From API 19 the platform treats set as inexact, so delivery may come later than
            // triggerAt.
            alarmManager.set(type, triggerAt, pendingIntent);
            // Zero flags and interval mean nothing to re-arm; the receiver removes this entry when
            // it fires.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * True from a successful set call until cancel, or for a one-shot alarm until the receiver
     * handles its firing.
     */
    public boolean isScheduled(int id) {
        final long startTime = System.currentTimeMillis();
        final boolean scheduled = alarms.get(id) != null;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return scheduled;
    }

    /**
     * count is read once before the loop, and each stored PendingIntent is cancelled with
     * AlarmManager.
     */
    public void cancelAll() {
        final long startTime = System.currentTimeMillis();
        final long count = alarms.size();
        for (int i = 0; i < count; i++) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Inner receiver tied to its scheduler; each broadcast with the matching action and a known id
     * leads to one AlarmListener call.
     */
    public class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final long startTime = System.currentTimeMillis();

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts with another action are ignored, and an id with no entry triggers
            // nothing.
            if (getAction(AlarmScheduler.this).equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                AlarmEntry entry = (AlarmEntry) getAlarms(AlarmScheduler.this).get(id);
                if (entry != null) {
                    // A one-shot entry is removed before its listener runs, so the listener can
                    // schedule the same id again without the new entry being removed afterwards.
                    if (!entry.repeating) {
                        getAlarms(AlarmScheduler.this).remove(id);
                    } else {
                        // exact alarms fire once, so a repeating one is armed again here
                        try {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Next firing is interval after this delivery rather than after
                                // the last trigger time, so late deliveries push later ones back:
                                // interval 60000 delivered 2000 ms late means the next is due
                                // 62000 ms after the earlier trigger. Errors here are dropped and
                                // the listener still runs.
                                getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval, entry.intent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    entry.listener.onAlarm(id);
                }
            }
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Per-alarm record; being a non-static inner class, each instance also holds a reference to
     * its scheduler.
     */
    public class AlarmEntry {

        public PendingIntent intent;

        public AlarmListener listener;

        public boolean repeating;

        /**
         * Alarm type that setRepeating derived from wakeup; setOneShot stores 0.
         */
        public int flags;

        /**
         * Repeat period in milliseconds, 0 for one-shot alarms.
         */
        public long interval;

        public AlarmEntry(PendingIntent intent, AlarmListener listener,
                          boolean repeating, int flags, long interval) {
            this.intent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.flags = flags;
            this.interval = interval;
        }
    }

    public interface AlarmListener {
        /**
         * Receives the id the firing alarm was scheduled under.
         */
        void onAlarm(int Index);
    }
}
