/*
 * Shows a one-button notice whose message is formatted from a string resource with the version
 * text; it is skipped for a null or finishing activity.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.drama.R;

/** Tells that the privacy policy changed ({@code PrivacyPolicyManager.requestPolicy}), with the version given. */
public class PrivacyPolicyVChangeDialog {

    public static void show(Activity activity, String versionInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy_changed_title)
                .setMessage(activity.getString(R.string.privacy_policy_changed_message,
                        versionInfo == null ? "" : versionInfo))
                .setPositiveButton(R.string.privacy_policy_ok, null)
                .show();
    }
}
