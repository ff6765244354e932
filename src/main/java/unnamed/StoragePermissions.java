/*
 * Drives the storage permission flow for DramaCheckPermissionActivity in two variants, each with
 * its own permission array and request code. A request method calls the granted callback if
 * everything is already held. Otherwise it either hands the activity a rationale object to show or
 * asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which maps the request code back to the variant and calls its
 * granted, denied or never-ask-again callback.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissions {
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_STORAGE_PHONE_STATE = 1;

    /**
     * This array holds the two storage permissions plus READ_PHONE_STATE and goes with
     * REQUEST_CODE_STORAGE; the next array holds only the two storage permissions and goes with
     * REQUEST_CODE_STORAGE_PHONE_STATE.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final String[] STORAGE_PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StoragePermissions() {
    }

    /**
     * Request codes other than 0 and 1 fall through the switch, and nothing is called.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils2.verifyGranted(grantResults)) {
                    target.checkStorageNeedPermission();
                    return;
                }

                // After a denial, no rationale to show means the system will not ask again, so the
                // activity gets the never-ask callback; otherwise it gets a plain denial.
                if (!PermissionUtils2.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;

            case REQUEST_CODE_STORAGE_PHONE_STATE:
                if (PermissionUtils2.verifyGranted(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                    return;
                }

                if (!PermissionUtils2.shouldShowRationale(target, STORAGE_PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
        }

    }

    public static String[] getStoragePhoneStatePermissions() {
        return STORAGE_PHONE_STATE_PERMISSIONS;
    }

    public static void requestStoragePhoneStatePermissions(@NonNull DramaCheckPermissionActivity target) {
        // Checks the two-permission array; the granted path skips both the rationale and the
        // system dialog.
        if (PermissionUtils2.hasPermissions(target, getStoragePhoneStatePermissions())) {
            target.checkStorageNotPhoneStateNeedPermission();
            return;
        }
        if (PermissionUtils2.shouldShowRationale(target, getStoragePhoneStatePermissions())) {
            // The rationale object lets the activity's dialog resume the flow: proceed sends the
            // same system request, and cancel reports the denial.
            target.onStorageNotPhoneStateShowRationale(new PhoneStateRationale(target));
        } else {
            ActivityCompat.requestPermissions(target, getStoragePhoneStatePermissions(), REQUEST_CODE_STORAGE_PHONE_STATE);
        }
    }

    public static void requestStoragePermissions(@NonNull DramaCheckPermissionActivity target) {
        if (PermissionUtils2.hasPermissions(target, getStoragePermissions())) {
            target.checkStorageNeedPermission();
            return;
        }

        if (PermissionUtils2.shouldShowRationale(target, getStoragePermissions())) {
            target.onStorageShowRationale(new StorageRationale(target));
        } else {
            ActivityCompat.requestPermissions(target, getStoragePermissions(), REQUEST_CODE_STORAGE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static final class StorageRationale implements PermissionRationale {
        /**
         * A weak reference, so a pending rationale does not keep a finished activity alive; once
         * the activity is collected, cancel and proceed do nothing.
         */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageDenied();
        }

        @Override
        public void proceed() {

            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            // Uses the same request code as the direct request, so the result reaches the same
            // case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_CODE_STORAGE);
        }
    }


    public static final class PhoneStateRationale implements PermissionRationale {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            // Pairs the two-permission array with REQUEST_CODE_STORAGE_PHONE_STATE, matching the
            // direct request so the result lands in the second case.
            ActivityCompat.requestPermissions(activity, getStoragePhoneStatePermissions(), REQUEST_CODE_STORAGE_PHONE_STATE);
        }
    }


}
