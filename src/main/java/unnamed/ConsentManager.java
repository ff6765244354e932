package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's consent check list: each step of the privacy flow ticks its item (0: an activity was seen by the
 * activity tracker, so the policy can be shown on it; 1: the policy was requested), and the debug reports
 * ({@code AdEventReporter2}) read which items are ticked.
 */
public class ConsentManager {

    private static final Set<Integer> checkedItems = new HashSet<>();

    public static synchronized void acceptItem(int item) {
        checkedItems.add(item);
    }

    public static synchronized boolean isItemChecked(int item) {
        return checkedItems.contains(item);
    }

    public static void checkAndShow(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            acceptItem(0);
        }
    }
}
