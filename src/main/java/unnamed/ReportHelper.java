/*
 * Static helpers for JSON reporting: two copy or merge keys between JSONObject instances, two pick
 * one of two ints by a mode value, one normalises the device manufacturer name, and three pass app
 * data, device data or a caller's event to the DeviceTracker singleton. The class holds no fields,
 * so each call works only on its arguments and freshly built objects.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    /**
     * Keys already in dest are overwritten; a null source does nothing, and any exception ends the
     * copy but keeps the keys already put.
     */
    public static void copyAll(JSONObject source, JSONObject dest) {

        long l = System.currentTimeMillis();
        if (source == null) {
            if (System.currentTimeMillis() - l > 1716204009524L) {
                System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dest.put(key, source.get(key));
            }
        } catch (Exception ignore) {
        }

        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Modes 0 and 2 select b and any other mode selects a, so (2, 10, 20) gives 20 and (1, 10, 20)
     * gives 10; selectByMode2 is the mirror image.
     */
    public static int selectByMode(int second, int a, int b) {
        long l = System.currentTimeMillis();
        int rcode = second == 0 || second == 2 ? b : a;

        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rcode;
    }

    /**
     * Replaces a target key that differs only in case: a target of {"Name":1} merged with a source
     * of {"name":2} ends as {"name":2}, and keys with no match are simply added.
     */
    public static void mergeIgnoreCase(JSONObject source, JSONObject target) {
        long l = System.currentTimeMillis();
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Iterator<String> keys2 = target.keys();
                while (keys2.hasNext()) {
                    String key2 = keys2.next();
                    // toLowerCase uses the default locale; an empty source key never matches, so
                    // it is put without removing anything.
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(key2.toLowerCase())) {
                        target.remove(key2);
                        // Leaving the inner loop right after the removal stops keys2 from
                        // advancing over a key set that has just changed, so at most one case
                        // variant is removed per source key.
                        break;
                    }
                }
                target.put(key, source.get(key));
            }
        } catch (Exception ignore) {

        }
        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The three fields are sent together through sendData; if a put throws, the stack trace is
     * printed and nothing is sent.
     */
    public static void reportAppInfo() {
        long l = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            DeviceTracker.getInstance().sendData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int selectByMode2(int second, int a, int b) {
        long l = System.currentTimeMillis();
        int rcode = second == 0 || second == 2 ? a : b;
        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rcode;
    }

    public static void reportEvent(JSONObject eventData) {
        long l = System.currentTimeMillis();
        // Passed as is to mergeData, whereas reportAppInfo uses sendData.
        DeviceTracker.getInstance().mergeData(eventData);
        if (System.currentTimeMillis() - l > 1716204009525L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null manufacturer becomes a fixed fallback string. Otherwise the trimmed value is matched
     * case-insensitively against three names and swapped for the paired replacement on a match, or
     * else returned trimmed.
     */
    public static String getBrand() {
        long l = System.currentTimeMillis();
        String brand = Build.MANUFACTURER;
        if (brand == null) {
            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            brand = brand.trim();
        }
        try {
            // An empty name skips the matching and is returned as it is.
            if (!TextUtils.isEmpty(brand)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    /**
     * The app id and device id are each put under two keys, followed by the version code and SDK
     * level; mergeData sits outside the try, so a failed put still merges the fields added before
     * it.
     */
    public static void reportDeviceInfo() {
        long l = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceTracker.getInstance().mergeData(jsonObject);
        if (System.currentTimeMillis() - l > 1716204009524L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
