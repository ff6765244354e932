/*
 * Stand-in for the small encoding library class com.android.encode.encode24.GZEncodeUtils, which no registry serves.
 */
package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Request/response body encoding: gzip, then Base64 text (and back). */
public class GZEncodeUtils {

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = gz.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** gzip + Base64 of the UTF-8 text; null when it can't be encoded. */
    public static String aEn3(String text) {
        if (text == null) return null;
        try {
            return Base64.encodeToString(gzip(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reverse of {@link #aEn3}; null when the text is not Base64 gzip data. */
    public static String aDe3(String text) {
        if (text == null) return null;
        try {
            return new String(gunzip(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
