/*
 * Static helpers that start activities from intents and report failure as false instead of
 * throwing. Each launch path ends in startActivity or startActivityForResult inside a catch-all.
 * openAppStore chains a direct view of a store URL with a fallback to openDeepLink when that first
 * start fails. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class AppLauncher {

    public static void openAppStore(Context context) {
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // startIntent returns false on any exception, such as no activity matching the intent, and
        // that is the only case that triggers the deep-link fallback.
        if (!startIntent(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)))) {
            openDeepLink(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean openUri(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        if (parse != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    public static boolean launchPackage(Context context, String packageName) {
        boolean result = true;
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher entry; the resulting failure in startActivity is caught and reported as
            // false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static void warmUp() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean startIntent(Context context, Intent intent) {
        boolean started = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            started = false;
            e.printStackTrace();
        }
        return started;
    }

    public static boolean openDeepLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        // The decoded prefix is joined in front of the caller's link before parsing, so link must
        // be only the part that follows it.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + link);
        Intent deepLinkIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, deepLinkIntent);
    }

    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        boolean result = true;
        try {
            // The outcome arrives later in the activity's onActivityResult under this requestCode;
            // false here only means the start itself failed.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static void prepare() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendReport(String event, String target, boolean param1, boolean param2, boolean param3, boolean param4, boolean param5) {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // A null event or an unknown charset name makes encode throw, and that exception is
            // caught and dropped along with any formatting error.
            String.format(format, URLEncoder.encode(event, StringDecoder.decode(new byte[]{}, new byte[]{})), target, param1, param2, param3, param4, param5);
        } catch (Exception e) {
        }
    }
}
