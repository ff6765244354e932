/*
 * Answers yes/no questions about the running Android device by matching its brand, manufacturer,
 * model and board against fixed strings, and two ROM values read once at class load. The static
 * initializer fills romId and romVersion, either from a properties file (below API 26) or through
 * a reflected static getter, so every check that reads them relies on that block having run. The
 * version checks parse romVersion, then gate their result on isRestrictedDevice. isAppFlagSet uses
 * an AppOpsManager query on API 19 and above, and an application flag mask below it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RootChecker {

    private static final String SPARE_TEXT_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SPARE_TEXT_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SPARE_TEXT_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INCREMENTAL_KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OTHER_MODEL_KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MODEL_KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BRAND_KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Exact, case-sensitive Build.BOARD values that isBoardListed compares against.
     */
    private static final String[] BOARD_NAMES = {};

    /**
     * Cache for isLargeScreenCached; largeScreenChecked tells a stored false apart from "not
     * computed yet".
     */
    private static boolean largeScreen = false;
    private static boolean largeScreenChecked = false;

    /**
     * Lowercased once at class load, so each brand check does a case-insensitive substring test on
     * BRAND_LOWER.
     */
    private static final String BRAND_LOWER = Build.BRAND.toLowerCase();
    /**
     * Both are lowercased by readSystemProperty, or null when no source yields a value.
     */
    private static String romId;
    private static String romVersion;

    static {
        try {
            Properties properties = new Properties();
            FileInputStream stream = null;
            // Below API 26 a properties file under the system root directory is the first source,
            // and readSystemProperty prefers it over the reflected getter.
            if (Build.VERSION.SDK_INT < 26) {
                try {
                    stream = new FileInputStream(new File(Environment.getRootDirectory(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                    properties.load(stream);
                } catch (Exception e) {
                    ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } finally {
                    // Runs even when load fails, so the stream is released on every path.
                    CommonUtils.closeQuietly(stream);
                }
            }
            // If the class or method lookup fails, romId and romVersion stay null and every check
            // that reads them returns its false or default branch.
            try {
                Class<?> propertiesClass = Class.forName(StringDecoder.decode(new byte[]{
                        80, 91, 86, 70, 95, 95, 83, 31, 94, 74, 31, 102, 75, 71, 68, 83,
                        90, 97, 67, 86, 65, 80, 64, 64, 89, 83, 68}, new byte[]{}));
                Method getMethod = propertiesClass.getDeclaredMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                romId = readSystemProperty(properties, getMethod, StringDecoder.decode(new byte[]{
                        67, 90, 28, 89, 89, 67, 94, 31, 68, 80, 31, 67, 87, 70, 67, 95,
                        88, 95, 31, 87, 80, 88, 87}, new byte[]{}));
                romVersion = readSystemProperty(properties, getMethod, StringDecoder.decode(new byte[]{
                        67, 90, 28, 86, 69, 95, 91, 85, 31, 93, 88, 70, 66, 88, 81, 79,
                        25, 88, 85}, new byte[]{}));
            } catch (Exception e) {
                ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable thrown) {
            // Any Throwable that escapes the inner handlers is rethrown unchanged, so class
            // initialization fails instead of leaving half-set state.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isPropertyMatchA() {
        // romId is lowercased, so this equality can only hold if the literal is lowercase too. A
        // null romId gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romId);
    }

    public static boolean hasRomProperty() {
        return !TextUtils.isEmpty(romId);
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean brandContainsA() {
        return BRAND_LOWER.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isPropertyMatchB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romId);
    }

    /**
     * Returns true when the app-op check reports MODE_ALLOWED on API 19 and above. Below that, it
     * returns true only when every bit of the mask is set in ApplicationInfo.flags.
     */
    public static boolean isAppFlagSet(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkAppOp(context, 24);
        } else {
            try {
                return (context.getApplicationInfo().flags & 134217728) == 134217728;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isModelMatchA() {
        // The model is lowercased before the substring test, and a null model returns false.
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains(MODEL_KEYWORD);
    }

    public static boolean isPropertyMatchC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romId);
    }

    /**
     * Invokes a reflected three-argument method (op, uid, package) and treats only MODE_ALLOWED as
     * true. Other modes, lookup failures and invocation failures all return false.
     */
    @TargetApi(19)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // Looked up reflectively: (op, uid, packageName) -> mode
                Method opMethod = appOpsManager.getClass().getDeclaredMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid, so the query is about the calling app's package.
                int mode = (Integer) opMethod.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean romVersionContains() {
        // Substring test on the lowercased romVersion. Empty or null gives false.
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(INCREMENTAL_KEYWORD);
    }

    public static boolean isPropertyMatchD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romId);
    }

    public static boolean brandContainsB() {
        return BRAND_LOWER.contains(BRAND_KEYWORD);
    }

    public static boolean isModelMatchB() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains(OTHER_MODEL_KEYWORD);
    }

    public static boolean isPropertyMatchE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romId);
    }

    public static boolean isBrandMatchA() {
        return BRAND_LOWER.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || BRAND_LOWER.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMatchB() {
        return BRAND_LOWER.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || BRAND_LOWER.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isRestrictedDevice() {
        // True when either the board matches BOARD_NAMES exactly or romVersion contains
        // INCREMENTAL_KEYWORD.
        return isBoardListed(BOARD_NAMES) || romVersionContains();
    }

    @Nullable
    private static String readSystemProperty(Properties properties, Method getter, String key) {
        // The file-based properties win, and the getter is only invoked when the key is absent
        // there. A getter failure leaves null.
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                value = (String) getter.invoke(null, key);
            } catch (Exception e) {
                // ignore
            }
        }
        return value != null ? value.toLowerCase() : null;
    }

    /**
     * Extracts a three-part number from romVersion and tests it against 5.2.4: "5.2.3" gives
     * false, "5.2.4" and "6.0.0" give true, "4.9.9" gives false.
     */
    public static boolean isVersionInRange() {
        // Starts as true, so an empty romVersion, no regex match, or a part count other than three
        // all count as in range.
        boolean inRange = true;
        if (romVersion != null && !romVersion.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String match = matcher.group();
                if (match != null && !match.equals("")) {
                    String[] parts = match.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts.length == 3) {
                        // A non-numeric part makes Integer.parseInt throw NumberFormatException
                        // out of this method.
                        int major = Integer.parseInt(parts[0]);
                        if (major >= 5) {
                            if (major != 5) {
                                inRange = true;
                            } else {
                                int minor = Integer.parseInt(parts[1]);
                                if (minor >= 2) {
                                    if (minor != 2) {
                                        inRange = true;
                                    } else {
                                        int patch = Integer.parseInt(parts[2]);
                                        inRange = patch >= 4;
                                    }
                                } else {
                                    inRange = false;
                                }
                            }
                        } else {
                            inRange = false;
                        }
                    }
                }
            }
        }
        // The gate is checked after parsing, so the parse runs, and can throw, even on devices for
        // which this method then returns false.
        if (!isRestrictedDevice()) {
            return false;
        }
        return inRange;
    }

    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isBoardListed(String[] boards) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        }
        for (String candidate : boards) {
            if (board.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Old means the first numeric part is below 8: "7.1.2" gives true, "8.0" gives false. Without
     * a match the result defaults to false.
     */
    public static boolean isOldVersion() {
        boolean isOld = false;
        if (romVersion != null && !romVersion.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String match = matcher.group();
                if (match != null && !match.equals("")) {
                    String[] parts = match.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The length check covers split returning an empty array, which happens when
                    // the match holds only separator characters.
                    if (parts.length >= 1 && Integer.parseInt(parts[0]) < 8) {
                        isOld = true;
                    } else {
                        isOld = false;
                    }
                }
            }
        }
        if (!isRestrictedDevice()) {
            return false;
        }
        return isOld;
    }

    /**
     * The first call's context decides the value, and later calls reuse it even if passed another
     * context or after a configuration change.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return largeScreen;
        }
        largeScreen = isLargeScreen(context);
        largeScreenChecked = true;
        return largeScreen;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable passes
        // through without a throws clause. The RuntimeException return type lets callers write
        // "throw sneakyThrow(...)" so the compiler sees that path end.
        throw (T) thrown;
    }
}
