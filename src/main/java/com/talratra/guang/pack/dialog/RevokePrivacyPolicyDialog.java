/*
 * Static helper that shows a two-button confirmation on a non-null, non-finishing activity and
 * forwards each button to its action; unlike the agreement dialog it stays cancelable.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.drama.R;

/**
 * Asks before the privacy consent is revoked ({@code PrivacyPolicyManager.showRevokeDialog}): cancel runs the
 * first action, revoke the second.
 */
public class RevokePrivacyPolicyDialog {

    public static void show(Activity activity, final Runnable onCancel, final Runnable onRevoke) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy_revoke_title)
                .setMessage(R.string.privacy_policy_revoke_message)
                .setNegativeButton(R.string.privacy_policy_cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setPositiveButton(R.string.privacy_policy_revoke, (dialog, which) -> {
                    if (onRevoke != null) {
                        onRevoke.run();
                    }
                })
                .show();
    }
}
