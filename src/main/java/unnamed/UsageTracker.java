package unnamed;

import com.tencent.mmkv.MMKV;

/** Whether this run is the app's first launch: true until one run has been recorded in the usage store. */
public class UsageTracker {

    public static final boolean isFirstLaunch = recordLaunch();

    private static boolean recordLaunch() {
        MMKV store = MmkvStore2.getStore("usage_tracker");
        boolean first = !store.getBoolean("launched", false);
        store.putBoolean("launched", true);
        return first;
    }
}
