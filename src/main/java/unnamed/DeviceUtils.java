/*
 * Static helpers read device, network, locale, telephony, display and clipboard state from system
 * services obtained through the Context, and each looks up its service or permission name through
 * StringDecoder.decode. Two results are memoised in static fields: the device identifier, and the
 * status-bar height that adjustViewHeight reuses. Most readers swallow failures and fall back to
 * an empty string, null, false, zero or a default-locale value instead of throwing. The last two
 * methods classify the device by testing RootChecker predicates in a fixed order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 常用的设备特征函数
 *
 */

public class DeviceUtils {
    /**
     * The sentinel -1 means the height is not resolved yet. getStatusBarHeight stores a value here
     * only when its lookup succeeds, so a failed lookup leaves -1 and the next call tries again.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * getDeviceType returns one of TYPE_ONE, TYPE_ONE_TWO or TYPE_ONE_THREE.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ONE_TWO = 2;
    public static final int TYPE_ONE_THREE = 3;
    public static final int TYPE_ONE_FOUR = 4;
    public static final int TYPE_ONE_FIVE = 5;
    public static final int TYPE_ONE_SIX = 6;
    private static String cachedValue = "";

    /**
     * Memoised identifier for getDeviceId. Null means it has not been read yet or the permission
     * was missing, so a later call tries again.
     */
    private static String cachedDeviceId = null;

    /**
     * 获取设备ID
     *
     * @return String deviceId
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // The identifier is read only below Android Q and only while AppPrefs reports its key
        // unset. Every other case returns an empty string, not null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppPrefs.getInstance().isKeySet()) {
            String cacheDevice = cachedDeviceId;
            if (cacheDevice != null) {
                return cacheDevice;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                // The identifier is read only when the permission is granted. Otherwise
                // cachedDeviceId stays null and the method returns null.
                if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                    cachedDeviceId = telephonyManager.getDeviceId();
                }
            }
            return cachedDeviceId;

        } else {
            return "";
        }
    }

    /**
     * 将View高度设为状态栏高度
     *
     * @param context
     * @param view
     */
    public static void adjustViewHeight(Context context, View view) {
        // Below KitKat the view is left untouched. A view that has no layout params yet is also
        // skipped, because there is nothing to resize.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams linearParams = view.getLayoutParams();
            // The height comes from the cached status-bar value, so the reflective lookup runs at
            // most once after it succeeds.
            int status_Height = getStatusBarHeight(context);
            if (linearParams != null) {
                linearParams.height = status_Height;
                view.setLayoutParams(linearParams);
            }
        }
    }

    /**
     * 判断是否已接入
     * 网络的正常状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        boolean status = false;
        if (context != null) {
            try {
                // The service is looked up on the application context, not on the context that was
                // passed in.
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                    // Connected means there is an active network and it reports isConnected. No
                    // active network gives false.
                    if (networkinfo != null && networkinfo.isConnected()) {
                        status = true;
                    }
                }

            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * 获取语言标签
     *
     */
    public static String getLocaleTag(Context context) {
        // The tag joins the default locale's language with the SIM country when the SIM reports
        // one, or with the locale's own country otherwise. Both parts are lower-cased and combined
        // by a format string from StringDecoder. For example, language en with SIM country GB
        // gives the pair en and gb.
        Locale locale = Locale.getDefault();
        String localeTag = null;
        try {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (phone != null) {
                localeTag = phone.getSimCountryIso();
                // A null or empty SIM country leaves localeTag unchanged, so the locale-country
                // fallback below takes over.
                if (localeTag == null || localeTag.equals("")) {
                    // Null
                } else {
                    localeTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeTag.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // This fallback is also reached when the telephony lookup threw, because any Throwable is
        // swallowed above.
        if (localeTag == null || localeTag.equals("")) {
            localeTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (localeTag == null) {
            localeTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return localeTag;
    }

    /**
     * 获取时区名称
     *
     */
    public static String getTimeZoneName() {
        // Short display name of the JVM default time zone, without the daylight-saving form.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 反射
     *
     * @param context
     * @return int statusHeight
     */
    public static int getStatusBarHeight(Context context) {
        // Any cached value other than -1 is returned directly, so the resource is resolved once
        // per process.
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            // A class found by name is instantiated, one of its public fields is read as text and
            // parsed into an integer resource id, and that id is resolved to a pixel size for this
            // context.
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static String getAppChannel(Context context) {
        // The channel comes from the app provider held by the ComponentManager singleton.
        return ComponentManager.Companion.getInstance().getAppProvider().getChannel();
    }

    /**
     * 获取时区ID
     *
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取网络类型
     *
     * @param context
     */
    public static String getNetworkType(Context context) {
        // An empty string is returned when there is no active network or when any lookup throws.
        String network = "";
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
            if (null == networkInfo) {
                return network;
            }

            int nType = networkInfo.getType();
            // Wi-Fi, mobile and every other transport each map to their own label. Mobile is split
            // further by radio subtype.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int chType = networkInfo.getSubtype();
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label, and UMTS, EVDO 0 and A, and
                // the HSPA variants share another. Any other subtype, LTE for instance, takes the
                // default label.
                switch (chType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        network = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                network = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return network;
    }

    /**
     * code Sim卡所在国家ID
     *
     */
    public static String getSimCountry(Context context) {
        // If getSimCountryIso returns null, toLowerCase throws. That lands in the catch and then
        // in the locale-country fallback below, the same path as an empty SIM country.
        String countryCode = null;
        try {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (phone != null) {
                countryCode = phone.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * 获取手机运营商信息
     *
     */
    public static String getSimOperator3(Context context) {
        // The starting value from StringDecoder is kept when the context is null or the lookup
        // throws. Otherwise the SIM operator string replaces it.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                operator = telManager.getSimOperator();
            }
        } catch (Throwable e) {
        }
        return operator;
    }

    /**
     * 获取资源中定义的尺寸，不存在时返回0
     *
     */
    public static int getResourceDimension(Context context) {
        // getIdentifier returns 0 for a resource that does not exist, so the same lookup runs
        // twice: once to test for it and once to read its pixel size.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }


    /**
     * 未授予权限时请求权限
     *
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        // Nothing happens for a null activity or below Android M, where permissions are granted at
        // install time.
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionState = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{}, 0);
                }
            }
        }
    }

    /**
     * 获取手机屏幕尺寸
     *
     */
    public static String getScreenSize(Context context) {
        // The result is the default display's width and height joined by a separator from
        // StringDecoder. For a 1080 by 2340 pixel screen it reads 1080, the separator, then 2340.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * Looks up a class by name, finds a method on it that takes two String parameters, and invokes
     * it with className and defVal. Any reflection failure returns defVal.
     */
    private static String callReflective(String className, String defVal) {
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(clazz, className, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * 获取剪贴板内容
     *
     * @return
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager cm;
        // Null is returned when the clipboard holds no text or when the lookup throws.
        CharSequence content = null;
        try {
            cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            content = cm.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width in pixels of the default display, read through the deprecated Display.getWidth.
        return wm.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        clipboard.setText(content);
    }

    /**
     * 判断是否是WIFI网络连接
     *
     */
    public static boolean isWifiConnected(Context context) {
        boolean status = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                    if (networkinfo != null && networkinfo.isConnected()) {
                        // True only when the active, connected network is of type Wi-Fi. A null
                        // context, no network or any exception gives false.
                        status = networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }


    /** Whether the status bar draws a notification's small icon in its colours: only before Android 5, which draws its alpha alone. */
    public static boolean isColorSmallIconSupported() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The manufacturer match is tested before the brand check, so a device matching both gets
     * TYPE_ONE_TWO. A device matching neither gets TYPE_ONE.
     */
    public static int getDeviceType() {
        if (RootChecker.isManufacturerMatch()) {
            return TYPE_ONE_TWO;
        }
        if (RootChecker.isBrandMatchB()) {
            return TYPE_ONE_THREE;
        }

        return TYPE_ONE;
    }

    /**
     * Returns true at the first of seven RootChecker predicates that holds, checked in the order
     * written. It returns false only when none of them match.
     */
    public static boolean isRootedOrEmulator() {
        if (RootChecker.brandContainsA()) {
            return true;
        }

        if (RootChecker.isBrandMatchA()) {
            return true;
        }

        if (RootChecker.isRestrictedDevice()) {
            return true;
        }

        if (RootChecker.isBrandMatchB()) {
            return true;
        }

        if (RootChecker.isModelMatchA()) {
            return true;
        }


        if (RootChecker.isModelMatchB() ) {
            return true;
        }

        if (RootChecker.isManufacturerMatch()) {
            return true;
        }

        return false;
    }


}
