/*
 * Forwards ContentObserver change notifications to one optional listener, running on the Handler
 * given to the constructor when it is non-null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {
    private OnUriChangeListener changeListener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setChangeListener(OnUriChangeListener changeListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.changeListener = changeListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009443L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Read once into a local so a concurrent setChangeListener(null) cannot clear it between
        // the check and the call.
        OnUriChangeListener listener = this.changeListener;
        // Notifications without a uri are dropped.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009443L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives selfChange and the changed uri exactly as onChange got them.
     */
    public interface OnUriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
