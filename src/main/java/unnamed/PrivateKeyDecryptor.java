/*
 * Decrypts a string with a private key by handing both to ConvertR.decryptByPrivate and returning
 * its result unchanged, printing the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class PrivateKeyDecryptor { // 解密

    public static String decrypt(String str, String pKey) {
        long currentTimeMillis = System.currentTimeMillis();
        // str 加密的字符串
        String decrypted = ConvertR.decryptByPrivate(str, pKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }
}
