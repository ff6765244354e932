/*
 * Gets the application context from a module looked up through ProviderFactory, and uses that
 * context to open a PreferenceStore that holds a generated id. The id is made once, when the
 * stored value is empty, and written back so that later reads return it. Each method measures its
 * own elapsed milliseconds and prints them only when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class AppUtils3 {

    private AppUtils3() {
        // Throwing here blocks instantiation even through reflection, so the class is used only
        // through its static methods.
        throw new RuntimeException(AppUtils3.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Context getContext() {
        long startTime1 = System.currentTimeMillis();
        Context context = ProviderFactory.getModule(ContentLoaderFactory.class).getApplicationContent();
        long costTime1 = System.currentTimeMillis() - startTime1;

        if (costTime1 > 1716204015349L) {
            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getUniqueId() {
        long startTime2 = System.currentTimeMillis();
        // A new PreferenceStore is opened on every call, so the id comes from storage each time
        // and not from a field.
        PreferenceStore config = new PreferenceStore(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null or empty value both count as missing, so either case makes a new id.
        if (TextUtils.isEmpty(value)) {
            // The random UUID text has a substring removed and is then cut to its first 16
            // characters.
            value = UUID.randomUUID().toString()
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .substring(0,16);
            config.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        long costTime2 = System.currentTimeMillis() - startTime2;

        if (costTime2 > 1716204015349L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
