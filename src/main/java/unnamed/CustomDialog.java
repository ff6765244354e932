/*
 * Wraps a Dialog around a layout that is inflated once, in the constructor, so callers can reach
 * its views through contentView before the dialog is shown. onCreate installs that view, show and
 * dismiss catch exceptions thrown by the base Dialog, and onStop sets a flag that isStopped
 * reports.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomDialog extends Dialog {
    public View contentView;
    private boolean stopped;
    private int layoutRes;


    /**
     * Uses the library's customDialog style as the theme.
     */
    public CustomDialog(Activity context, int layoutRes) {
        this(context, R.style.customDialog, layoutRes);
    }

    public CustomDialog(Activity context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.layoutRes = layoutRes;
        // Inflating with no parent means the view exists right after construction; onCreate later
        // attaches it as the dialog's content.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutRes, null);
    }

    @Override
    public void show() {
        // An exception from the base show is not rethrown; its message is logged only when debug
        // mode is on.
        try {
            super.show();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                ErrorLogger.log(ENCDECUtils.decode(new byte[]{},
                        new byte[]{}), e.getMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ee) {

        }
    }

    /**
     * Becomes true on the first onStop and is never reset afterwards.
     */
    public boolean isStopped() {
        return stopped;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }
}
