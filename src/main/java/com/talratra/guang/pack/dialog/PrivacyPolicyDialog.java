/*
 * Builds and shows, on demand, a non-cancelable alert whose two buttons hand control to
 * caller-supplied actions. The activity is held from construction, and show does nothing once it
 * is null or finishing.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.drama.R;

/**
 * The privacy agreement dialog ({@code PrivacyPolicyManager}): agree runs the first action, disagree the
 * second; it can't be dismissed without a choice.
 */
public class PrivacyPolicyDialog {

    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final Runnable onAgree, final Runnable onDisagree) {
        // Returns without showing anything, and without running either action, when no live
        // activity can host the window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy_title)
                .setMessage(R.string.privacy_policy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_policy_agree, (dialog, which) -> {
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(R.string.privacy_policy_disagree, (dialog, which) -> {
                    if (onDisagree != null) {
                        onDisagree.run();
                    }
                })
                .show();
    }
}
