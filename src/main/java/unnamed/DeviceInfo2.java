/*
 * Collects device, telephony, display and network facts from Android system services and java.net,
 * returning each as a plain string, int or boolean. Each public static method stands alone and
 * reads its service afresh on every call. The exceptions are isLargeScreenCached, which keeps its
 * first answer in two static flags, and setCustomChannel and getChannel, which share
 * customChannel. Many lookups catch failures and return a fallback (empty string, 0, false or
 * null) instead of throwing. Service names, format patterns and separators come from
 * StringDecoder, and getMacAddress depends on getLocalIpAddress to pick the interface it reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * True on API level 19 (KitKat) or higher, evaluated once when the class loads.
     */
    public static final boolean HAS_KITKAT = Build.VERSION.SDK_INT >= 19;

    /**
     * Set at most once through setCustomChannel and read by getChannel; stays null until then.
     */
    private static String customChannel;
    /**
     * largeScreenCache holds the first isLargeScreen answer and largeScreenChecked marks that it
     * was computed, since false alone cannot tell "not large" from "not yet checked".
     */
    private static boolean largeScreenCache = false;
    private static boolean largeScreenChecked = false;

    /**
     * Masks screenLayout down to its size bits and compares against SCREENLAYOUT_SIZE_LARGE, so
     * both large and xlarge layouts count while small and normal do not.
     */
    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A null context gives an empty string instead of null; otherwise the line-1 number comes from
     * the TelephonyManager fetched under the decoded service name.
     */
    public static String getPhoneNumber(Context context) {
        return context != null ? ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getLine1Number() : "";
    }

    /**
     * Builds a language plus country value: the SIM country ISO first, else the default locale's
     * country, both lowercased and combined with the locale language through a decoded format
     * pattern. For example, language "EN" and SIM ISO "US" feed "en" and "us" into the pattern.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager me;
        Locale locale = Locale.getDefault();
        String iso = null;
        try {
            me = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (me != null) {
                iso = me.getSimCountryIso();
                if (iso != null && !iso.equals("")) {
                    iso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), iso.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }
        // Reached when the SIM gave nothing or a Throwable was swallowed above, including a null
        // context, so the locale country takes the SIM value's place.
        if (iso == null || iso.equals("")) {
            iso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        return iso == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : iso;
    }

    /**
     * Width in pixels from the context's resource display metrics; a null context throws rather
     * than returning a fallback.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts from a decoded default and replaces it only when the context is non-null and the SIM
     * operator lookup does not throw; whatever getSimOperator returns is passed back as is.
     */
    public static String getOperatorName(Context context) {
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = tm.getSimOperator();
            } catch (Throwable th) {
            }
        }
        return simOperator;
    }

    /**
     * The first call decides the result for the process: later calls return the cached value and
     * ignore their context argument.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return largeScreenCache;
        }
        largeScreenChecked = true;
        boolean isLargeScreen = isLargeScreen(context);
        largeScreenCache = isLargeScreen;
        return isLargeScreen;
    }

    /**
     * Reads versionName of this app's own package; any lookup exception is printed and an empty
     * string returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Asks WindowManager's default display for metrics and joins width, a decoded separator and
     * height, e.g. 1080, separator, 2340 for a 1080x2340 display.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(width);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(height);
        return stringBuilder.toString();
    }

    /**
     * False for a null context, a null ConnectivityManager or no active network. Only
     * NoSuchFieldError is caught here, so other runtime exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                    if (activeNetInfo != null) {
                        z = activeNetInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return z;
    }

    /**
     * A null context yields null rather than an empty string; the settings key comes from
     * StringDecoder.
     */
    public static String getAndroidId(Context context) {
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    /**
     * The context is not read; an unset or empty channel comes back as an empty string, never
     * null.
     */
    public static String getChannel(Context context) {
        return TextUtils.isEmpty(customChannel) ? "" : customChannel;
    }

    /**
     * Reads the hardware address of the interface owning getLocalIpAddress's result and formats it
     * as colon-separated uppercase hex. A missing address, interface or hardware address raises an
     * exception that is caught, leaving null.
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            byte[] macByte = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macByte.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Masking with 255 drops sign extension: byte -1 becomes 255 and hex "ff", byte
                // 0x0A gives "a", padded below to "0a"; bytes {0x0A, -1} end up as "0A:FF".
                String str = Integer.toHexString(macByte[i] & 255);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            macSerial = sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macSerial;
    }

    /**
     * True only when the active network is connected and its type is 1,
     * ConnectivityManager.TYPE_WIFI; any exception is printed and yields false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == 1) {
                        z = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return z;
    }

    /**
     * Returns 0 when the package lookup fails, so 0 also stands for a failed lookup.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and keeps the first that is not
     * loopback and whose host string lacks the decoded substring. The inner break ends the address
     * loop and the null check ends the interface loop, so scanning stops at the first match; null
     * means no match or a SocketException.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = enNetI.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress2 = enumIpAddr.nextElement();
                    if (!inetAddress2.isLoopbackAddress() && inetAddress2.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        inetAddress = inetAddress2;
                        break;
                    }
                }
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * Classifies the active network: type 1 (TYPE_WIFI) gets one label, type 0 (TYPE_MOBILE) is
     * split by subtype, other types share one label, and no active network gives an empty string.
     * Exceptions, such as from a null context, are printed and leave netType as assigned so far,
     * normally empty.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                netType = "";
            } else if (activeNetInfo.getType() == 1) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetInfo.getType() == 0) {
                // Mobile subtypes follow TelephonyManager NETWORK_TYPE codes: 1, 2, 4, 7 and 11
                // share one label, 3, 5, 6, 8, 9, 10, 12, 14 and 15 another, 13 (LTE) its own, and
                // every other code takes the default label.
                switch (activeNetInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Returns only the country: the SIM ISO as reported if non-empty, else the default locale's
     * country lowercased, which can itself be empty.
     */
    public static String getCountryIso(Context context) {
        String simCountryIso = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simCountryIso = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountryIso;
    }

    /**
     * No null or exception handling, so a null context, a null TelephonyManager or a
     * SecurityException from getDeviceId reaches the caller.
     */
    public static String getImei(Context context) {
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDeviceId();
    }

    /**
     * The first non-empty channel wins and later calls are ignored; passing null or empty leaves
     * it unset so a later call can still set it.
     */
    public static void setCustomChannel(String channel) {
        if (TextUtils.isEmpty(customChannel)) {
            customChannel = channel;
        }
    }
}
