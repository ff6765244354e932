/*
 * Vibrates the device through the Vibrator system service, either once for a fixed duration or
 * following an on/off pattern of timings.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 *
 */

public class VibratorUtils {
    public static void vibratePattern(Context context, long[] vibrationPattern, boolean needVibrateInLockScreen, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The repeat index is used only when needVibrateInLockScreen is true. Otherwise -1 is
        // passed, so the pattern plays once.
        vibrator.vibrate(vibrationPattern, needVibrateInLockScreen ? repeat : -1);
    }

    public static void vibrate2(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(duration);
    }
}
