/*
 * Shows a non-cancelable two-button alert with a caller-given title and text, using the platform's
 * OK and Cancel labels, and runs the matching action when a button is pressed.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** Explains a permission the app needs: its title and text, a confirm action (e.g. open the settings) and a cancel. */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String text, Runnable onConfirm, Runnable onCancel) {
        // With no activity, or a finishing one, nothing is shown and neither action runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
