/*
 * Encrypts and decrypts strings with a cipher whose key algorithm and transformation names are
 * decoded at call time. Both key and IV are first normalized to exactly 16 characters by padKey.
 * encrypt turns the UTF-8 bytes of the input into ciphertext and returns it as Base64 without line
 * wrapping. decrypt reverses this, decoding Base64 with default flags.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    public static String encrypt(String str, String key, String iv) throws Exception {
        iv = padKey(iv);
        key = padKey(key);

        // getBytes uses the platform default charset. A 16-character key with non-ASCII characters
        // can therefore give more than 16 key bytes.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParaSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParaSpec);
        byte[] result = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
        byte[] encode = Base64.encode(result, Base64.NO_WRAP);
        String v = new String(encode, StandardCharsets.UTF_8);
        return v.trim();
    }

    public static String decrypt(String str, String key, String iv) throws Exception {
        iv = padKey(iv);
        key = padKey(key);

        byte[] keyBytes = key.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParaSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParaSpec);
        // DEFAULT flags accept both wrapped and unwrapped Base64, so output from encrypt's NO_WRAP
        // decodes here.
        byte[] result = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));
        return new String(result, StandardCharsets.UTF_8);
    }

    /**
     * Shorter strings get one decoded padding piece prepended for each missing character. Longer
     * strings keep only their first 16 characters. Example: a 12-character key gets 4 pieces in
     * front, and a 20-character key keeps characters 0 to 15. A null key throws at key.length().
     */
    private static String padKey(String key) {
        int len = 16;
        int len_diff = key.length() - len;
        if (len_diff < 0) {
            StringBuilder newKeyBuilder = new StringBuilder("");
            for (int i = 0; i < -len_diff; i++) {
                newKeyBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            newKeyBuilder.append(key);
            return newKeyBuilder.toString();
        } else if (len_diff > 0) {
            return key.substring(0, len);
        } else {
            return key;
        }
    }
}
