/*
 * Turns a system broadcast into HomeKeyListener callbacks, based on the broadcast's reason extra.
 * The constructor stores a Context and builds a filter with one action. register and unregister
 * attach and detach the receiver on that same context, and setListener can be called at any time
 * because each broadcast reads the listener field afresh. One reason value calls onHomePressed,
 * limited to one call per 500 ms, and another calls onRecentAppsPressed with no such limit.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HomeKeyReceiver {

    private Context context;
    private HomeKeyListener listener;
    private IntentFilter intentFilter = null;

    private static final String BROADCAST_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String REASON_EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HOME_REASON_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Time of the last delivered home press in SystemClock.elapsedRealtime() milliseconds, or
        // -1 before the first; it lives in the receiver, so it survives unregister/register
        // cycles.
        private long lastPressTime = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports every broadcast to SensorsData before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String reason = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty reason extra ends handling with no callback.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reason)) {
                    // ignore repeated events within 500 ms
                    if (lastPressTime != -1) {
                        // Measured from the last delivered press: presses at 10,000, 10,300 and
                        // 10,600 ms fire, drop (300 < 500) and fire (600), since a dropped press
                        // does not update the timestamp.
                        long delta = android.os.SystemClock.elapsedRealtime() - lastPressTime;
                        if (delta < 500) {
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onHomePressed();
                    }
                    // Updated even when no listener is set, so the 500 ms window still applies
                    // once one is added.
                    lastPressTime = android.os.SystemClock.elapsedRealtime();
                } else if (reason.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (listener != null) {
                        listener.onRecentAppsPressed();
                    }
                }
            }
        }
    };

    public HomeKeyReceiver(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException if the receiver is not currently
     * registered, so calls must pair with a prior register.
     */
    public void unregister() {
        if (context != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            context.unregisterReceiver(receiver);
        }
    }

    public void register() {
        if (context != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }


}
