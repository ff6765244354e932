/*
 * Three static keys are drawn from one SecureRandom when the class loads: localKey serves aEn1,
 * aDe1 and encryptLocal, globalKey serves encryptGlobal and encrypt, and signKey serves the HMAC;
 * encode and decode only call the gzip helper. The keys live only in memory, so output made with
 * them matches only within the same process.
 */
package com.talratra.guang.convert;

import com.android.encode.encode24.AESUtils;
import com.android.encode.encode24.GZEncodeUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request codecs: gzip+Base64 bodies (encode/decode), AES of values and payloads (aEn1/aDe1, encrypt*),
 * HMAC-SHA256 signatures. The server's keys are not part of this source: keys are random per process until set.
 */
public class Convert {

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 16 bytes each for the two AES keys, 32 for the HMAC key.
     */
    private static byte[] localKey = random(16);
    private static byte[] globalKey = random(16);
    private static byte[] signKey = random(32);

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    public static String aEn1(String value) {
        return AESUtils.encrypt(value, localKey);
    }

    public static String aDe1(String value) {
        return AESUtils.decrypt(value, localKey);
    }

    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    public static String encode(JSONObject json) {
        return encode(json.toString());
    }

    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }

    public static String encrypt(JSONObject json) {
        return encryptGlobal(json);
    }

    public static String encryptLocal(JSONObject json) {
        return AESUtils.encrypt(json.toString(), localKey);
    }

    public static String encryptGlobal(JSONObject json) {
        return AESUtils.encrypt(json.toString(), globalKey);
    }

    public static String sign(JSONObject json) {
        return sign(json.toString());
    }

    /** HMAC-SHA256, lower-case hex. */
    public static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            byte[] h = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros and prints bytes unsigned, so 0x0a becomes "0a" and -1
            // becomes "ff"; 32 digest bytes give 64 characters.
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, yields an empty string instead of an exception.
            return "";
        }
    }
}
