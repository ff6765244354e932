/*
 * Wraps a runtime permission request for an Activity. requestPermission calls onGranted at once
 * when the permission is already held. If the stored rationale time is less than a day old, it
 * refuses and offers a settings dialog instead. Otherwise it saves a timestamp, shows a tip and
 * hands off to PermissionUtils, whose granted and denied callbacks both cancel that tip first.
 * Timestamps are kept in a PreferenceStore and mirrored in two fields, which are loaded once when
 * the lazily created singleton is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionHelper {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static PermissionHelper instance;
    private long lastRequestTime;
    /**
     * Gates requestPermission: while this is nonzero and less than ONE_DAY_MILLIS old, no system
     * request is made.
     */
    private long lastRationaleTime;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, compared against the age of lastRationaleTime.
     */
    private static final int ONE_DAY_MILLIS = 86400000;
    /**
     * Shows the tip just before the system request and cancels it from either result callback.
     */
    private PermissionTipManager tipManager;

    /**
     * Reads both stored timestamps once, when the singleton is built; after that the fields change
     * only through saveRequestTime.
     */
    private PermissionHelper() {
        PreferenceStore store = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        lastRequestTime = store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        lastRationaleTime = store.getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        tipManager = new PermissionTipManager();
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing
     * here build only one helper.
     */
    public static PermissionHelper getInstance() {
        long start_time = System.currentTimeMillis();
        try {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Shows a two-button tip dialog with the given text. Its confirm action shows a long toast and
     * starts an Activity in a new task for an Intent whose data URI carries this app's package
     * name.
     */
    private void showGoToSettingsDialog(Activity activity, String text) {
        long start_time = System.currentTimeMillis();
        try {
            new PermissionTipDialog(activity).show(StringDecoder.decode(new byte[] {}, new byte[] {}), text,
            () -> {
                long start_time1 = System.currentTimeMillis();
                try {
                    ToastUtils.showLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[] {}, new byte[] {}), activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } finally {
                    long end_time = System.currentTimeMillis();
                    long cost = end_time - start_time1;
                    if (cost > 1716204009534L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            }, () -> {
                long start_time2 = System.currentTimeMillis();
                try {
                } finally {
                    long end_time = System.currentTimeMillis();
                    long cost = end_time - start_time2;
                    if (cost > 1716204009534L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void recordPermissionState(Context context) {
        long start_time = System.currentTimeMillis();
        try {
            // Below API 23 (Android M) there are no runtime permission prompts, so state 1 is
            // scheduled and the method returns; from API 23 on, state 2 is scheduled instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                LogHelper.error(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                ConfigManager.getInstance().scheduleStateChange(1);
                return;
            }
            ConfigManager.getInstance().scheduleStateChange(2);
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void requestPermission(Activity activity, String text, Runnable onGranted, Runnable onDenied) {
        long start_time = System.currentTimeMillis();
        try {
            // An already granted permission short-circuits: onGranted runs synchronously, and no
            // timestamp, tip or dialog is touched.
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
                onGranted.run();
                return;
            }
            // Null or empty text falls back to a default message, so the tip and the settings
            // dialog always get some text.
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            // Example: if the rationale time was saved 3 hours ago, 10,800,000 < 86,400,000, so
            // the request is refused without prompting; after 25 hours the prompt path runs again.
            if (lastRationaleTime != 0 && (System.currentTimeMillis() - lastRationaleTime) < ONE_DAY_MILLIS) {
                LogHelper.error(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // onDenied runs before the settings dialog is shown, so the caller gets the
                // outcome without waiting on the dialog.
                onDenied.run();
                showGoToSettingsDialog(activity, text);
                return;
            }
            // The timestamp is saved and the tip shown before the request starts; the tip stays up
            // until a callback calls clearPermissionRecord.
            saveRequestTime(StringDecoder.decode(new byte[] {}, new byte[] {}));
            recordPermissionRequest(text);
            // Taken after the tip appears and just before request(); onDenied measures how fast
            // the denial arrived from this point.
            long startTime = System.currentTimeMillis();
            // text is reassigned above, so this effectively final copy is what the anonymous
            // callbacks capture.
            String dialogMessage = text;
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[] {}, new byte[] {}))).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                    long start_time = System.currentTimeMillis();
                    try {
                        // Goes straight on to the system prompt instead of stopping at the
                        // rationale step, so no custom rationale screen is shown.
                        shouldRequest.again(true);
                    } finally {
                        long end_time = System.currentTimeMillis();
                        long cost = end_time - start_time;
                        if (cost > 1716204009534L) {
                            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    long start_time = System.currentTimeMillis();
                    try {
                        // The tip is removed before the caller's callback runs.
                        clearPermissionRecord();
                        onGranted.run();
                    } finally {
                        long end_time = System.currentTimeMillis();
                        long cost = end_time - start_time;
                        if (cost > 1716204009533L) {
                            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    long start_time = System.currentTimeMillis();
                    try {
                        clearPermissionRecord();
                        // Both lists must be non-null and non-empty before the settings dialog is
                        // considered; a denial with only one of them filled just runs onDenied.
                        boolean isRational = (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0);
                        boolean noAskAnymore = (permissionsDenied != null && permissionsDenied.size() > 0);
                        if (isRational && noAskAnymore) {
                            long dialogDuration = System.currentTimeMillis() - startTime;
                            // Example: a denial arriving 120 ms after startTime opens the settings
                            // dialog, while one after 3,000 ms skips it; onDenied runs in both
                            // cases, after any dialog is opened.
                            if (dialogDuration < 500) {
                                showGoToSettingsDialogFor(PermissionHelper.this, activity, dialogMessage);
                            }
                        }
                        onDenied.run();
                    } finally {
                        long end_time = System.currentTimeMillis();
                        long cost = end_time - start_time;
                        if (cost > 1716204009533L) {
                            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
            }).theme(activity1 -> ScreenUtils.setFullScreen(activity1)).request();
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Only cancels the tip; stored timestamps and both fields are left as they are.
     */
    public void clearPermissionRecord() {
        long start_time = System.currentTimeMillis();
        try {
            tipManager.cancelTip();
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Only shows the tip with the given text; nothing is persisted here.
     */
    public void recordPermissionRequest(String text) {
        long start_time = System.currentTimeMillis();
        try {
            tipManager.showTip(text);
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Opens the store afresh and reads the key directly, so it returns saved values even for keys
     * the fields never mirror.
     */
    public long getStoredTime(String key) {
        long start_time = System.currentTimeMillis();
        try {
            return new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[] {}, new byte[] {})).getLong(key);
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Persists the current time under any key, then copies it into lastRequestTime or
     * lastRationaleTime when the key matches one of two fixed names; other keys are only stored.
     * Saving under the rationale name makes any requestPermission call within the next 86,400,000
     * ms skip the system prompt.
     */
    public void saveRequestTime(String key) {
        long start_time = System.currentTimeMillis();
        try {
        // One reading of the clock is used for both the stored value and the field, so the two
        // stay equal.
        long currentTime = System.currentTimeMillis();
        new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[] {}, new byte[] {})).storeLong(key, currentTime);
        // 更新本地变量
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(key)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(key)) {
            lastRationaleTime = currentTime;
        }
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Static route to the private dialog on a given instance; the denial callback uses it with the
     * enclosing helper.
     */
    public static void showGoToSettingsDialogFor(PermissionHelper instance, Activity activity, String text) {
        long start_time = System.currentTimeMillis();
        try {
        instance.showGoToSettingsDialog(activity, text);
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009534L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
