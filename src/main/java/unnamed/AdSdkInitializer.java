/*
 * Sets up an ad provider. startLoad checks the id read from isRetryable(), gives WebView a data
 * directory suffix in non-main processes on API 28+, and builds and starts the ad SDK
 * configuration in processes whose name starts with the package name. It then asks MdidSdkHelper
 * for the device OAID, which is only logged. onActivityAttached runs a permission pass while the
 * inherited enabled flag is set, turning on a MobadsPermissionSettings switch for each permission
 * the app does not yet hold. Each method records its start time and prints the elapsed
 * milliseconds only when they exceed a fixed threshold; no return value depends on it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;

import java.io.PrintStream;

public class AdSdkInitializer extends AdProvider {

    /**
     * Preference key holding whether the app-list permission switch was already set; read and
     * written in requestPermissions.
     */
    private static final String permissionAskedKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /**
     * Constant returned by getAdKey as this provider's key.
     */
    private static final String tagValue = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /**
     * Finds the current process name by matching Process.myPid() against the running-process list,
     * returning the first entry with that pid. Returns null for a null context or when no entry
     * matches.
     */
    private String getProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009619L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return null;
        }
        // The service name must resolve to the activity manager, since the result is cast to
        // ActivityManager.
        for (ActivityManager.RunningAppProcessInfo next : ((ActivityManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses()) {
            if (next.pid == Process.myPid()) {
                String str = next.processName;
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1716204009619L) {
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(currentTimeMillis3).append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    printStream2.println(sb2.toString());
                }
                return str;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1716204009619L) {
            PrintStream printStream3 = System.out;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(currentTimeMillis4).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream3.println(sb3.toString());
        }
        return null;
    }

    /**
     * checkSelfPermission exists from API 23, hence the guard in onActivityAttached. A result
     * other than 0 (granted) means the permission is missing, and the matching switch is turned
     * on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // Location is switched on if either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 || activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // The store is opened on each call under a fixed name, so the asked flag persists between
        // runs.
        PreferenceStore preferenceStore = new PreferenceStore(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str2 = permissionAskedKey;
        boolean booleanWithDefault = preferenceStore.getBooleanWithDefault(str2, false);
        // Only a call that finds no stored flag (default false) sets the app-list switch. The flag
        // is written first, so every later call skips it.
        if (!booleanWithDefault) {
            preferenceStore.storeBoolean(str2, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    /**
     * Builds the SDK config from the config's app name and the id from isRetryable(), binds it to
     * the application context rather than the passed one, then calls init(). Read-device-id is
     * switched on afterwards whatever the permission state.
     */
    private void initBaiduAds(Context context, AdConfig2 adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        new BDAdConfig.Builder()
                .setAppName(adConfig.getAppName())
                .setAppsid(adConfig.isRetryable())
                .build(context.getApplicationContext())
                .init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivityAttached(activity);
        // enabled is inherited from AdProvider and cleared right after, so the pass runs at most
        // once per instance. Below API 23 the chance is used up without any check.
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(activity);
        }
        enabled = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    @Override
    public void startLoad(Context context, AdConfig2 adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike; either stops the load after logging an
        // error, before any SDK or WebView work.
        if (TextUtils.isEmpty(adConfig.isRetryable())) {
            LogHelper.error(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009619L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
                return;
            }
            return;
        }
        String processName = AppUtils2.getProcessName(context);
        // A process whose name equals the package name keeps WebView's default directory; any
        // other process gets its own name as the suffix.
        if (Build.VERSION.SDK_INT >= 28 && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        // Only processes whose name starts with the package name initialise the SDK and then call
        // pause(); a null name skips both.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduAds(context, adConfig);
            pause();
        }
        try {
            // InitSdk returns a status code that is only logged; the OAID arrives through the
            // callback, which ignores the boolean and logs the OAID only when a supplier is given.
            // Any Throwable is caught and printed, so startLoad still finishes.
            int InitSdk = MdidSdkHelper.InitSdk(SdkCore.getAppContext(), true, (z, idSupplier) -> {
                long currentTimeMillis3 = System.currentTimeMillis();
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    LogHelper.warn(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1716204009619L) {
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(currentTimeMillis4).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream2.println(sb2.toString());
                }
            });
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + InitSdk);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716204009619L) {
            PrintStream printStream3 = System.out;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(currentTimeMillis5).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream3.println(sb3.toString());
        }
    }

    @Override
    public boolean isFeatureEnabled(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        if (!(i == 6 || i == 5)) {
            z = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return z;
    }

    @Override
    public String getAdKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = tagValue;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return str;
    }

    @Override
    public boolean isReady(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009619L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return true;
    }
}
