/*
 * Maps string keys to views through weak references, so an entry holds no strong hold on its view
 * and a collected view reads back as null. put stores a key only when it is new, its old view is
 * gone or it points to a different view. clear empties each reference and drops the map, after
 * which get always returns null and put does nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ViewCache {

    /**
     * Becomes null after the first clear of a non-empty cache, and every method checks for that.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public void clear() {
        long startTime = System.currentTimeMillis();
        // An empty map is left in place, so clearing an empty cache keeps it usable.
        if (views != null && !views.isEmpty()) {
            Set<Map.Entry<String, WeakReference<? extends View>>> vs = views.entrySet();
            for (Map.Entry<String, WeakReference<? extends View>> v : vs) {
                WeakReference<? extends View> value = v.getValue();
                if (value != null) {
                    value.clear();
                }
            }

            views.clear();
            // Dropping the map makes the cache one-use: later puts are ignored and gets return
            // null.
            views = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009101L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    @SuppressWarnings("unchecked")
    public View get(String key) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009101L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> reference = views.get(key);
        // A missing key and a collected view both give null, so callers cannot tell them apart.
        View view = reference != null ? reference.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009101L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public <T extends View> void put(String key, T view) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009100L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> ref = views.get(key);
        // Re-putting the same live view keeps the old reference; a null view with no live entry
        // stores a reference to null, so get then returns null.
        if (ref == null || ref.get() == null || ref.get() != view) {
            WeakReference<T> reference = new WeakReference<>(view);
            views.put(key, reference);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009100L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
