/*
 * Gathers device, SIM, network, screen, location and app facts for the rest of the program through
 * static methods. Most failures give back a plain value or a fallback rather than an exception.
 * Several lookups are memoised in static fields (IMEI, MAC, settings id, first install time,
 * location, large-screen flag), so a stored read is reused for the life of the process. Identifier
 * reads ask AppConfig2 from ModuleRegistry about presets, debug mode and restriction before
 * touching the system. The user agent and a system property are filled in the background by
 * initUserAgent and read later through their getters, so callers must start it first and tolerate
 * null until its task finishes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Last chosen position stored as {longitude, latitude}. It stays null until getLocation finds
     * a last-known fix; once set, it is returned with no new lookup.
     */
    private static double[] cachedLocation;
    /**
     * Set by initUserAgent once the background task is queued, so a later call from the same
     * thread never queues a second task.
     */
    private static boolean userAgentRequested;
    /**
     * Memoised result of isLargeScreen; it only means something once largeScreenChecked is true.
     */
    private static boolean largeScreen;
    /**
     * Evaluated once at class load from the running device's API level.
     */
    public static final boolean isApi19Plus = Build.VERSION.SDK_INT>=19;
    /**
     * First-install timestamp of this app's package in milliseconds. Zero means it has not been
     * read yet or the lookup failed, which makes getFirstInstallTime read again on its next call.
     */
    private static long firstInstallTime;
    /**
     * Filled from WebSettings by the task that initUserAgent queues; null until that task has run.
     */
    private static String userAgent;
    /**
     * Guards largeScreen so the configuration is read only on the first checkLargeScreen call.
     */
    private static boolean largeScreenChecked;
    /**
     * System property read by the initUserAgent task; a non-null value here also makes
     * initUserAgent return early.
     */
    private static String propertyValue;
    /**
     * Cache of the secure-settings id, shared by getSettingsId and getDeviceId; null means the id
     * is read again on the next call.
     */
    private static String settingsId;
    /**
     * Null means no value is held yet. Any non-null value, the empty string included, is returned
     * straight away by getImei.
     */
    private static String imei = null;
    /**
     * Any non-null result of getMacAddress is kept here, including the empty string, so a blank
     * address also sticks for the rest of the process.
     */
    private static String macAddress = null;

    /**
     * Returns the subscriber id only when the app's own targetSdkVersion is below 29 and the
     * permission check passes. Unlike getImei, the gate is the app's target level, not the
     * device's API level.
     */
    public static String getSubscriberId2(Context context) {
        long start = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            LogHelper.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            String result = ((TelephonyManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))).getSubscriberId();
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Reached both after the target-29 warning and when the permission is denied, so callers
        // cannot tell those two cases apart from the returned default.
        String result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads an integer secure setting with 0 as the default, so a missing key and a stored 0 both
     * give false and any non-zero value gives true. An exception from the resolver also yields
     * false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long start = System.currentTimeMillis();
        try {
            int result = Settings.Secure.getInt(context.getContentResolver(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result != 0;
        } catch (Throwable e) {
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Serves a held IMEI first. Otherwise it queries TelephonyManager only when the device runs
     * below API 29, AppConfig2 allows IMEI use and the permission check passes. On API 29 and
     * above the empty string is stored, so later calls return "" at once. A config or permission
     * refusal leaves the cache null, so the next call checks again.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei))
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + imei);
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String result = null;
        AppConfig2 c = ModuleRegistry.getModule(AppConfig2.class);
        // On API 29 and above the IMEI is not collected
        int targetSDK = Build.VERSION.SDK_INT;
        if (targetSDK >= 29) {
            LogHelper.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            result = "";
        } else if (c.isImeiAllowed() && ContextCompat.checkSelfPermission(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // TelephonyManager.getImei needs API 26, so older levels use getDeviceId instead.
            if (targetSDK >= 26) {
                result = tm.getImei();
            } else {
                result = tm.getDeviceId();
            }
            if (result == null) {
                imei = "";
                LogHelper.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + result);
            }
        } else {
            LogHelper.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        imei = result;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Trims Build.MANUFACTURER, substitutes a fixed string when it is null, and compares it
     * case-insensitively with a fixed name. Surrounding spaces or letter case in the device value
     * therefore do not change the answer.
     */
    public static boolean isManufacturerMatch() {
        long start = System.currentTimeMillis();
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            manu = manu.trim();
        }
        boolean result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu);
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the processor count the runtime reports at this moment, which can change between
     * calls as cores go on- or offline.
     */
    public static int getAvailableProcessors() {
        long start = System.currentTimeMillis();
        int result = Runtime.getRuntime().availableProcessors();
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same shape as isSecureSettingEnabled but for another key: a missing or zero value gives
     * false, non-zero gives true, and an exception gives false.
     */
    public static boolean isOtherSecureSettingEnabled(Context context) {
        long start = System.currentTimeMillis();
        try {
            int result = Settings.Secure.getInt(context.getContentResolver(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result != 0;
        } catch (Throwable e) {
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same body as isManufacturerMatch, with the same null substitution, trim and case-insensitive
     * comparison.
     */
    public static boolean isManufacturerMatchCopy() {
        long start = System.currentTimeMillis();
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            manu = manu.trim();
        }
        boolean result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu);
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Picks the MAC source by API level: below 23 it asks WifiManager, on API 23 alone (below N,
     * which is 24) it reads a shell command's output, and from 24 on it scans NetworkInterface.
     */
    public static String getMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (macAddress != null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String result = null;
        // 如果 SDK 版本 在 23（6.0） 之前，使用以前的办法来获取 Mac
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = getMacFromShell();
        } else {
            result = getMacFromNetworkInterface();
        }
        // getMacFromWifi and getMacFromShell can return null. Keeping null out of the cache lets a
        // later call try again, while an empty string from any source is kept.
        if (result != null) {
            macAddress = result;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // inverts the flag when the last character of the resolved id is even
    public static boolean adjustFlagByProcessName(boolean value) {
        long start = System.currentTimeMillis();
        Application application = ModuleRegistry.getModule(AppConfig2.class).getApplication();
        String device = application == null ? "" : DeviceInfoHelper.resolveDeviceId(application);
        // With no registered Application or an empty resolved id, the method returns false
        // whatever value was passed in.
        if (TextUtils.isEmpty(device)) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // The last character is tested by its UTF-16 code. For example '7' is 55 (odd), so
            // value is kept; '4' is 52 (even), so value flips; 'a' is 97 (odd), so value is kept.
            char suffix = device.charAt(device.length() - 1);
            if (suffix % 2 != 1) {
                value = !value;
            }
            LogHelper.debugChunked(null,
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + suffix + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /**
     * Prefers the SIM's ISO country. When TelephonyManager is missing, throws, or reports nothing,
     * it falls back to the default locale's country in lower case. For example, with no SIM and a
     * default locale of en_US it returns "us"; a locale with no country gives "".
     */
    public static String getSimCountryCode(Context context) {
        long start = System.currentTimeMillis();
        String simCountryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simCountryCode = tm.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }
        if (simCountryCode == null || simCountryCode.equals("")) {
            simCountryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return simCountryCode;
    }

    /**
     * Reads the default display's height in pixels through getMetrics, which follows the current
     * rotation, so it swaps with getScreenWidth when the device turns.
     */
    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        manager.getDefaultDisplay().getMetrics(dm);
        int result = dm.heightPixels;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the int versionCode of this app's own package; any failure is printed and 0 is
     * returned.
     */
    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Starts from a fixed default and replaces it with getSimOperator only when a context is given
     * and the call does not throw.
     */
    public static String getSimOperator2(Context context) {
        long start = System.currentTimeMillis();
        String simOperator = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                simOperator = ((TelephonyManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return simOperator;
    }

    /**
     * Builds a language-plus-country string with a fixed format pattern. It uses the SIM country
     * first and, when that is unavailable, the locale's own country; both parts are lower-cased.
     * For example, a default locale of fr_CA with a SIM reporting "BE" passes "fr" and "be" to the
     * format.
     */
    public static String getLocaleString(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            if (tm != null) {
                result = tm.getSimCountryIso();
                if (result != null && !result.equals("")) {
                    result = String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), result.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (result == null || result.equals("")) {
            result = String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (result == null) {
            result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Joins the default display's width and height with a fixed separator, width first. Like the
     * single-dimension getters, it follows the current rotation.
     */
    public static String getScreenResolution(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager winManager = (WindowManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        winManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String result =  screenWidth + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + screenHeight;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Width counterpart of getScreenHeight, read from the same kind of DisplayMetrics of the
     * default display.
     */
    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        manager.getDefaultDisplay().getMetrics(dm);
        int result = dm.widthPixels;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Masks screenLayout down to its size bits and accepts anything at or above
     * SCREENLAYOUT_SIZE_LARGE. Large and xlarge layouts count; small, normal and undefined do not.
     */
    private static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when a context is given and the active network exists and reports
     * connected. A missing service, no active network or an exception all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean flag=false;
        if (context!=null){
            try{
                ConnectivityManager mConnectivityManager=(ConnectivityManager)context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo=mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        if (mNetworkInfo.isConnected()){
                            flag=true;
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Maps the active network to a label. Wi-Fi gets one label, and any other non-mobile transport
     * gets another. Mobile networks are grouped by subtype: GPRS and EDGE; the UMTS, CDMA, HSPA
     * and EVDO family including the numeric subtypes 14, 15 and 17; LTE; and a default for every
     * other subtype. No active network returns "".
     */
    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String netType = "";
        try {
            // If the service or a later call throws, the catch leaves netType at whatever was set
            // so far, which is "" when the failure comes before classification.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case 14: // NETWORK_TYPE_EHRPD
                    case 15: // NETWORK_TYPE_HSPAP
                    case 17: // NETWORK_TYPE_TD_SCDMA
                        netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            }
        } catch (Exception ignored) {
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return netType;
    }

    // 初始化请求 user agent
    public static void initUserAgent(Context context) {
        // Returns at once if a request was already queued or either value is already known.
        // Otherwise it hands a task to ThreadHelper and marks the request, so repeated calls from
        // one thread queue at most one task.
        long start = System.currentTimeMillis();
        if (userAgentRequested) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (userAgent != null || propertyValue != null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadHelper.executeTask(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                try {
                    // The property is stored before the WebView user agent. If getDefaultUserAgent
                    // then throws, propertyValue is already set, so a later initUserAgent call
                    // returns early with userAgent still null.
                    setPropertyValue(System.getProperty(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                    setUserAgent(WebSettings.getDefaultUserAgent(context));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                long runUsed = System.currentTimeMillis() - runStart;
                if (runUsed > 1716204010062L) {
                    System.out.println(runUsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Set when the task is queued, not when it finishes, so getUserAgent can still return null
        // for a while after this method returns.
        userAgentRequested = true;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever the initUserAgent task stored, or null before it has run or when its lookup
     * failed.
     */
    public static String getUserAgent() {
        long start = System.currentTimeMillis();
        String result = userAgent;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The first call computes and stores the answer; every later call returns that stored answer
     * even if the context or configuration differs.
     */
    public static boolean checkLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        if (largeScreenChecked) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return largeScreen;
        }
        // The flag is set before the read, so if isLargeScreen throws, later calls return the
        // default false without trying again.
        largeScreenChecked = true;
        largeScreen = isLargeScreen(context);
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return largeScreen;
    }

    /**
     * Returns the cached id when there is one. A restricted AppConfig2 gives "" without caching,
     * and a null context gives null. Otherwise it reads a secure-settings string and caches it;
     * that string can itself be null, which leaves the next call to read again.
     */
    public static String getSettingsId(Context context) {
        long start = System.currentTimeMillis();
        if (settingsId != null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return settingsId;
        }
        AppConfig2 c = ModuleRegistry.getModule(AppConfig2.class);
        if (c.isRestricted()) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            settingsId = id;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Serves the cached timestamp when it is positive, otherwise reads firstInstallTime of this
     * app's package. A failed lookup stores and returns 0, so the next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        long time = 0;
        final PackageManager pm = context.getPackageManager();
        try {
            time = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = time;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Returns the system property captured by initUserAgent's task, or null before that task has
     * run.
     */
    public static String getPropertyValue() {
        long start = System.currentTimeMillis();
        String result = propertyValue;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the agent and hands the same string back, so a caller can assign and use it in one
     * expression.
     */
    public static String setUserAgent(String agent) {
        long start = System.currentTimeMillis();
        userAgent = agent;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return agent;
    }

    /**
     * Same store-and-return shape as setUserAgent. A non-null value also stops later initUserAgent
     * calls from queuing work.
     */
    public static String setPropertyValue(String value) {
        long start = System.currentTimeMillis();
        propertyValue = value;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // preset id first, then the debug lookups, then the cached or freshly read settings id
    public static String getDeviceId(Context context) {
        long start = System.currentTimeMillis();
        AppConfig2 c = ModuleRegistry.getModule(AppConfig2.class);
        if (c != null) {
            String preset = c.getPresetDeviceId();
            // An empty preset counts as absent, so a config that sets "" falls through to the
            // later sources.
            if (!TextUtils.isEmpty(preset)) {
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return preset;
            }
        }
        // Both debug lookups use the same key from the config, and the first non-empty result ends
        // the search.
        if (c != null && c.isDebug()) {
            String stored = lookupStoredId(context, c.getDebugIdKey());
            if (!TextUtils.isEmpty(stored)) {
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return stored;
            }
            String looked = FileUtils4.readStoredFile(context, c.getDebugIdKey());
            if (!TextUtils.isEmpty(looked)) {
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return looked;
            }
        }
        String cached = settingsId;
        if (cached != null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // Restriction is checked only after the cache, so an id read before restriction was
        // switched on is still returned.
        if (c.isRestricted()) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The id from getSettingsId is returned as is, even when empty or null, and only a
        // non-empty value is written to the shared cache here.
        String id = getSettingsId(context);
        if (!TextUtils.isEmpty(id)) {
            settingsId = id;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Tries the internal stored-file reader first and the external one second for the same key. It
     * returns the first non-empty value, or "" when both are empty, so callers never receive null
     * from here.
     */
    public static String lookupStoredId(Context context, String key) {
        long start = System.currentTimeMillis();
        String primary = FileUtils4.readStoredFile(context, key);
        if (!TextUtils.isEmpty(primary)) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return primary;
        }
        String secondary = FileUtils4.readExternalFile(context, key);
        if (!TextUtils.isEmpty(secondary)) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return secondary;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Walks the network interfaces for one whose name matches a fixed name case-insensitively. It
     * formats each hardware-address byte with a fixed pattern and drops the final character of the
     * joined text. A matching interface with no hardware address gives "", as does any caught
     * exception.
     */
    private static String getMacFromNetworkInterface() {
        long start = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            while ((nif = nifs.nextElement()) != null) {
                if (nif.getName().equalsIgnoreCase(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        long used = System.currentTimeMillis() - start;
                        if (used > 1716204010063L) {
                            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (Byte b : macBytes) {
                        sb.append(String.format(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), b));
                    }
                    if (!TextUtils.isEmpty(sb)) {
                        // Runs once after all bytes are appended; for a six-byte address, six
                        // formatted pieces are joined before the last character is removed.
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String result = sb.toString();
                    long used = System.currentTimeMillis() - start;
                    if (used > 1716204010063L) {
                        System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Uses the application context's WifiManager. A null context returns "", while missing or
     * failing connection info returns null, which getMacAddress does not cache. A non-empty
     * address is upper-cased with English rules so hex letters do not vary with the default
     * locale.
     */
    private static String getMacFromWifi(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) mac = mac.toUpperCase(Locale.ENGLISH);
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Runs a fixed command through Runtime.exec and returns its output text trimmed. It returns
     * null when nothing is printed or when exec or reading throws an IOException.
     */
    private static String getMacFromShell() {
        long start = System.currentTimeMillis();
        String str = null;
        try {
            Process pp = Runtime.getRuntime().exec(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // only the first line of the output is used
            while (true) {
                String line = input.readLine();
                if (line == null) break;
                str = line.trim();
                // Leaves after the first line even when it is blank after trimming, in which case
                // the result is "" rather than null.
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same checks as isNetworkConnected plus a transport test: only a connected Wi-Fi network
     * returns true, and a connected mobile network returns false.
     */
    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        boolean wifi=false;
        if (context!=null){
            try{
                ConnectivityManager mConnectivityManager=(ConnectivityManager)context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null){
                    NetworkInfo mNetworkInfo=mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null){
                        if (mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                            wifi=true;
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return wifi;
    }

    /**
     * Returns the cached pair if there is one. On API 23 and above, if both checked permissions
     * are denied, it returns null; below 23 the permission test is skipped. It also returns null
     * when neither provider checked by isLocationEnabled is on.
     */
    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        if (cachedLocation != null) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }
        // check permission
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // permission not granted
        } else if (!isLocationEnabled(context)) {
            // check location service disabled
        } else {
            LocationManager lm = (LocationManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            Location l = null;
            List<String> providers = lm.getProviders(true);
            // Scans every enabled provider's last-known fix and keeps the smallest accuracy
            // radius; for example, a 5 m fix beats a 40 m one.
            for (String p : providers) {
                Location currentP = lm.getLastKnownLocation(p);
                // Providers with no last-known fix are skipped. If all lack one, nothing is cached
                // and null is returned, so a later call scans again.
                if (currentP == null) {
                    continue;
                }
                if (l == null || currentP.getAccuracy() < l.getAccuracy()) {
                    l = currentP;
                }
            }
            if (l != null) {
                // Longitude sits at index 0 and latitude at index 1, so callers must read the
                // array in that order.
                cachedLocation = new double[]{l.getLongitude(), l.getLatitude()};
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return cachedLocation;
            }
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns true when at least one of the two named providers is enabled, so a device with only
     * one of them on still counts as enabled.
     */
    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager)context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean result = firstProviderEnabled || secondProviderEnabled;
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes true into adjustFlagByProcessName. It returns true when the resolved id ends in a
     * character with an odd code, and false when the code is even or no id is available.
     */
    public static boolean isAdjustedByDefault() {
        long start = System.currentTimeMillis();
        boolean result = adjustFlagByProcessName(true);
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Below API 19 it returns true without checking. From 19 on, it looks up this app's uid and
     * package and queries AppOpsManager with checkOpNoThrow. It returns true only when the mode
     * left in checkOp is MODE_ALLOWED; any exception during the lookup gives false.
     */
    public static boolean isAppOpsAllowed(Context context) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            int checkOp = 0;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                checkOp = appOpsManager.checkOpNoThrow(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                checkOp = appOpsManager.checkOpNoThrow(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long used = System.currentTimeMillis() - start;
                if (used > 1716204010063L) {
                    System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean result = checkOp == AppOpsManager.MODE_ALLOWED;
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns this app's versionName, or "" when the package lookup fails; a package that declares
     * no versionName can still yield null.
     */
    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Delegates to the utilcode PhoneUtils.isSimCardReady and treats any throwable from it as
     * ready, returning true.
     */
    public static boolean isSimCardReady() {
        long start = System.currentTimeMillis();
        boolean result;
        try {
            result = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            long used = System.currentTimeMillis() - start;
            if (used > 1716204010063L) {
                System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1716204010063L) {
            System.out.println(used + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
