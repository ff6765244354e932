package unnamed;

import com.android.encode.encode24.GZEncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** Packs request payloads with gzip and unpacks the gzip data the server sends packed (the Alipay sign-in info). */
public final class ByteCompressor {
    private ByteCompressor() {
    }

    /** The unpacked bytes; empty when the data is not gzip. */
    public static byte[] decompress(byte[] data) {
        try {
            return GZEncodeUtils.gunzip(data);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** The data gzip-packed at the given deflate level (1 fastest .. 9 smallest); empty when packing fails. */
    public static byte[] compress(byte[] data, int level) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out) {
            {
                def.setLevel(level);
            }
        }) {
            gzip.write(data);
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }
}
