package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** Asks the user to grant a permission in the system settings: a title, the reason, go there or not. */
public class PermissionDialog {
    private final Activity activity;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .setCancelable(false)
                .show();
    }
}
