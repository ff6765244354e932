/*
 * Shows a countdown number in the wrapped TextView by formatting the seconds into a pattern
 * string, and hides the view once the count drops below zero.
 */
package unnamed;

import android.widget.TextView;

public class CountdownView extends TextViewHolder {

    public CountdownView(TextView view) {
        super(view);
    }

    @Override
    public void setCountdown(int second) {
        long startTime = System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), second));
        }
        // Checked even when the view is null, so hide may receive null; at zero the text is still
        // shown, while at -1 it is set and then hidden.
        if (second < 0) {
            ViewHelper.hide(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009484L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
