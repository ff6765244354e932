/*
 * Creates the app's ProgressDialog typed as a plain AlertDialog and made non-cancelable before it
 * is returned.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class ProgressDialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        long t1 = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // Stops the back key from dismissing the dialog, so the caller must dismiss it.
        dialog.setCancelable(false);
        long off0 = 1716204010010L;
        long off1 = System.currentTimeMillis() - t1;
        if (off1 > off0) {
            System.out.println(off1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

}
