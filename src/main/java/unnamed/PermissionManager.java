/*
 * A singleton that requests a permission group through PermissionUtils and shows a tip while the
 * request is pending. It throttles repeat prompts using timestamps kept in MMKV and cached in
 * fields. requestPermission runs the granted action at once when the permissions are already held.
 * Within one day of a recorded rejection, it runs the denied action and offers a dialog that opens
 * the app's settings page instead of prompting. Otherwise it records the request time, shows the
 * tip, and the callback clears the tip before running the granted or denied action.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 权限管理器
 */
public class PermissionManager {

    public interface PermissionKeys {
        String KEY = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, which fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String permissionKey = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PermissionManager instance;
    private final PermissionTipManager permissionState;
    private long lastRequestTime;
    private long lastRejectTime;

    /**
     * Both timestamps are read once, and 0 means the value was never recorded.
     */
    private PermissionManager() {
        MMKV kv = MmkvManager.getInstance().getMmkv(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
        lastRequestTime = kv.getLong(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), 0L);
        lastRejectTime = kv.getLong(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), 0L);
        permissionState = new PermissionTipManager();
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    // =================== 权限状态相关 ===================
    public void setPendingPermission(String message) {
        permissionState.showTip(message);
    }

    public void clearPendingPermission() {
        permissionState.cancelTip();
    }

    /**
     * Stores the current time under any key. The cached fields change only when the key equals one
     * of the two recognised keys, and other keys can be read back only through getSavedTime.
     */
    public void saveRequestTime(String key) {
        long now = System.currentTimeMillis();
        MMKV kv = MmkvManager.getInstance().getMmkv(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
        kv.putLong(key, now);
        if (UnifiedTracking.decrypt(new byte[]{}, new byte[]{}).equals(key)) {
            lastRequestTime = now;
        } else if (UnifiedTracking.decrypt(new byte[]{}, new byte[]{}).equals(key)) {
            lastRejectTime = now;
        }
    }

    public long getSavedTime(String key) {
        MMKV kv = MmkvManager.getInstance().getMmkv(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
        // Returns 0 when nothing was saved under the key.
        return kv.getLong(key, 0L);
    }
    
    // =================== 权限申请 ===================
    public void requestPermission(Activity activity,
                                  String message,
                                  Runnable onGrantedAction,
                                  Runnable onDeniedAction) {
        if (PermissionUtils.isGranted(
                UnifiedTracking.decrypt(new byte[]{}, new byte[]{}),
                UnifiedTracking.decrypt(new byte[]{}, new byte[]{}))) {
            // When the permissions are already granted, the action runs synchronously, with no tip
            // shown and no timestamp saved.
            onGrantedAction.run();
            return;
        }

        // 如果message为空，使用默认值
        if (TextUtils.isEmpty(message)) {
            message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
        }

        // Example: a rejection recorded at T and a call at T plus 3 hours gives 10,800,000, which
        // is below 86,400,000, so no system prompt appears. At T plus 25 hours the request
        // proceeds. The zero check skips throttling when no rejection was ever recorded.
        if (lastRejectTime != 0L && System.currentTimeMillis() - lastRejectTime < ONE_DAY_MILLIS) {
            UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            onDeniedAction.run();
            showSettingsDialog(activity, message);
            return;
        }

        // The request time is saved before the prompt appears, so it is stored even if the
        // callback never fires.
        saveRequestTime(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
        String msg = message;
        setPendingPermission(msg);
        // Captured just before the request starts, so onDenied can measure how quickly the answer
        // came back.
        final long startTime = System.currentTimeMillis();
        PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                clearPendingPermission();
                onGrantedAction.run();
            }

            @Override
            public void onDenied(@NonNull List<String> granted,
                                 @NonNull List<String> deniedForever) {
                clearPendingPermission();
                boolean hasGranted = !granted.isEmpty();
                boolean hasDeniedForever = !deniedForever.isEmpty();
                long duration = System.currentTimeMillis() - startTime;
                // A mixed result (some permissions granted, some denied forever) that arrives
                // within 500 ms opens the settings dialog. Slower or unmixed denials only run the
                // denied action.
                if (hasGranted && hasDeniedForever && duration < 500) {
                    showSettingsDialogFor(PermissionManager.this, activity, msg);
                }
                onDeniedAction.run();
            }
        };

        // The rationale handler always asks again, and the theme callback puts the request
        // activity in full screen.
        PermissionUtils.permission(PermissionConstants.getPermissions(
                        UnifiedTracking.decrypt(new byte[]{}, new byte[]{})))
                .rationale((transActivity, shouldRequest) -> shouldRequest.again(true))
                .callback(callback)
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    // =================== 再次去设置的弹窗 ===================
    private void showSettingsDialog(Activity activity, String message) {
        // The confirm action shows a long toast, then starts an intent whose URI carries this
        // app's package name. FLAG_ACTIVITY_NEW_TASK is added before startActivity, and the cancel
        // action does nothing.
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show(
                UnifiedTracking.decrypt(new byte[]{}, new byte[]{}),
                message,
                () -> {
                    ToastUtils.showLong(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}));
                    Uri uri = Uri.fromParts(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                },
                () -> {
                    // 取消操作
                }
        );
    }

    /**
     * Delegates to the given manager's private showSettingsDialog; the anonymous callback in
     * requestPermission calls it with PermissionManager.this.
     */
    public static void showSettingsDialogFor(PermissionManager manager, Activity activity, String message) {
        manager.showSettingsDialog(activity, message);
    }
}
