/*
 * start opens a bare text notice as the only activity of its task, and back finishes the
 * activities of its affinity instead of returning anywhere.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.drama.R;

/** Shown when the session is blocked ({@code SessionManager}): the app can't be used; back leaves the app. */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // CLEAR_TASK removes every activity already in the task and works only together with
        // NEW_TASK, which also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setPadding(32, 48, 32, 32);
        notice.setText(R.string.innerbuy_other_app_unusable);
        setContentView(notice);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
