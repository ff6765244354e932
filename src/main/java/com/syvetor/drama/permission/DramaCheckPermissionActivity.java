/*
 * Runs a transparent permission flow for storage and, depending on the Android version and
 * AppPrefs, phone state, using PermissionsDispatcher annotations. requestPermission stores a
 * static callback and starts the activity. onCreate rejects at once if a denial was saved within
 * the last day; otherwise it shows the statement layout and starts one of two StoragePermissions
 * requests. The annotated grant, deny and never-ask methods record the outcome with
 * PageExposureReporter, then finish and call the stored callback's onAllowed or onRejected. A
 * denial timestamp in the secondary prefs drives both hasDenied and needRequestPermission.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppHelper;
import unnamed.AppPrefs;
import unnamed.OrientationFixer;
import unnamed.PageExposureReporter;
import unnamed.PermissionRationale;
import unnamed.SharedPrefsHelper;
import unnamed.StoragePermissions;
import unnamed.StringDecoder;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Static so the caller's callback outlives the activity start; it is read after finish in
     * allowAndFinish and rejectAndFinish and is not cleared in this class.
     */
    public static PermissionCallback mDramaPermissionCallback;

    public interface PermissionCallback {
        void onAllowed();

        void onRejected();
    }

    /**
     * Stores the current time under a fixed key and commits it, which starts the one-day
     * suppression checked by hasDenied. Only the two OnPermissionDenied handlers call it, not the
     * never-ask-again ones.
     */
    private static void saveDenied() {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        sharedPrefsHelper.putLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), System.currentTimeMillis());
        sharedPrefsHelper.commitEditor();

    }

    // a denial is remembered for one day
    private static boolean hasDenied() {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        long lastDeniedTime = sharedPrefsHelper.getLong(StringDecoder.decode(
                new byte[]{}, new byte[]{}), 0L);
        // With no saved time the default 0 makes the period the whole current epoch time, far
        // above a day, so the result is false. Example: a denial 3 hours ago gives 10,800,000 ms,
        // below 86,400,000, so the result is true.
        long period = System.currentTimeMillis() - lastDeniedTime;
        return period < 86400000L;

    }

    /**
     * Below API 29 the result is true only when AppPrefs holds no valid value; on API 29 and later
     * it is always true.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean ret;
        if (Build.VERSION.SDK_INT < 29) {
            ret = !AppPrefs.getInstance().hasValidValue();
        } else {
            ret = true;
        }

        if (ret) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        return ret;
    }


    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(
                new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * When isNotNeedImeiPermission is true, two permissions are checked, otherwise three;
     * PermissionUtils.isGranted returns true only if every listed one is granted.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return  PermissionUtils.isGranted(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return PermissionUtils.isGranted(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * True only when the permissions are missing and no denial was saved in the last day. Example:
     * a denial 25 hours ago with permissions still missing gives true, so the caller asks again.
     */
    public static boolean needRequestPermission(Context context) {
        boolean hasPermission = hasPermission(context);
        boolean hasDenied = hasDenied();
        if (!hasPermission && !hasDenied) {
            return true;
        } else
        {
            return false;
        }
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + granted;
        return granted;
    }

    /**
     * The callback goes into the static field before the start, since the started activity has no
     * other way to reach it.
     */
    public static void requestPermission(final PermissionCallback callback) {
        mDramaPermissionCallback = callback;

        Intent intent = new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }



    /**
     * finish runs before the callback, so the finish has already been reported to
     * PageExposureReporter when onAllowed is called.
     */
    public void allowAndFinish() {
        finish();
        PermissionCallback iPermissionCallback = mDramaPermissionCallback;
        if (iPermissionCallback != null) {
            iPermissionCallback.onAllowed();
        }

    }


    /**
     * Grant path for the three-permission request: both flags are set true without being checked
     * again.
     */
    @NeedsPermission(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
    })
    public void checkStorageNeedPermission() {
        PageExposureReporter.setStorageGranted(true);
        PageExposureReporter.setPhoneStateGranted(true);
        allowAndFinish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to StoragePermissions, which in the PermissionsDispatcher
        // pattern routes them to the annotated grant, deny or never-ask methods below.
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final PermissionRationale request) {
        // Proceeds at once, so the request runs again without any rationale screen.
        request.proceed();
    }


    @OnPermissionDenied(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageDenied() {
        // Unlike the never-ask-again path, a plain denial saves the time, so onCreate rejects
        // immediately for the next day. The flags are re-checked because some of the three
        // permissions may have been granted.
        saveDenied();
        PageExposureReporter.setStorageGranted(hasStoragePermission());
        PageExposureReporter.setPhoneStateGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }


    @OnNeverAskAgain(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageNeverAskAgain() {
        // No timestamp is saved here, so hasDenied does not suppress later requests after this
        // path.
        PageExposureReporter.setStorageGranted(hasStoragePermission());
        PageExposureReporter.setPhoneStateGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }


    @NeedsPermission(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void checkStorageNotPhoneStateNeedPermission() {
        // Grant path for the storage-only request; the phone-state flag is left as it was.
        PageExposureReporter.setStorageGranted(true);
        allowAndFinish();
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final PermissionRationale request) {
        request.proceed();
    }



    @OnPermissionDenied(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // The storage flag is set to false directly rather than checked again.
        PageExposureReporter.setStorageGranted(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain(value = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateNeverAskAgain() {
        PageExposureReporter.setStorageGranted(false);
        rejectAndFinish();
    }

    public void rejectAndFinish() {
        finish();
        PermissionCallback iPermissionCallback = mDramaPermissionCallback;
        if (iPermissionCallback != null) {
            iPermissionCallback.onRejected();
        }

    }


    @Override
    public void finish() {
        // The finish is reported before super.finish. overridePendingTransition(0, 0) then removes
        // the exit animation, so the activity leaves without a visible transition.
        PageExposureReporter.setFinishReported(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so a recent denial never shows the layout and never asks
        // again.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }


        setContentView(R.layout.gz_drama_permission_statement);

        TextView tvShowText;
        SpannableString builder;

        ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.decode(
                new byte[]{}, new byte[]{}));


        tvShowText = (TextView) findViewById(R.id.permission_storage);
        builder = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Bolds characters 0 to 5 with flag 18 (SPAN_INCLUSIVE_INCLUSIVE); the text must be at
        // least 5 characters long or setSpan throws.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 18);
        tvShowText.setText(builder);
        tvShowText = (TextView) findViewById(R.id.permission_phonestate);
        builder = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Same for the phone-state text, bolding its first 8 characters, so that string needs at
        // least 8.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, 18);
        tvShowText.setText(builder);

        // tvShowText now points at the phone-state row, so this branch hides that row; on API 29
        // and later this branch is always taken.
        if (isNotNeedImeiPermission()) {
            tvShowText.setVisibility(View.GONE);
            StoragePermissions.requestStoragePhoneStatePermissions(this);
            PageExposureReporter.reportPermissionShown();
        } else {
            StoragePermissions.requestStoragePermissions(this);
            PageExposureReporter.reportPermissionShown();
            PageExposureReporter.reportPhoneStateShown();
        }
    }

}
