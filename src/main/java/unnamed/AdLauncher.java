/*
 * Forwards SDK initialization and ad loading to AdSdkHelper through the AdListener4 callbacks, and
 * keeps a private helper that starts an activity in a new task. Each public method makes one
 * static AdSdkHelper call with the given context, so any order between initSdk and loadAd is left
 * to the caller and AdSdkHelper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AdLauncher extends BaseApplicationHolder implements AdListener4 {
    /**
     * Reuses the caller's intent so its extras survive, but overwrites its target class and
     * replaces every existing flag with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an Activity.
     */
    private void launchActivity(Context context, Class<?> activity, Intent intent) {
        long startTime = System.currentTimeMillis();
        // A null intent becomes an empty one, so callers may pass only the target class.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initSdk(Context context) {
        long startTime = System.currentTimeMillis();
        AdSdkHelper.initSdk(context);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context context) {
        long startTime = System.currentTimeMillis();
        AdSdkHelper.loadAd(context);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
