/*
 * Opens a device settings screen for the current app. openAutoStartSettings picks a target by
 * comparing the value of Build.MANUFACTURER with a series of decoded names, starts that activity,
 * and shows a toast. If building or starting the intent throws, the exception is logged and a
 * second activity start is made with a fresh intent that carries only a fixed action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class AutoStartHelper {
    // Opens the manufacturer's auto-start settings, or the app details page as a fallback
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();

        try {
            // The new-task flag is needed because context may be an application or service context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            ComponentName componentName = null;

            // Each branch compares the manufacturer with a case-sensitive equals against one
            // decoded name. The first match wins, so at most one branch runs.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                // This branch sets only an action and leaves componentName null, so the intent
                // resolves by action rather than by a fixed component.
                intent.setAction(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                // unflattenFromString parses a package/class string and returns null when the
                // string has no slash, which leaves the intent without an explicit component.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                // For unmatched manufacturers componentName stays null. The intent is aimed by
                // action and by a Uri whose scheme-specific part is this app's package name.
                Log.e(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName(), null));
            }

            // Passing null clears any component, so the action-only branches keep the intent
            // implicit.
            intent.setComponent(componentName);
            context.startActivity(intent);
            // The toast appears only when startActivity returned without throwing.
            ToastUtils2.showText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{},
                    new byte[]{}), e.getLocalizedMessage());
            // This start uses a new intent, so the flags, component and data set on the first
            // intent are not carried over.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
    }

    /**
     * Returns the raw Build.MANUFACTURER value, and the comparisons above depend on its exact
     * case.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
