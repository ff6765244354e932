/*
 * Each method passes its arguments straight to the matching PermissionsDispatcher PermissionUtils
 * call and returns its answer unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/** Permission checks of the permission dispatchers ({@link StoragePermissions}), over PermissionsDispatcher's. */
public final class PermissionUtils2 {
    private PermissionUtils2() {
    }

    /**
     * Meant for onRequestPermissionsResult's grantResults: true when each entry is
     * PERMISSION_GRANTED.
     */
    public static boolean verifyGranted(int[] grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    /**
     * True when the system would show a rationale for at least one of the permissions.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }
}
