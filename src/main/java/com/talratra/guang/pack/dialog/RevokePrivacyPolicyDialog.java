package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** Asks the user to confirm revoking the privacy agreement: keep it, or revoke (the app then signs out and quits). */
public final class RevokePrivacyPolicyDialog {
    private RevokePrivacyPolicyDialog() {
    }

    public static void show(Activity activity, Runnable onKeep, Runnable onRevoke) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.cancel, (dialog, which) -> {
                    if (onKeep != null) {
                        onKeep.run();
                    }
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> {
                    if (onRevoke != null) {
                        onRevoke.run();
                    }
                })
                .show();
    }
}
