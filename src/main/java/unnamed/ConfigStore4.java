/*
 * Keeps a list of strings that is loaded at construction by splitting a PreferenceStore value on a
 * separator. updateItems replaces the list and writes the joined list back only when its content
 * differs. findFirstAvailable scans the list for the first entry that AppUtils2 reports as an
 * installed package. getInstance creates one shared instance lazily, using double-checked locking
 * on the volatile field.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ConfigStore4 {

    private static volatile ConfigStore4 instance;
    private List<String> items;
    /**
     * Field initializers run before the constructor body, so storage is already open when the
     * constructor reads from it.
     */
    private PreferenceStore storage = new PreferenceStore(SdkCore.getAppContext(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

    public static ConfigStore4 getInstance() {
        if (instance == null) {
            synchronized (ConfigStore4.class) {
                if (instance == null) {
                    instance = new ConfigStore4();
                }
            }
        }
        return instance;
    }

    public ConfigStore4() {
        String packages = storage.getString(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // When the stored value is empty or absent, items stays null and findFirstAvailable
        // returns null.
        if (!TextUtils.isEmpty(packages)) {
            items = Arrays.asList(packages.split(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /** Replaces the stored list and persists it when its content changed; returns whether it changed. */
    public boolean updateItems(List<String> items) {
        // Sizes are compared first, with null counting as size 0. For example, old [a,b] and new
        // [b,a] pass this check, the loop below finds each old entry in the new list, and nothing
        // is written.
        boolean isEqual = (this.items != null ? this.items.size() : 0) == (items != null ? items.size() : 0);
        if (isEqual && (this.items != null ? this.items.size() : 0) > 0) {
            for (String item : this.items) {
                boolean hasInNewList = false;
                for (String newItem : items) {
                    if (newItem.equals(item)) {
                        hasInNewList = true;
                        break;
                    }
                }
                if (!hasInNewList) {
                    isEqual = false;
                    break;
                }
            }
        }
        // The caller's list is kept even when unchanged, so later reads use the reference just
        // passed in.
        this.items = items;
        if (!isEqual) {
            StringBuffer sb = new StringBuffer();
            if (items != null) {
                for (String pkg : items) {
                    if (sb.length() > 0) {
                        sb.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    sb.append(pkg);
                }
            }
            // A null list is persisted as whatever an empty StringBuffer yields, so the next load
            // leaves items null.
            storage.storeString(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sb.toString());
        }
        return !isEqual;
    }

    public String findFirstAvailable() {
        if (items != null && items.size() > 0) {
            for (String pkg : items) {
                // Entries are checked in list order, so the earliest installed package wins.
                if (AppUtils2.isPackageInstalled(SdkCore.getAppContext(), pkg)) {
                    return pkg;
                }
            }
        }
        return null;
    }
}
