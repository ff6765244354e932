package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * An invisible dialog laid over a full-screen video ad so that the back key reaches the ad screen's handler
 * (the network's ad activity ignores it): the handler closes the ad screen and sends the skip and close events.
 */
public class AdBackKeyDialog extends Dialog {

    public AdBackKeyDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}
