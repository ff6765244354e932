package unnamed;

/**
 * The user's consents by item, accepted once and remembered across launches: each step of the privacy flow
 * ticks its item (0: an activity was seen by the activity tracker, so the policy can be shown on it; 1: the
 * policy was requested), and the debug reports ({@code AdEventReporter2}) read which items are ticked.
 */
public final class ConsentManager {
    private static final String STORE_NAME = "consent_items";
    private static final String ITEM_KEY = "item_";

    private ConsentManager() {
    }

    private static PreferenceStore store() {
        return new PreferenceStore(SdkCore.getAppContext(), STORE_NAME);
    }

    /** Records that the user accepted the item. */
    public static void acceptItem(int item) {
        store().storeBoolean(ITEM_KEY + item, true);
    }

    /** Whether the user accepted the item. */
    public static boolean isItemChecked(int item) {
        return store().getBooleanWithDefault(ITEM_KEY + item, false);
    }
}
