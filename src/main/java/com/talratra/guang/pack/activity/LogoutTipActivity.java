package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.drama.R;

/**
 * Shown while an account logout is pending ({@code SessionManager}); {@link #logoutOperating} marks that the
 * user has started the logout, so the tip is not shown again in this process.
 */
public class LogoutTipActivity extends Activity {

    private static volatile boolean logoutOperating;

    public static void start(Context context) {
        if (logoutOperating) {
            return;
        }
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void logoutOperating(Activity activity) {
        logoutOperating = true;
        if (activity instanceof LogoutTipActivity) {
            activity.finish();
        }
    }

    public static boolean isLogoutOperating() {
        return logoutOperating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setPadding(32, 48, 32, 32);
        tip.setText(R.string.innerbuy_other_logout_pending);
        setContentView(tip);
    }
}
