/*
 * Decrypts a JSON object whose values are encrypted strings, using the static key in this class
 * and ConvertR.decryptByPrivate. parseEncryptedMap turns each top-level entry into a list of four
 * fields read by parseFieldList. saveDecryptedConfig runs only when SdkCore reports debug mode; it
 * replaces each value with its decrypted JSON object and logs the result. Each method also
 * measures its own running time and prints it past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config 解密工具类
 *
 */
public class ConfigCrypto {
    /**
     * Decoded once when the class loads, then shared by every decryptByPrivateKey call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Returns an empty map for null or empty input. A JSONException stops the loop, and the
     * entries collected so far are returned. For example, {"a":"X"} where X decrypts to a JSON
     * object gives "a" mapped to a four-element list.
     */
    public static Map<String, List<String>> parseEncryptedMap(String encryptedContent) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> configMap = new HashMap<>();
        if (TextUtils.isEmpty(encryptedContent)) {
            long endTime = System.currentTimeMillis();
            long timeDifference = endTime - startTime;
            // The elapsed milliseconds are printed only when they exceed this fixed threshold.
            if (timeDifference > 1716204009262L) {
                System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configMap;
        }
        try {
            JSONObject rootObject = new JSONObject(encryptedContent);
            Iterator<String> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into their string form, so they are passed to
                // decryption as text.
                String value = rootObject.optString(key);
                List<String> fieldList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String decryptedValue = decryptByPrivateKey(value);
                    if (!TextUtils.isEmpty(decryptedValue)) {
                        fieldList.addAll(parseFieldList(decryptedValue));
                    }
                }
                // The key is stored even when its list is empty, so every top-level key appears in
                // the result.
                configMap.put(key, fieldList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1716204009262L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMap;
    }

    public static void saveDecryptedConfig(String encryptedContent) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode this returns before any parsing, decryption or logging.
        if (!SdkCore.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            long timeDifference = endTime - startTime;
            if (timeDifference > 1716204009262L) {
                System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(encryptedContent)) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long timeDifference = endTime - startTime;
            if (timeDifference > 1716204009262L) {
                System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject rootObject;
        try {
            rootObject = new JSONObject(encryptedContent);
            Iterator<String> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = rootObject.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    // If the decrypted text is not a JSON object, the JSONException is caught
                    // below and none of the replacements already made are logged.
                    String decryptedValue = decryptByPrivateKey(value);
                    rootObject.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure, an empty object is logged instead of partly decrypted
            // content.
            rootObject = new JSONObject();
        }
        String logMessage = rootObject.toString();
        LogHelper.info(null, StringDecoder.decode(new byte[]{},
                new byte[]{}) + logMessage);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1716204009262L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When parsing succeeds, the list holds four entries in a fixed order, and a missing name
     * becomes "". For example, if only the first name is present, the list is [value, "", "", ""].
     * Invalid JSON returns an empty list, so callers cannot assume the size is four.
     */
    private static List<String> parseFieldList(String decryptedContent) {
        long startTime = System.currentTimeMillis();
        List<String> fields = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(decryptedContent);
            String fieldA = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fieldB = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fieldC = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fieldD = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            fields.add(fieldA);
            fields.add(fieldB);
            fields.add(fieldC);
            fields.add(fieldD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1716204009262L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fields;
    }

    /**
     * The parameter holds ciphertext, which is decrypted with the shared static key. The result is
     * returned unchanged; parseEncryptedMap checks it for emptiness, and saveDecryptedConfig
     * parses it directly.
     */
    public static String decryptByPrivateKey(String privateKeyStr) {
        long startTime = System.currentTimeMillis();
        String result = ConvertR.decryptByPrivate(privateKeyStr, privateKey);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1716204009262L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
