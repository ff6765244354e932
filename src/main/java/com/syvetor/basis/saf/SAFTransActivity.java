/*
 * Asks the user for write access to a media file and runs the waiting action once access is
 * granted. The static startIntentSenderForResult stores the exception's intent sender and the
 * action in static fields, then opens this activity. onCreate takes the sender and shows the
 * system prompt, and onActivityResult runs the action only on an approved answer, then closes. A
 * second request before the first ends replaces the stored pair.
 */
package com.syvetor.basis.saf;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

/**
 * A see-through activity that asks the user for access to a media file the app may not change
 * (RecoverableSecurityException, Android 10+) and, once granted, runs the action that needed it.
 */
public class SAFTransActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    private static IntentSender pendingSender;
    private static Runnable pendingAction;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void startIntentSenderForResult(Context context, RecoverableSecurityException exception, Runnable onGranted) {
        pendingSender = exception.getUserAction().getActionIntent().getIntentSender();
        pendingAction = onGranted;
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        context.startActivity(new Intent(context, SAFTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity has already shown the prompt, and its answer still reaches
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        IntentSender sender = pendingSender;
        // Cleared so that a later start without a new request closes at once.
        pendingSender = null;
        if (sender == null) {
            finish();
            return;
        }
        try {
            startIntentSenderForResult(sender, REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            pendingAction = null;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Runnable action = pendingAction;
        pendingAction = null;
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && action != null) {
            action.run();
        }
        finish();
    }
}
