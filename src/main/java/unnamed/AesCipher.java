/*
 * Encrypts and decrypts strings with a cipher whose transformation, key algorithm, key and IV all
 * come from the caller, and hands out one shared instance through getInstance. encrypt turns UTF-8
 * text into single-line Base64 ciphertext. decrypt reverses that and turns any failure into a null
 * result, plus an error report to the AppConfig2 module when one is registered. Empty input
 * short-circuits both directions to an empty string before any cipher work. Each method also times
 * itself and prints the elapsed milliseconds only above a fixed limit, which never changes what it
 * returns.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypts and decrypts text with a caller-chosen cipher; ciphertext is Base64-encoded.
 */
public class AesCipher {

    /**
     * Created lazily on the first getInstance call and reused afterwards; the class holds no other
     * state, so one instance serves every key and transformation.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        long startMs = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher result = instance;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204010069L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encrypt(String content, String key, String iv, String transformation, String type) throws Exception {
        long startMs = System.currentTimeMillis();
        // TextUtils.isEmpty also treats null as empty, so a null content returns an empty string
        // rather than throwing.
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1716204010069L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // Key and IV bytes both use the platform default charset here; their lengths must suit the
        // chosen transformation and key type, or init throws to the caller.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, type);
        IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);
        String charset = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        // NO_WRAP keeps the Base64 output on a single line without line breaks.
        String s = new String(Base64.encode(encrypted, Base64.NO_WRAP), charset).trim();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204010069L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }


    public String decrypt(String content, String key, String iv, String transformation, String type) throws Exception {
        long startMs = System.currentTimeMillis();
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1716204010069L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Unlike encrypt, exceptions here are caught: a bad key, IV, padding or Base64 input
        // yields null, while empty input yields an empty string, so callers must handle both
        // results.
        String s;
        try {
            // Key bytes use a charset named by a decoded string, whereas the IV bytes use the
            // platform default.
            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, type);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);
            // Base64.DEFAULT decoding also accepts input with line breaks, so it reads the
            // single-line output of encrypt as well as wrapped Base64.
            byte[] original = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            s = new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            // The failure is reported only when an AppConfig2 module is registered; the report
            // carries the exception message and the content that failed to decrypt, and a
            // JSONException while building it is ignored, so null is still returned.
            AppConfig2 appConfig2 = ModuleRegistry.getModule(AppConfig2.class);
            if (appConfig2 != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    String errorString = ex.getMessage();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorString);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                    appConfig2.report(jsonObject);
                } catch (JSONException ignored) {
                }
            }
            long elapsed = System.currentTimeMillis() - startMs;
            if (elapsed > 1716204010069L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204010069L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
