/*
 * Collects static helpers for display measurement, unit conversion, window full-screen flags,
 * locale, settings and device queries. Screen size comes from getRawScreenSize, which starts from
 * the default display's metrics and overwrites them with reflective and real-size lookups;
 * getAvailableWidth and getActivityHeight then trim that size by navigation-bar or notch amounts,
 * depending on orientation, RootChecker brand checks and SDK level. Several checks read
 * Settings.Secure or Settings.Global keys held in static fields and treat an absent key as 0. Two
 * static values are shared by all callers: density, read once from system resources, and
 * cachedFeatureResult, filled by the first hasEitherSystemFeature call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtils3 {

   /**
    * Setting and property keys are decoded once when the class loads and reused by every lookup
    * below.
    */
   private final static String systemPropertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String secureFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String globalSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String globalNavKey = StringDecoder.decode(new byte[]{}, new byte[]{});

   /**
    * Captured once from the system resources at class load, so toPxByDensity and pxToDp ignore any
    * per-Context density; the Context-taking converters read the current metrics instead.
    */
   public final static float density = Resources.getSystem().getDisplayMetrics().density;
   /**
    * Null means not yet computed; after the first hasEitherSystemFeature call it holds that result
    * for the rest of the process, whatever Context later calls pass.
    */
   private static Boolean cachedFeatureResult = null;

   /**
    * Reflectively loads a class, calls a static no-argument method on it for an instance, then
    * calls a no-argument method on that instance and casts the result to Boolean. Any failure on
    * the way, including a missing class or method or a null instance, is printed and reported as
    * false.
    */
   private static boolean isSystemFlagEnabled() {
      try {
         Class<?> systemPropertiesClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
         Method getMethod = systemPropertiesClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
         getMethod.setAccessible(true);
         Object instance = getMethod.invoke(null);
         Method getBooleanMethod = instance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
         getBooleanMethod.setAccessible(true);
         return (Boolean) getBooleanMethod.invoke(instance);
      } catch (Exception exception) {
         exception.printStackTrace();
      }
      return false;
   }

   /**
    * A false reflective flag wins first; only for brand A does the secure setting decide, and
    * every other brand counts as having the bar.
    */
   public static boolean hasNavBarCompat(Context context) {
      if (!isSystemFlagEnabled()) {
         return false;
      }
      if (RootChecker.isBrandMatchA()) {
         return isSecureFlagSet(context);
      }
      return true;
   }

   public static int getViewAvailableWidth(View view) {
      // Delegates to getAvailableWidth with the bar visibility that ViewUtils reports for this
      // view.
      return getAvailableWidth(view.getContext(), ViewUtils.isNavigationBarVisible(view));
   }

   public static String getLocaleTag(Context context) {
      Configuration configuration = context.getResources().getConfiguration();
      Locale currentLocale;
      // API 24 added the locale list, so the first entry is the primary locale; older versions
      // expose only the single configuration locale.
      if (Build.VERSION.SDK_INT >= 24) {
         currentLocale = configuration.getLocales().get(0);
      } else {
         currentLocale = configuration.locale;
      }

      // Language and country joined by a decoded separator; the country part is empty when the
      // locale has no region.
      return currentLocale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLocale.getCountry();
   }

   public static boolean isExternalStorageStateMatch() {
      // Comparing against the constant first keeps the call free of a null receiver even if the
      // storage state were null.
      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
   }

   public static int getViewScreenHeight(View view) {
      return getActivityHeight(view.getContext(), ViewUtils.isNavigationBarVisible(view));
   }

   public static boolean isTargetCountry(Context context) {
      Configuration configuration = context.getResources().getConfiguration();
      Locale currentLocale;
      if (Build.VERSION.SDK_INT >= 24) {
         currentLocale = configuration.getLocales().get(0);
      } else {
         currentLocale = configuration.locale;
      }

      // Case-insensitive, so a lower-case region code still matches; a locale without a country
      // gives an empty string and matches only an empty target.
      return currentLocale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public static boolean isSecureFlagSet(Context context) {
      // An absent setting reads as 0, so devices without the key report false.
      return Settings.Secure.getInt(context.getContentResolver(), secureFlagKey, 0) != 0;
   }

   @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
   public static boolean isGlobalSettingOff(Context context) {
      // The opposite default from isSecureFlagSet: an absent key counts as off, returning true.
      return Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) == 0;
   }

   /**
    * Heights come from the Context's resources, which can exclude system bars, unlike
    * getScreenSize.
    */
   public static int getFullHeight(Context context) {
      int fullHeight = ScreenUtils3.getDisplayMetrics2(context).heightPixels;

      // On the matched manufacturer with the global nav setting nonzero, the resource height from
      // getStatusBarHeight is added back; that helper yields -1 when its resource is absent.
      if (RootChecker.isManufacturerMatch() && isNavBarHiddenSetting(context)) {
         return fullHeight + getStatusBarHeight(context);
      }

      return fullHeight;
   }

   public static float getScaledDensity(Context context) {
      return context.getResources().getDisplayMetrics().scaledDensity;
   }

   public static DisplayMetrics getDisplayMetrics2(Context context) {
      return context.getResources().getDisplayMetrics();
   }

   public static void clearFullScreen(Activity activity) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
   }

   public static boolean hasNoHardwareKeys(Context context) {
      boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
      boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

      return !hasMenuKey && !hasBackKey;
   }

   /**
    * Rounds half up, e.g. scaledDensity 2.75 and value 14 give 38.5 + 0.5 = 39.0, so 39.
    */
   public static int spToPx(Context context, int value) {
      int result = value;
      float spToPx = ScreenUtils3.getScaledDensity(context) * result;

      // The cast truncates toward zero, so the +0.5 rounds only non-negative values; -20.0 + 0.5 =
      // -19.5 becomes -19.
      return (int) (spToPx + 0.5);
   }

   /**
    * Looks up a dimension resource by decoded name, type and package; -1 signals that no
    * identifier was found, which getNavBarHeight uses to choose its fallback.
    */
   private static int getStatusBarHeight(Context context) {
      int result = -1;
      int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
         StringDecoder.decode(new byte[]{}, new byte[]{}),
         StringDecoder.decode(new byte[]{}, new byte[]{}));

      if (resourceId > 0) {
         result = context.getResources().getDimensionPixelSize(resourceId);
      }
      return result;
   }

   public static boolean isNavBarHiddenSetting(Context context) {
      return Settings.Global.getInt(context.getContentResolver(), globalNavKey, 0) != 0;
   }

   public static boolean isNotFullScreen(Context context) {
      // Any non-Activity Context counts as not full screen because it has no window to inspect.
      return !(context instanceof Activity)
         || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
   }

   /**
    * Starts from the width getScreenSize reports and subtracts bar or notch space only in
    * landscape, where those sit along the width.
    */
   public static int getAvailableWidth(Context context, boolean hasNavBar) {
      int availableWidth = getScreenSize(context)[0];
      int orientation = context.getResources().getConfiguration().orientation;
      boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

      if (!hasNavBar) {
         // Without a nav bar, brand-B devices below API 26 lose a notch on each side, e.g. 2340 -
         // 80 * 2 = 2180.
         if (isLandscape && RootChecker.brandContainsB() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return availableWidth - NavBarHelper.getNotchHeight(context) * 2;
         }
         return availableWidth;
      }
      // With a nav bar, brand-B devices whose secure setting is nonzero lose the second element of
      // the nav-bar size pair.
      if (isLandscape && RootChecker.isBrandMatchB() && !isSecureSettingOff(context)) {
         int[] barHeight = ViewUtils.getNavigationBarSize(context);
         return availableWidth - barHeight[1];
      }
      return availableWidth;
   }

   public static int toPxByDensity(int value) {
      // Uses the class-load density; with density 2.625 and value 10, 26.25 + 0.5 = 26.75
      // truncates to 26.
      return (int) (value * density + 0.5f);
   }

   public static boolean isFullScreen(Activity activity) {
      return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
   }

   public static boolean isPackageInstalled(Context context, String packageName) {
      PackageInfo packageInfo;

      try {
         // Flags 0 requests only basic package info; a missing package throws
         // NameNotFoundException rather than returning null.
         packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         packageInfo = null;
      }

      if (packageInfo == null) {
         return false;
      } else {
         return true;
      }
   }

   private static int[] getRawScreenSize(Context context) {
      int staticWidth;
      int staticHeight;

      DisplayMetrics displayMetrics;

      // The default display of the window service named by the decoded string supplies the
      // fallback metrics.
      Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();

      displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);

      int widthPixels = displayMetrics.widthPixels;
      int heightPixels = displayMetrics.heightPixels;

      // Each reflective step overwrites the values from the one before, so the result comes from
      // the latest step that succeeded; a failure after the width call leaves the new width with
      // the old height.
      try {
         Method realWidth = Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
         widthPixels = (Integer) realWidth.invoke(display);
         Method realHeight = Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
         heightPixels = (Integer) realHeight.invoke(display);
      } catch (Exception ignored) {
      }

      // getRealSize needs API 17; on older versions the reflective values, or the plain metrics,
      // stay in place.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         try {
            Point realRealSize = new Point();
            display.getRealSize(realRealSize);
            // The extra reflective call refills the same Point after getRealSize, so any values it
            // writes replace those from getRealSize.
            Method realRealHeight = Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
            realRealHeight.invoke(display, realRealSize);
            widthPixels = realRealSize.x;
            heightPixels = realRealSize.y;
         } catch (Exception ignored) {
         }
      }
      staticWidth = widthPixels;
      staticHeight = heightPixels;
      int[] result = {staticWidth, staticHeight};

      return result;
   }

   public static int getScreenWidth(Context context) {
      return ScreenUtils3.getDisplayMetrics2(context).widthPixels;
   }

   public static int getActionBarHeight(Context context) {
      int result = 0;
      TypedValue tv = new TypedValue();
      // Resolves the theme's actionBarSize attribute; if the theme lacks it, 0 is returned.
      if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
         result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
      }
      return result;
   }

   public static int getNavBarHeight(Context context) {
      // Only devices without permanent menu and back keys are assumed to draw an on-screen bar;
      // others get 0.
      if (ScreenUtils3.hasNoHardwareKeys(context)) {
         int navBarHeight = getStatusBarHeight(context);

         // A found resource gives its pixel size; otherwise the gap between the full screen height
         // and getFullHeight is used, e.g. 2400 - 2280 = 120.
         if (navBarHeight >= 0) {
            return navBarHeight;
         }

         return ScreenUtils3.getScreenSize(context)[1] - ScreenUtils3.getFullHeight(context);
      }

      return 0;
   }

   @SuppressLint("MissingPermission")
   public static boolean isNetworkConnected(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

      // True whenever any active network info exists; its connected state is not checked.
      return networkInfo != null;
   }

   public static int toPxByDensityPlain(Context context, int pixels) {
      // Reads the Context's current density rather than the class-load value, e.g. density 3 and
      // 16 give 48.5, so 48.
      return (int) (getDensity(context) * pixels + 0.5);
   }

   public static int getActivityContentHeight(Activity activity) {
      // Activity variant of getViewScreenHeight: bar visibility comes from the activity rather
      // than a view.
      boolean hasNavBarCompat = ViewUtils.isNavigationBarShown(activity);
      return getActivityHeight(activity, hasNavBarCompat);
   }

   public static float getDensity(Context context) {
      return context.getResources().getDisplayMetrics().density;
   }

   public static int pxToSp(Context context, int px) {
      return (int) (px / getScaledDensity(context) + 0.5);
   }

   public static int pxToDip(Context context, int px) {
      // Same half-up rounding in reverse, e.g. 100 px at density 3 gives 33.33 + 0.5, so 33.
      return (int) (px / getDensity(context) + 0.5);
   }

   public static int getActivityAvailableWidth(Activity activity) {
      boolean hasNavBarCompat = ViewUtils.isNavigationBarShown(activity);
      return getAvailableWidth(activity, hasNavBarCompat);
   }

   public static void setFullScreen(Activity activity) {
      Window window = activity.getWindow();
      // Adding the layout-no-limits flag as well lets the window extend under system bars;
      // clearFullScreen removes both.
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }

   public static int getStatusBarHeightCompat(Context context) {
      // The matched manufacturer uses a named dimension resource directly and returns 0 when it is
      // missing.
      if (RootChecker.isManufacturerMatch()) {
         int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

         if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
         }

         return 0;
      }

      try {
         // Otherwise a decoded class is instantiated reflectively and a public field's value is
         // parsed as a resource id; any failure, including a non-numeric value, prints and falls
         // through to 0.
         Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
         Object obj = clazz.newInstance();
         Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
         int resourceId = Integer.parseInt(field.get(obj).toString());

         if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return 0;
   }

   public static int[] getScreenSize(Context context) {
      return getRawScreenSize(context);
   }

   public static boolean isAndroidLOrLater() {
      return Build.VERSION.SDK_INT >= 21;
   }

   /**
    * Portrait counterpart of getAvailableWidth's notch case: the height shrinks by two notch
    * heights only when there is no nav bar, the device is portrait, the brand check passes and the
    * SDK is below 26.
    */
   private static int getActivityHeight(Context context, boolean hasNavBar) {
      int activityHeight = getScreenSize(context)[1];
      int orientation = context.getResources().getConfiguration().orientation;
      boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

      if (hasNavBar || !isPortrait || !RootChecker.brandContainsB() || Build.VERSION.SDK_INT >= 26) {
         return activityHeight;
      } else {
         return activityHeight - (NavBarHelper.getNotchHeight(context) * 2);
      }
   }

   public static int pxToDp(float value) {
      // Inverse of toPxByDensity with the same class-load density and rounding.
      return (int) (value / density + 0.5f);
   }

   public static boolean hasMenuKey(Context context) {
      // Devices below API 11 always carried a menu key; API 11 to 13 are treated as having none,
      // and later versions ask ViewConfiguration.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
         return true;
      }

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         return false;
      }

      return ViewConfiguration.get(context).hasPermanentMenuKey();
   }

   public static boolean isSecureSettingOff(Context context) {
      int settingValue = Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0);

      // Absent keys read as 0, so a device without the setting is treated as off, which lets
      // getAvailableWidth skip the nav-bar deduction.
      return settingValue == 0;
   }

   public static final boolean hasEitherSystemFeature(Context context) {
      if (cachedFeatureResult == null) {
         PackageManager packageManager = context.getPackageManager();
         boolean hasFirstFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
         boolean hasSecondFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Both features are queried before combining, and the result is cached for every later
         // call.
         cachedFeatureResult = hasFirstFeature || hasSecondFeature;
      }
      return cachedFeatureResult;
   }

}
