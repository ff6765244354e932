/*
 * Static helpers for random identifiers. One returns an MD5 hex string built from the Android ID
 * plus a UUID and two clocks; the other returns a random number with a fixed digit count.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

/**
 * 用于生成唯一 ID
 */
public final class IdGenerator {


    public static String generateUniqueId() {
        long startTime = System.currentTimeMillis();

        // Stays empty if the Android ID lookup throws, so the hash still mixes the UUID and both
        // clock readings.
        String androidId = "";
        try {
            androidId = DeviceInfo2.getAndroidId(ModuleRegistry.getModule(AppConfig2.class).getApplication());
        } catch (Exception ignored) {
        }


        String result = HashUtils.md5Hex(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 产生一个固定长度的数字
     * @return a 9-digit number
     */
    public static int generateRandomNumber(){
        long startTime = System.currentTimeMillis();

        Random random = new Random(System.nanoTime());
        // nextInt(899999999) gives 0..899999998, so the result spans 100000000..999999998 and
        // always has nine digits.
        int number = random.nextInt(899999999) + 100000000;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return number;
    }

}
