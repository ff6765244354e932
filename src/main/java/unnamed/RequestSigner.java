/*
 * Adds a signature to a JSON request body. attachSignature takes a cached value derived from the
 * configured secret and an HMAC of fields read from the body, keyed with the configured app id,
 * and writes both into the object under two decoded constant keys only when each is non-empty.
 * Both the secret and the app id come from the AppConfig2 module in ModuleRegistry. Failures in
 * encryption, hashing or JSON writing are printed and swallowed, so the caller's object is left
 * unsigned rather than an exception being raised.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    /**
     * Holds the CryptUtils.encrypt form of the configured secret once computed; volatile so a
     * value written under the class lock is seen by other threads.
     */
    private static volatile String cachedSecret;

    private static final String encodedSecretKey = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );

    private static final String signatureKey = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );

    private static final String hmacAlgorithm = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );

    private static final String charset = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );

    /**
     * Returns null when the app id is empty or the MAC computation throws, which makes
     * attachSignature skip signing.
     */
    private static String signPayload(JSONObject data) {
        
        long start = System.currentTimeMillis();
{
            String appId = getAppId();
            if (TextUtils.isEmpty(appId)) {

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010044L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            
return null;
            }

            // The app id serves as the MAC key and the string from buildSignBase as the message.
            String signBase = buildSignBase(data);
            String h = null;
            try {
                h = hmacSha256Hex(appId, signBase);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return h;
}    }

    public static void attachSignature(JSONObject o) {
        
        long start = System.currentTimeMillis();
{
            String secret = getDecodedSecret();
            String sig = signPayload(o);
            // Both values are required; if either is missing the object is left untouched.
            if (!TextUtils.isEmpty(secret) && !TextUtils.isEmpty(sig)) {
                try {
                    o.put(encodedSecretKey, secret);
                    o.put(signatureKey, sig);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
}    }

    /**
     * Concatenates decoded constant pieces with one string field, the resolved value and one long
     * field; missing fields contribute an empty string or 0 through optString and optLong.
     */
    private static String buildSignBase(JSONObject item) {
        
        long start = System.currentTimeMillis();
{
            String value = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // When the plain field is empty but the alternative field is present, its value is
            // decrypted; if decryption throws, the still-encrypted text is used as is.
            if (TextUtils.isEmpty(value) && item.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    value = CryptUtils.decrypt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String str = StringDecoder.decode(new byte[]{}, new byte[]{})
                      + item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + value
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + item.optLong(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return str;
}    }

    private static String getSecret() {
        
        long start = System.currentTimeMillis();
{
            AppConfig2 str = ModuleRegistry.getModule(AppConfig2.class);
            String str1 = str.getSecret();

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return str1;
}    }

    private static String getDecodedSecret() {
        
        long start = System.currentTimeMillis();

            // An empty secret leaves the cache null, so the configuration is read again on every
            // later call until a secret appears.
            if (cachedSecret == null) {
                synchronized (RequestSigner.class) {
                    try {
                        String s = getSecret();
                        try {
                            cachedSecret = !TextUtils.isEmpty(s) ? CryptUtils.encrypt(s) : null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable th) {

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716204010044L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    
// A failure while reading the secret is rethrown, so it reaches the caller of attachSignature.
throw th;
}                }
            }

            String s2 = cachedSecret;

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return s2;
}

    private static String hmacSha256Hex(String secret, String data) throws Exception {
        
        long start = System.currentTimeMillis();
{
            byte[] keyBytes = secret.getBytes(charset);
            SecretKeySpec sk = new SecretKeySpec(keyBytes, hmacAlgorithm);
            Mac mac = Mac.getInstance(hmacAlgorithm);
            mac.init(sk);
            byte[] h = mac.doFinal(data.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            // OR-ing 0x100 makes every value three hex digits so substring keeps two with a
            // leading zero: byte 0x0A gives 0x10A, "10a", then "0a", upper-cased later to "0A".
            for (byte b : h) {
                sb.append(Integer.toHexString(b & 0xFF | 0x100).substring(1, 3));
            }
            // The result has two upper-case hex characters per MAC byte.
            String str = sb.toString().toUpperCase();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return str;
}    }

    private static String getAppId() {
        
        long start = System.currentTimeMillis();
{
            // Read on every call; unlike the secret, the app id is not cached.
            AppConfig2 acc = ModuleRegistry.getModule(AppConfig2.class);
            String str = acc.getAppId();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        
return str;
}    }
}
