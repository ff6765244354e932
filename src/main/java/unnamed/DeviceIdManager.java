/*
 * Keeps one device identifier and handles first-time and background lookups of it. On construction
 * it loads the cached id and two persisted flags from a PreferenceStore. requestDeviceId either
 * returns the cached id at once or starts an asynchronous lookup through OpenIdFetcher, when the
 * app config has a Shuzilm key, or through MiitHelper otherwise. First-time results go to
 * reportResult, which logs latency, tracks a one-time event and may set a persistent retry flag,
 * and to saveAndNotify, which stores the id, runs the caller's task and moves ConfigManager to
 * state 3. Background lookups (isRetry true) only overwrite the stored id.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdManager {

    /**
     * Lazily created singleton; volatile so that the double-checked locking in getInstance never
     * hands out a partly built object.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Cached id read from preferences at construction. A non-empty value sends requestDeviceId
     * straight to completion. First-time successes write the id to preferences but not to this
     * field; only background successes update it, through setDeviceId.
     */
    private String deviceId;
    private PreferenceStore prefsStore;
    /**
     * Static in-flight marker shared by all instances: -1 means no first-time lookup is running.
     * requestDeviceId sets it to elapsedRealtime when a lookup starts, and reportResult resets it
     * after computing latency.
     */
    public static long requestStartTime = -1;
    /**
     * Persisted. Once true, reportResult still logs and resets the marker but skips tracking, so
     * the event goes out at most once for the stored preferences.
     */
    private boolean resultReported;
    /**
     * Persisted. It is set only when the first tracked report carries code 500 while the network
     * is connected. Later requests then move to state 4 and a background lookup instead of a fresh
     * first-time lookup.
     */
    private boolean retryPending;
    /**
     * Makes startLoading run at most once per instance; nothing resets it.
     */
    private boolean loading = false;

    public DeviceIdManager(Context context) {
        this.prefsStore = new PreferenceStore(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        this.deviceId = this.prefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getBooleanWithDefault with false means missing keys leave both flags cleared on a fresh
        // install.
        this.resultReported = this.prefsStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.retryPending = this.prefsStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Only the context from the first successful call builds the instance; later contexts are
     * ignored. If the constructor throws, the Throwable is rethrown and instance stays null, so
     * the next call tries again.
     */
    public static DeviceIdManager getInstance(Context context) {
        long executionTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                try {
                    if (instance == null) {
                        instance = new DeviceIdManager(context);
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - executionTime;
                    if (cost > 1716204009410L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long cost = System.currentTimeMillis() - executionTime;
        if (cost > 1716204009411L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The three early exits are ordered: a cached id wins over the retry flag, which wins over an
     * in-flight check.
     */
    public void requestDeviceId(Context context, Runnable completionAction) {
        long executionTime = System.currentTimeMillis();
        // The completion action runs synchronously on the caller's thread through saveAndNotify,
        // then a one-time background refresh starts.
        if (!TextUtils.isEmpty(this.deviceId)) {
            LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.deviceId);
            saveAndNotify(this.deviceId, completionAction);
            startLoading(context);
            long duration = System.currentTimeMillis() - executionTime;
            if (duration > 1716204009411L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // On this path completionAction is never run. The caller is only reflected through the
        // state-4 change.
        if (this.retryPending) {
            LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ConfigManager.getInstance().scheduleStateChange(4);
            startLoading(context);
            long duration = System.currentTimeMillis() - executionTime;
            if (duration > 1716204009411L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A first-time lookup is already running, so this call is dropped and its completionAction
        // never runs. Only the first caller's task completes.
        if (requestStartTime != -1) {
            long duration = System.currentTimeMillis() - executionTime;
            if (duration > 1716204009411L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set before requestId so reportResult measures from here. A start of 10,000 ms and a
        // result at 10,350 ms gives a logged duration of 350.
        requestStartTime = SystemClock.elapsedRealtime();
        requestId(context, false, completionAction);
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoading(Context context) {
        long executionTime = System.currentTimeMillis();
        if (this.loading) {
            long duration = System.currentTimeMillis() - executionTime;
            if (duration > 1716204009411L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.loading = true;
        requestId(context, true, null);
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With isRetry false the callbacks report and complete the request. With isRetry true a
     * success only overwrites the stored id and a failure is ignored.
     */
    private void requestId(final Context context, final boolean isRetry, final Runnable completionTask) {
        long executionTime = System.currentTimeMillis();
        AdConfig2 config = SdkCore.getAppConfig();
        // Uses the configured id source when available, otherwise falls back to MiitHelper
        if (!isLimited() && config != null && !TextUtils.isEmpty(config.getShuzilmKey())) {
            new OpenIdFetcher(new OpenIdFetcher.OpenIdCallback() {
                @Override
                public void onFailure(int errorCode) {
                    long executionTime = System.currentTimeMillis();
                    // A first-time failure reports the code and schedules state 4 but never runs
                    // completionTask.
                    if (!isRetry) {
                        DeviceIdManager.notifyResult(DeviceIdManager.this, context, errorCode, "");
                        ConfigManager.getInstance().scheduleStateChange(4);
                    }
                    long cost = System.currentTimeMillis() - executionTime;
                    if (cost > 1716204009410L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(@NonNull String openId) {
                    long executionTime = System.currentTimeMillis();
                    // A background success writes the id to SdkCore, this object's field and
                    // preferences without reporting, running a task or changing state.
                    if (isRetry) {
                        SdkCore.storeString(openId);
                        DeviceIdManager.setDeviceId(DeviceIdManager.this, openId);
                        DeviceIdManager.getStore(DeviceIdManager.this).storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
                    } else {
                        // Reporting goes first so requestStartTime is reset before the caller's
                        // task runs.
                        DeviceIdManager.notifyResult(DeviceIdManager.this, context, 200, openId);
                        DeviceIdManager.completeWithId(DeviceIdManager.this, openId, completionTask);
                    }
                    long cost = System.currentTimeMillis() - executionTime;
                    if (cost > 1716204009409L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).init(context, config.getShuzilmKey());
        } else {
            // A null manufacturer is replaced with a default string; otherwise surrounding
            // whitespace is trimmed before the case-insensitive comparison.
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
            // For either matching manufacturer no lookup starts. A first-time request reports code
            // 1008611 directly and schedules state 4, while a background request just returns.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                if (!isRetry) {
                    reportResult(context, 1008611, "");
                    ConfigManager.getInstance().scheduleStateChange(4);
                }
                long duration = System.currentTimeMillis() - executionTime;
                if (duration > 1716204009411L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // This MiitHelper path mirrors the OpenIdFetcher callbacks: same success and failure
            // handling for both isRetry values.
            new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onIdSuccess(@NonNull String s) {
                    long executionTime = System.currentTimeMillis();
                    if (isRetry) {
                        SdkCore.storeString(s);
                        DeviceIdManager.setDeviceId(DeviceIdManager.this, s);
                        DeviceIdManager.getStore(DeviceIdManager.this).storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    } else {
                        DeviceIdManager.notifyResult(DeviceIdManager.this, context, 200, s);
                        DeviceIdManager.completeWithId(DeviceIdManager.this, s, completionTask);
                    }
                    long cost = System.currentTimeMillis() - executionTime;
                    if (cost > 1716204009410L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onIdFailure(int errorCode) {
                    long executionTime = System.currentTimeMillis();
                    if (!isRetry) {
                        DeviceIdManager.notifyResult(DeviceIdManager.this, context, errorCode, "");
                        ConfigManager.getInstance().scheduleStateChange(4);
                    }
                    long cost = System.currentTimeMillis() - executionTime;
                    if (cost > 1716204009410L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).requestIds(context);
        }

        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Latency is elapsedRealtime minus requestStartTime, read before the marker is reset.
     */
    private void reportResult(Context context, int errorCode, String deviceId) {
        long executionTime = System.currentTimeMillis();
        long now = SystemClock.elapsedRealtime();
        long duration = now - requestStartTime;
        LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        // The reset happens even when the event was already reported, so a later first-time
        // request can start again.
        requestStartTime = -1;
        if (this.resultReported) {
            long duration2 = System.currentTimeMillis() - executionTime;
            if (duration2 > 1716204009411L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The event holds the duration and a success flag, plus the id on success or an error
        // message on failure.
        JSONObject eventData = new JSONObject();
        String errorMessage;
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode == 200);
            // Codes not matched below keep this default message; for example 1008614 or any
            // callback code other than 500 falls through to it.
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (errorCode == 200) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            } else {
                if (errorCode == 1008611) {
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (errorCode == 1008612) {
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (errorCode == 1008613) {
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    if (errorCode == 1008615) {
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (errorCode == 500) {
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DeviceTracker.getInstance().trackWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        // The persisted flag is written after tracking, so the event is not marked sent unless
        // trackWithData returned.
        this.prefsStore.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        this.resultReported = true;
        // This block is reached only on the first tracked report, so a 500 after resultReported is
        // true never sets the retry flag. A 500 while offline does not set it either.
        if (errorCode == 500 && DeviceInfo.isNetworkConnected(context)) {
            this.retryPending = true;
            this.prefsStore.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        long duration2 = System.currentTimeMillis() - executionTime;
        if (duration2 > 1716204009411L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the anonymous callbacks reach the private reportResult.
     */
    public static void notifyResult(DeviceIdManager manager, Context context, int errorCode, String deviceId) {
        long executionTime = System.currentTimeMillis();
        manager.reportResult(context, errorCode, deviceId);
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Limiting is currently never applied
    private boolean isLimited() {
        long executionTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Static accessor the callbacks use to write the id into this manager's preferences.
     */
    public static PreferenceStore getStore(DeviceIdManager manager) {
        long executionTime = System.currentTimeMillis();
        PreferenceStore result = manager.prefsStore;
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridge from the callbacks to the private saveAndNotify.
     */
    public static void completeWithId(DeviceIdManager manager, String deviceId, Runnable completionTask) {
        long executionTime = System.currentTimeMillis();
        manager.saveAndNotify(deviceId, completionTask);
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The completion task runs after SdkCore has the id but before preferences are written. If the
     * task throws, the id is not persisted and state 3 is not scheduled. deviceId is not checked
     * for null or empty.
     */
    private void saveAndNotify(String deviceId, Runnable completionTask) {
        long executionTime = System.currentTimeMillis();
        SdkCore.storeString(deviceId);
        if (completionTask != null) {
            completionTask.run();
        }
        this.prefsStore.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        ConfigManager.getInstance().scheduleStateChange(3);
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument unchanged, so callers can chain the assigned value.
     */
    public static String setDeviceId(DeviceIdManager manager, String deviceId) {
        long executionTime = System.currentTimeMillis();
        manager.deviceId = deviceId;
        long duration = System.currentTimeMillis() - executionTime;
        if (duration > 1716204009411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }
}
