/*
 * A Dialog subclass that keeps one item-selection listener for ExpandItem entries; setListener
 * stores it, replacing any earlier one, and prints its elapsed time only above a fixed threshold.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {

    /**
     * Callback type that receives a single ExpandItem.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ExpandItem item);
    }

    private OnItemSelectedListener listener;


    public ExpandItemDialog(Context context, String title, List<ExpandItem> items) {
        super(context);
    }

    public void setListener(OnItemSelectedListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

}
