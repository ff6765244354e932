package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/**
 * Device environment checks: which brand/ROM family the device belongs to, and whether it looks like an
 * emulator or a rooted device. The brand names of each set are not in this source: until they are given here,
 * no brand matches a set.
 */
public class EnvironmentDetector {

    private static final String[] PRIMARY_MARKER = {}, PRIMARY_CANDIDATE = {}, SECONDARY_CANDIDATE = {},
            TERTIARY_CANDIDATE = {}, KNOWN_SET_2 = {}, KNOWN_SET_4 = {}, KNOWN_SET_5 = {}, OTHER_KNOWN_SET = {};

    private static boolean brandIn(String[] names) {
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
        return brandIn(PRIMARY_MARKER);
    }

    public static boolean matchesPrimaryCandidate(Context context) {
        return brandIn(PRIMARY_CANDIDATE);
    }

    public static boolean matchesSecondaryCandidate(Context context) {
        return brandIn(SECONDARY_CANDIDATE);
    }

    public static boolean matchesTertiaryCandidate(Context context) {
        return brandIn(TERTIARY_CANDIDATE);
    }

    public static boolean matchesKnownSet2(Context context) {
        return brandIn(KNOWN_SET_2);
    }

    public static boolean matchesKnownSet4(Context context) {
        return brandIn(KNOWN_SET_4);
    }

    public static boolean matchesKnownSet5(Context context) {
        return brandIn(KNOWN_SET_5);
    }

    public static boolean matchesOtherKnownSet(Context context) {
        return brandIn(OTHER_KNOWN_SET);
    }

    public static boolean isEnvironmentUnsafe(Context context) {
        return com.blankj.utilcode.util.DeviceUtils.isEmulator()
                || com.blankj.utilcode.util.DeviceUtils.isDeviceRooted();
    }
}
