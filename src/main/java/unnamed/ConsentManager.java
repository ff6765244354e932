package unnamed;

/**
 * The user's consents by item (0: the privacy agreement, 1: the policy page's terms): accepted once, remembered
 * across launches.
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
