package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/**
 * Device environment checks: which brand/ROM family the device belongs to, and whether it looks like an
 * emulator or a rooted device. The brand sets are hidden strings of the project.
 */
public class EnvironmentDetector {

    private static boolean brandIn(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (name == null || name.isEmpty()) {
                continue;
            }
            String n = name.toLowerCase();
            if (brand.equals(n) || maker.equals(n)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesPrimaryMarker(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesPrimaryCandidate(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesSecondaryCandidate(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesTertiaryCandidate(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesKnownSet2(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesKnownSet4(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesKnownSet5(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean matchesOtherKnownSet(Context context) {
        return brandIn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String resolveBrand(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
    }

    public static String resolvePlatformName() {
        return RomUtils.getRomInfo().getName();
    }

    public static boolean isEnvironmentUnsafe(Context context) {
        return com.blankj.utilcode.util.DeviceUtils.isEmulator()
                || com.blankj.utilcode.util.DeviceUtils.isDeviceRooted();
    }
}
