/*
 * A Dialog that can inflate its own layout and also owns a second, separately created progress
 * dialog, which showDialog raises and dismissDialog hides. onStart and onStop keep a stopped flag,
 * and showDialog does nothing while it is set, so the progress dialog is not raised after this
 * dialog has stopped. show and dismiss of this dialog itself are wrapped so that exceptions from
 * the platform are logged instead of thrown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The progress dialog. It stays null until showDialog first runs while not stopped, and is
     * then reused for every later show.
     */
    public Dialog dialog;
    public Activity activity;
    /**
     * Layout resource inflated in onCreate. 0, which the one-argument constructor passes, means no
     * content is set there.
     */
    private int layoutId;
    /**
     * Starts false, so showDialog works even before the first onStart. onStop sets it and onStart
     * clears it.
     */
    private boolean stopped;
    public View contentView;

    public LoadingDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public LoadingDialog(Context context, int res) {
        this(context, R.style.SSdkCustomDialog, res);
    }

    /**
     * The context must be an Activity: the cast throws ClassCastException otherwise. The activity
     * is later passed to ProgressDialogFactory.
     */
    public LoadingDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Non-positive ids are skipped, which leaves the content for the caller to set.
        if (layoutId > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View content = inflater.inflate(layoutId, null);
            // Assigned before setContentView, and the override below assigns the same view again.
            this.contentView = content;
            setContentView(content);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        stopped = false;
        super.onStart();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        stopped = true;
        super.onStop();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        long startTime = System.currentTimeMillis();
        boolean stopped = this.stopped;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stopped;
    }

    public boolean isDialogShowing() {
        long startTime = System.currentTimeMillis();
        // Refers to the inner progress dialog, not this dialog, and is false when that dialog has
        // not been created yet.
        boolean showing = dialog != null && dialog.isShowing();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    public void showDialog() {
        long startTime = System.currentTimeMillis();
        // While stopped nothing is created or shown, and a later onStart does not replay the call.
        if (stopped) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716204009425L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Created once and kept, so dismissDialog followed by showDialog reuses the same instance.
        if (dialog == null) {
            dialog = createDialog();
        }
        // Avoids calling show on a dialog that is already visible.
        if (!isDialogShowing()) {
            dialog.show();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Dialog createDialog() {
        long startTime = System.currentTimeMillis();
        AlertDialog created = ProgressDialogFactory.createProgressDialog(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return created;
    }

    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        // Only hides the progress dialog; the reference is kept and this dialog is left as it is.
        if (dialog != null) {
            dialog.dismiss();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long startTime = System.currentTimeMillis();
        // Any exception from the platform show is logged with its message and swallowed, so
        // callers cannot tell whether the dialog appeared.
        try {
            super.show();
        } catch (Exception e) {
            LogHelper.debugChunked(TAG, e.getMessage());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {
        long startTime = System.currentTimeMillis();
        // Failures are logged with the exception itself and swallowed, so dismiss never throws to
        // callers.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogHelper.exception(TAG, e);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long startTime = System.currentTimeMillis();
        super.setContentView(view);
        // Recorded after the platform call, so getContentView returns the view passed here. Only
        // this overload updates it.
        this.contentView = view;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getContentView() {
        long startTime = System.currentTimeMillis();
        View contentView = this.contentView;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009425L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentView;
    }
}
