package unnamed;

import com.android.encode.encode24.GZEncodeUtils;

import java.io.IOException;

/** Unpacks the gzip data the server sends packed (the Alipay sign-in info). */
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
}
