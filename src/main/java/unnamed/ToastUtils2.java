package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    private static Toast sToast;

    /**
     * show toast with text
     * @param context The context to use.
     * @param text    The text to show.
     */
    public static void showText(final Context context, final String text) {
        ThreadHelper.postMain(new Runnable() {
            @Override
            public void run() {
                if (getCurrentToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getCurrentToast() == null) {
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastHook2.hookToast(getCurrentToast());
                            }
                        }
                    }
                }
                getCurrentToast().setText(text);
                getCurrentToast().show();
            }
        }, false);
    }

    public static Toast setCurrentToast(Toast toast) {
        sToast = toast;
        return toast;
    }

    public static void showTextWithDuration(final Context context, final String text, final boolean longDuration) {
        ThreadHelper.postMain(new Runnable() {
            @Override
            public void run() {
                if (getCurrentToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getCurrentToast() == null) {
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastHook2.hookToast(getCurrentToast());
                            }
                        }
                    }
                }
                getCurrentToast().setText(text);
                getCurrentToast().show();
            }
        }, false);
    }

    /**
     * Make a standard toast.
     * @param context Context used to create the toast.
     * @param text    The text to show. Can be formatted text.
     * @param duration How long to display the message.  Either {@link android.widget.Toast#LENGTH_SHORT LENGTH_SHORT} or
     *                 {@link android.widget.Toast#LENGTH_LONG LENGTH_LONG}
     * @return the created toast
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast mToast = Toast.makeText(context, text, duration);

        if (Build.VERSION.SDK_INT == 25) {
            ToastHook2.hookToast(mToast);
        }
        return mToast;
    }

    /**
     * Make a standard toast.
     * @param context Context used to create the toast and to load the resource.
     * @param resId   The resource id of the string resource to use. Can be formatted text.
     * @param duration How long to display the message.  Either {@link android.widget.Toast#LENGTH_SHORT LENGTH_SHORT} or
     *                 {@link android.widget.Toast#LENGTH_LONG LENGTH_LONG}
     * @return the created toast
     */
    public static Toast makeToastWithResId(Context context, @StringRes int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        return makeToast(context, text, duration);
    }

    public static Toast getCurrentToast() {
        return sToast;
    }
}
