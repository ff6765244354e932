/*
 * Shows a tip window with a message, pinned to the top of the screen, which never takes focus, and
 * lets the caller close it later. showTip starts the activity from the application context and
 * returns the one shared ActivityFinisher. onCreate points that finisher at the newly created
 * activity, so running it finishes the latest tip. A touch outside the window also finishes it.
 */
package com.syvetor.basis.permission.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

import unnamed.AppHelper;
import unnamed.StringDecoder;

public class GZPermissionTipActivity extends Activity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One instance is shared by every showTip call, and each onCreate overwrites its reference, so
     * it follows only the latest tip activity.
     */
    private static final ActivityFinisher finisher = new ActivityFinisher();


    /**
     * 显示提示类
     */
    public static ActivityFinisher showTip(String message) {
        Intent intent = new Intent();
        // NEW_TASK is required because startActivity is called on the application context rather
        // than on an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppHelper.getApplication(), GZPermissionTipActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        AppHelper.getApplication().startActivity(intent);
        // The finisher holds no activity until onCreate runs, so running it before then does
        // nothing.
        return finisher;
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE is reported only because onCreate sets FLAG_WATCH_OUTSIDE_TOUCH; the
        // event is still passed on after finishing.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            finish();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags below keep the tip from taking focus and let touches outside it reach the
        // window underneath while still being reported here.
        super.onCreate(savedInstanceState);
        //点击外部事件监听
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        //顶部显示提示框
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // MATCH_PARENT width with WRAP_CONTENT height gives a full-width strip sized to the
        // message.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setContentView(R.layout.gz_common_permission_statement);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // A missing or empty message keeps the layout's own text.
        if(!TextUtils.isEmpty(message)){
            ((TextView)findViewById(R.id.text)).setText(message);
        }
        // Held weakly so the static finisher does not keep a destroyed activity in memory.
        finisher.activityRef = new WeakReference<>(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public static class ActivityFinisher implements Runnable {


        public WeakReference<Activity> activityRef;

        @Override
        public void run() {
            // Does nothing if no tip was created, the activity was collected or it already ran;
            // clear() makes a second run a no-op.
            if(activityRef != null){
                Activity activity = activityRef.get();
                if(activity != null){
                    activity.finish();
                    activityRef.clear();
                }
            }
        }
    }


}
