/*
 * Collects device details and sends analytics events and JSON requests through EventSender,
 * merging a persisted JSON config into each event. A single instance comes from InstanceHolder,
 * and its constructor or init() fills the channel ID and a frozen device-info map. Every public
 * track or send call goes through dispatchRequest, which routes it by action. While
 * PrivacyPolicyManager reports agreement, requests are parked in pendingEvents, and init(false)
 * later replays them in order. The JsonConfigStore is shared state guarded by locking the store
 * around each read or read-modify-write, and the pending list is guarded by its own lock.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUploader {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Persisted JSON config that is folded into every event; it also serves as the lock for all
     * config reads and writes.
     */
    private final JsonConfigStore store;
    /**
     * Supplies the saved date string that isSameDate compares against today's formatted date.
     */
    private final ValueStore dateSource;
    /**
     * Created on the first enqueue and stays null until then, so init checks for null before
     * replaying.
     */
    private List<QueuedEvent> pendingEvents;
    /**
     * Android ID read from the app context; it stays null until the constructor or init sets it,
     * and collectDeviceInfo adds it only when non-empty.
     */
    private String channel = null;
    /**
     * Unmodifiable map built by collectDeviceInfo; it stays null until the constructor or
     * init(false) collects it, and the event path of dispatchRequest copies it.
     */
    private Map<String, Object> deviceInfo;
    private SimpleDateFormat dateFormat;

    private DataUploader() {
        // channel is assigned before collectDeviceInfo runs because that method reads channel;
        // reversing the two lines would leave the ID out of the map.
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            channel = DeviceInfo2.getAndroidId(SdkCore.getAppContext());
            deviceInfo = collectDeviceInfo();
        }
        store = new JsonConfigStore();
        dateSource = new ValueStore();
    }

    /**
     * Stores a request whose action, event type and payload are kept, but never its listeners, so
     * a replayed request runs with no success or error callback.
     */
    private void enqueue(String name, String type, JSONObject payload) {
        long s = System.currentTimeMillis();
        // The list is created lazily; only the add itself runs under the list's lock.
        if (pendingEvents == null)
            pendingEvents = new ArrayList<>();
        try {
            synchronized (pendingEvents) {
                pendingEvents.add(new QueuedEvent(name, type, payload));
            }
        } finally {
            // The finally block measures how long the call took and prints the elapsed
            // milliseconds only when it exceeds the fixed threshold; most methods here wrap their
            // work the same way.
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void track(String name) {
        long s = System.currentTimeMillis();
        // Sends an event with an empty payload, so only device info, stored config and the
        // computed flags reach EventSender.
        dispatch(StringDecoder.decode(new byte[] {}, new byte[] {}), name, new JSONObject());

        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public JSONObject getData() {
        long s = System.currentTimeMillis();
        try {
            // Locking on store keeps this read from interleaving with removeKey, clear or
            // mergeData while they rewrite the config.
            synchronized (store) {
                return store.getConfig();
            }
        } finally {
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void removeKey(String key) {
        long s = System.currentTimeMillis();
        // The read, remove and save happen under one lock, so a concurrent mergeData cannot save
        // an older copy over this removal.
        synchronized (store) {
            try {
                JSONObject cfg = store.getConfig();
                cfg.remove(key);
                store.saveConfig(cfg);
            } finally {
                long e = System.currentTimeMillis();
                if (e - s > 1716204009526L) {
                    System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    public void clear() {
        long s = System.currentTimeMillis();
        synchronized (store) {
            try {
                // Replaces the whole persisted config with an empty object, so later events carry
                // no stored keys.
                store.saveConfig(new JSONObject());
            } finally {
                long e = System.currentTimeMillis();
                if (e - s > 1716204009526L) {
                    System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    public void trackWithData(String name, JSONObject payload) {
        long s = System.currentTimeMillis();
        dispatch(StringDecoder.decode(new byte[] {}, new byte[] {}), name, payload);

        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void mergeData(JSONObject payload) {
        long s = System.currentTimeMillis();
        // A null payload returns at once and leaves the stored config untouched.
        if (payload == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        synchronized (store) {
            try {
                JSONObject cfg = store.getConfig();
                // ReportHelper.mergeIgnoreCase combines the payload with the stored object, and
                // that stored object is what gets saved next.
                ReportHelper.mergeIgnoreCase(payload, cfg);
                store.saveConfig(cfg);
            } finally {
                long e = System.currentTimeMillis();
                if (e - s > 1716204009526L) {
                    System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    public void init(boolean isUserDenied) {
        long s = System.currentTimeMillis();
        try {
            // When the user denies, nothing is collected and queued events stay in the list.
            if (!isUserDenied) {
                channel = DeviceInfo2.getAndroidId(SdkCore.getAppContext());
                deviceInfo = collectDeviceInfo();
                if (pendingEvents != null) {
                    // Events are replayed in the order they were queued through dispatch, and the
                    // list is then cleared, so each is sent at most once per init.
                    synchronized (pendingEvents) {
                        // Replay everything that was queued before this point
                        for (QueuedEvent ev : pendingEvents) {
                            dispatch(ev.name, ev.type, ev.payload);
                        }
                        pendingEvents.clear();
                    }
                }
            }
        } finally {
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void trackWithCallback(JSONObject payload, Callbacks.SuccessListener<JSONObject> ok, Callbacks.ErrorListener fail) {
        long s = System.currentTimeMillis();
        // Passes a null event type together with the listeners; dispatchRequest only uses the
        // listeners on its POST or GET branches.
        dispatchRequest(StringDecoder.decode(new byte[] {}, new byte[] {}), null, payload, ok, fail);

        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void sendData(JSONObject payload) {
        long s = System.currentTimeMillis();
        // Goes through the event path with a null event type, like track but with the caller's
        // payload.
        dispatch(StringDecoder.decode(new byte[] {}, new byte[] {}), null, payload);

        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static DataUploader getInstance() {
        long s = System.currentTimeMillis();
        DataUploader res = InstanceHolder.getInstance();
        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    public static class InstanceHolder {
        /**
         * The JVM runs this initializer once, on first use of InstanceHolder, so the constructor's
         * privacy check happens at that first getInstance call.
         */
        private static final DataUploader INSTANCE = new DataUploader();

        private InstanceHolder() {
        }

        public static DataUploader getInstance() {
            long s = System.currentTimeMillis();
            DataUploader res = INSTANCE;
            long e = System.currentTimeMillis();
            if (e - s > 1716204009525L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return res;
        }
    }

    private void dispatch(String action, String type, JSONObject body) {
        long s = System.currentTimeMillis();
        dispatchRequest(action, type, body, null, null);
        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void dispatchRequest(String action, String type, JSONObject body, Callbacks.SuccessListener<JSONObject> ok, Callbacks.ErrorListener fail) {
        long s = System.currentTimeMillis();
        try {
            // While this returns true, every request is parked. For example, track during that
            // time lands in pendingEvents, and a later init(false) sends it.
            if (PrivacyPolicyManager.getInstance().isAgreed()) {
                // Held back until init() replays the queue
                enqueue(action, type, body);
                return;
            }
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(action)) {
                // The event object is built in layers: device info first, then the stored config
                // (read under the store lock), then the caller's body.
                JSONObject mix = new JSONObject(deviceInfo);
                synchronized (store) {
                    JSONObject base = store.getConfig();
                    ReportHelper.copyAll(base, mix);
                }
                ReportHelper.copyAll(body, mix);
                String net = NetworkTypeHelper.describeNetworkType(SdkCore.getAppContext());
                // Records both a boolean for whether the network description matches one fixed
                // value and the description string itself.
                mix.put(StringDecoder.decode(new byte[] {}, new byte[] {}), net.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
                mix.put(StringDecoder.decode(new byte[] {}, new byte[] {}), net);
                long now = System.currentTimeMillis();
                mix.put(StringDecoder.decode(new byte[] {}, new byte[] {}), isSameDate(now));
                // When the merged object already has this key and device info also holds its
                // counterpart, the device-info value is written into the event.
                if (mix.has(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        && deviceInfo
                        .containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    mix.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            deviceInfo.get(StringDecoder.decode(new byte[] {}, new byte[] {})));
                }
                EventSender.getInstance().sendEvent(type, mix);
            } else {
                // Non-event actions send a copy of the body without device info or stored config;
                // an action matching neither branch sends nothing.
                JSONObject copy = new JSONObject();
                ReportHelper.copyAll(body, copy);
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(action)) {
                    EventSender.getInstance().postJson(copy, ok, fail);
                } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(action)) {
                    EventSender.getInstance().getJson(copy, ok, fail);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } finally {
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    private Map<String, Object> collectDeviceInfo() {
        long s = System.currentTimeMillis();
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            AppConfig2 ac = ModuleRegistry.getModule(AppConfig2.class);
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ac.getSDKVersionName());
            // The SDK version code is stored under two separate keys; if the module lookup throws,
            // all three SDK entries are skipped.
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ac.getSDKVersionCode());
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ac.getSDKVersionCode());
        } catch (Exception ignore) {
        }
        data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(new byte[] {}, new byte[] {}));
        data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ReportHelper.getBrand());
        String model = Build.MODEL;
        // An empty or null model falls back to a fixed value; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(model)) {
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), model.trim());
        }
        try {
            // If the package lookup fails, the app version entry is left out and the failure is
            // logged.
            PackageInfo pi = SdkCore.getAppContext().getPackageManager().getPackageInfo(SdkCore.getAppContext().getPackageName(), 0);
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pi.versionName);
        } catch (Exception e) {
            LogHelper.error(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogHelper.exception(TAG, e);
        }
        DisplayMetrics dm = SdkCore.getAppContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) SdkCore.getAppContext().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Display display = wm.getDefaultDisplay();
            int orientation = display.getRotation();
            // On API 17 and later, getRealSize replaces the metrics size with the full display
            // size. For example, metrics of 1080x2200 become 1080x2340.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // The rotation decides which dimension ReportHelper reports as width and which as
            // height.
            int w = ReportHelper.selectByMode2(orientation, width, height);
            int h = ReportHelper.selectByMode(orientation, width, height);
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), w);
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), h);
        } catch (Exception e) {
            // On any failure above, the values stored are the metrics width and height, or the
            // real size if it had already been read.
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), width);
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), height);
        }
        if (!TextUtils.isEmpty(channel)) {
            data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channel);
        }
        // The map is wrapped as unmodifiable before it is stored in deviceInfo.
        Map<String, Object> map = Collections.unmodifiableMap(data);
        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return map;
    }

    private boolean isSameDate(long ts) {
        long s = System.currentTimeMillis();
        String saved = dateSource.getStoredValue();
        // With no saved date, the result is true.
        if (TextUtils.isEmpty(saved)) {
            long e = System.currentTimeMillis();
            if (e - s > 1716204009526L) {
                System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        // The formatter is built once with the default locale and reused by later calls.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault());
        }
        // True only when the saved string equals the current timestamp formatted with that
        // pattern.
        boolean eq = saved.equals(dateFormat.format(ts));
        long e = System.currentTimeMillis();
        if (e - s > 1716204009526L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return eq;
    }

    public interface Constants {
        String KEY_ONE = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_TWO = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_THREE = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Inner class, so each instance holds a reference to the uploader. name carries the dispatch
     * action, and type the event type handed to EventSender.
     */
    public class QueuedEvent {
        public String name;
        public String type;
        public JSONObject payload;

        public QueuedEvent(String n, String t, JSONObject p) {
            this.name = n;
            this.type = t;
            this.payload = p;
        }
    }
}
