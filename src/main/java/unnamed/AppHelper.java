/*
 * Static Android helpers that open system screens (app settings, package installer, share
 * chooser), show dialogs, read device and install data, keep a persisted generated id and answer
 * permission checks. Most methods get their context from getApplication, which reads it through
 * AppContextHolder2, so that holder must hold a context before they run. Because activities are
 * started from the application context, the settings and install intents carry
 * FLAG_ACTIVITY_NEW_TASK. isFloatWindowAllowed, isFloatWindowAllowedFor, isNotificationAllowed and
 * isAutoStartAllowed each go through isPermissionAllowed, where debug builds can pin the answer
 * from MediaStoreSettings before the normal check runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppHelper() {
    }

    /**
     * Builds an intent from a decoded action and a URI made of a decoded prefix plus this app's
     * package name, then starts it from the application context; NEW_TASK is required because that
     * context is not an Activity.
     */
    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.open07(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.open07(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Registers a receiver for the app's own broadcasts only: RECEIVER_NOT_EXPORTED from Android 13, the manifest's signature permission before it. */
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The null scheduler makes onReceive run on the main thread, as on the API 33 path.
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public static boolean isFloatWindowAllowed() {
        Context context = getApplication();
        return isPermissionAllowed(context, StringDecoder.open07(new byte[]{}, new byte[]{}));
    }

    public static boolean isFloatWindowAllowedFor(Context context) {
        return isPermissionAllowed(getApplication(), StringDecoder.open07(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取设备id和mac地址
     */
    public static String[] getDeviceIds(Context context) {
        // Slot 0 holds the device id and slot 1 the MAC address; either stays null when context is
        // null or a lookup throws, because the exception is swallowed and the partly filled array
        // is returned.
        String[] deviceIds = new String[2];
        try {
            if (context != null) {
                deviceIds[0] = DeviceConfig.getDeviceId(context);
                deviceIds[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception ignored) {

        }
        return deviceIds;
    }

    /**
     * alert方式提醒用户
     */
    public static void showAlert(Context context, String strMessage) {
        // Shows the same dialog as showAlertDialog without finishing the host activity on either
        // button.
        showAlertDialog(context, strMessage, false);
    }

    /**
     * Callers across this class depend on AppContextHolder2 already holding a context when this
     * runs.
     */
    public static Application getApplication() {
        return AppContextHolder2.getInstance().getContext().getApplicationContext();
    }

    /**
     * The file at filePath is attached by FileUriUtils together with a decoded MIME type, and
     * AppLauncher starts the resulting intent from the given context.
     */
    public static void installApk(String filePath, Context context) {
        Intent installIntent = new Intent(StringDecoder.open07(new byte[]{}, new byte[]{}));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File apkFile = new File(filePath);

        FileUriUtils.setFileDataAndType(context, installIntent, StringDecoder.open07(new byte[]{}, new byte[]{}), apkFile, false);
        AppLauncher.startIntent(context, installIntent);
    }


    /**
     * The positive button tells PermissionUtils to request again with true and the negative with
     * false; each click is then reported to SensorsData after the request callback runs.
     */
    public static void showRationaleDialog(Activity activity, String rationale, final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.open07(new byte[]{}, new byte[]{}))
                .setMessage(rationale)
                .setPositiveButton(StringDecoder.open07(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(StringDecoder.open07(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Returns the id stored under a decoded key in the secondary preferences, creating one on
     * first call so later calls return the same value.
     */
    public static String getOrCreateId() {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        String id = prefsHelper.getString(StringDecoder.open07(new byte[]{}, new byte[]{}), "");
        // Covers both a missing key, which yields the "" default, and a stored empty value.
        if (TextUtils.isEmpty(id)) {
            id = generateTimestampId();
            prefsHelper.putString(StringDecoder.open07(new byte[]{}, new byte[]{}), id);
            // Persists the new id so the next call reads it back instead of generating another.
            prefsHelper.commitEditor();
        }
        return id;
    }

    /**
     * The text and subject go under decoded extra keys with a decoded MIME type, and the chooser
     * has no title.
     */
    public static void shareText(String text, String subjectTitle) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(StringDecoder.open07(new byte[]{}, new byte[]{}));
        sendIntent.putExtra(StringDecoder.open07(new byte[]{}, new byte[]{}), subjectTitle);
        sendIntent.putExtra(StringDecoder.open07(new byte[]{}, new byte[]{}), text);
        sendIntent.setType(StringDecoder.open07(new byte[]{}, new byte[]{}));
        Intent chooser = Intent.createChooser(sendIntent, null);
        // Started from the application context, so a caller does not need an Activity.
        getApplication().startActivity(chooser);
    }

    public static boolean isNotificationAllowed() {
        return isPermissionAllowed(getApplication(), StringDecoder.open07(new byte[]{}, new byte[]{}));
    }

    /**
     * Both buttons dismiss the dialog and, when isFinish is true, finish the activity behind
     * context if ActivityUtils can resolve one; only the positive button then opens this app's
     * settings screen.
     */
    public static void showAlertDialog(Context context, String strMessage, boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.open07(new byte[]{}, new byte[]{}));
        builder.setMessage(strMessage);
        builder.setNegativeButton(StringDecoder.open07(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.open07(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Back presses and outside taps cannot close it, so a button choice is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Maps package name to label for installed apps without FLAG_SYSTEM, leaving out any app whose
     * label equals its package name; a null context gives an empty map.
     */
    public static Map<String, String> getNonSystemAppLabels(Context context) {
        Map<String, String> appLabels = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            PackageInfo installedPackage;
            for (int j = 0; j < installedPackages.size(); j++) {
                installedPackage = installedPackages.get(j);
                // flags & FLAG_SYSTEM is either 0 or the positive flag bit, so <= 0 keeps only
                // apps without the bit.
                if ((installedPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {// 非系统应用
                    String pName = installedPackage.packageName;
                    CharSequence appLabel = packageManager.getApplicationLabel(installedPackages.get(j).applicationInfo);
                    if (!appLabel.equals(pName)) {
                        appLabels.put(pName, String.valueOf(appLabel));
                    }
                }
            }
        }
        return appLabels;
    }

    /**
     * Falls through to AppUtils4.isPackageInstalled with the same string unless a debug override
     * decides the result first.
     */
    public static boolean isPermissionAllowed(Context context, String permission) {
        // in debug mode a stored value can force the result
        if (DebugConfig.isEnabled()) {
            int index = -1;
            // Hash-then-equals is the string switch pattern: the hash picks a case and equals
            // confirms the match, so a different string sharing that hash leaves index at -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.open07(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.open07(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.open07(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.open07(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            // Index 0 to 3 picks which MediaStoreSettings entry is read; an unmatched name leaves
            // index -1 and value "".
            String value;
            if (index == 0) {
                value = MediaStoreSettings.getInstance().getValue(StringDecoder.open07(new byte[]{}, new byte[]{}), StringDecoder.open07(new byte[]{}, new byte[]{}));
            } else if (index == 1) {
                value = MediaStoreSettings.getInstance().getValue(StringDecoder.open07(new byte[]{}, new byte[]{}), StringDecoder.open07(new byte[]{}, new byte[]{}));
            } else if (index == 2) {
                value = MediaStoreSettings.getInstance().getValue(StringDecoder.open07(new byte[]{}, new byte[]{}), StringDecoder.open07(new byte[]{}, new byte[]{}));
            } else if (index == 3) {
                value = MediaStoreSettings.getInstance().getValue(StringDecoder.open07(new byte[]{}, new byte[]{}), StringDecoder.open07(new byte[]{}, new byte[]{}));
            } else {
                value = "";
            }
            // One decoded value forces true and another forces false; any other value drops to the
            // normal check below.
            if (StringDecoder.open07(new byte[]{}, new byte[]{}).equals(value)) {
                return true;
            } else if (StringDecoder.open07(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }
        }
        return AppUtils4.isPackageInstalled(context, permission);
    }

    /**
     * Concatenates current epoch milliseconds with five random decimal digits, e.g. a time of 1234
     * and digits 5,0,9,1,2 give 123450912.
     */
    private static String generateTimestampId() {
        StringBuilder timestampBuilder = new StringBuilder();
        timestampBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            int randomNumber = random.nextInt(10);
            timestampBuilder.append(randomNumber);
        }
        return timestampBuilder.toString();
    }

    public static boolean isAutoStartAllowed() {
        return isPermissionAllowed(getApplication(), StringDecoder.open07(new byte[]{}, new byte[]{}));
    }
}
