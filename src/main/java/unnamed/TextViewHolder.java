/*
 * Keeps a TextView only through a weak reference, so the holder does not keep the view alive, and
 * leaves page callbacks to subclasses through PageListener.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements PageListener {
    /**
     * Stays null when the constructor receives a null view.
     */
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView view) {
        if (view != null)
            viewRef = new WeakReference<>(view);
    }

    public TextView getView() {
        long timestamp = System.currentTimeMillis();
        // Returns null both when no view was given and when the view has been garbage-collected,
        // so callers must check the result.
        TextView view = (viewRef == null) ? null : viewRef.get();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
