/*
 * Static helpers that turn a string into compressed bytes and back, encoding and decoding text
 * with CHARSET. zipString and unzipString form one pair that works on an in-memory ZIP archive
 * holding a single entry. deflateString and inflateString form a second pair that works on raw
 * Deflater output, and changePlaceholder must match on both sides because it selects the
 * headerless format. I/O and encoding failures are printed and turned into null instead of being
 * thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static final String CHARSET = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * 压缩成ZIP（可解压的ZIP）
     *
     * @param inputStr 待压缩的字符串
     * @return 压缩后的数据
     */
    public static byte[] zipString(String inputStr) {
        // Null or empty input gives null, not an empty archive, so callers must handle null.
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }
        ZipOutputStream zos = null;
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);

            //压缩条目不是具体独立的文件，而是ZipEntry 压缩条目是指一个文件在一个压缩文件中的表示，
            //包含了这个文件的名称，时间，大小和其它属性，
            // 当我们遇到一个ZipEntry的时候，ZipInputStream可以通过getNextEntry()方法得到他，
            // 而ZipOutputStream需要通过putNextEntry(ZipEntry zipEntry)方法来写入
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The entry must be opened before writing and closed after it.
            zos.putNextEntry(entry);
            zos.write(inputStr.getBytes(CHARSET));
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Read only after the finally block because closing zos finishes the archive and writes
        // its central directory into baos.
        return baos.toByteArray();
    }


    /**
     * 解压缩zip文件
     *
     * @return 返回常规内容
     */
    public static String unzipString(byte[] bs) {
        if (bs == null) {
            return null;
        }
        ZipInputStream zis = null;
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;

        String info = null;
        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(bs);
            zis = new ZipInputStream(bais);
            // Only the first entry is read: getNextEntry positions the stream at its data, and
            // read returns -1 at that entry's end or at once if there is no entry.
            zis.getNextEntry();
            int len;
            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes, for example 1024, 1024 and 452 for a 2500-byte
            // entry, before -1 ends the loop.
            while ((len = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // If any read throws, info stays null and null is returned.
            info = baos.toString(CHARSET);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * 解压缩
     *
     * @param data              待解压的数据
     * @param flag              未使用
     * @param changePlaceholder 为true时数据不带zlib头和校验（nowrap）
     * @return 解压后的字符串，失败返回null
     */
    public static String inflateString(byte[] data, int flag, boolean changePlaceholder) {
        if (data == null) {
            return null;
        }
        try {
            // Passing true expects raw deflate data with no zlib header or checksum, matching
            // deflateString called with the same flag.
            Inflater decompresser = new Inflater(changePlaceholder);
            decompresser.setInput(data);
            //	Inflate the compressed data
            byte[] result = new byte[2955];
            // A single inflate call writes at most result.length bytes and returns how many it
            // wrote.
            int resultLength = decompresser.inflate(result);
            // end releases the native zlib memory, which the garbage collector would otherwise
            // free only later.
            decompresser.end();
            // copyOf keeps only the written bytes, dropping the unused tail of the buffer.
            String outputString = new String(Arrays.copyOf(result, resultLength), CHARSET);
            //	 得到解压缩后的字符串
            return outputString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩
     *
     * @param data              待压缩的字符串
     * @param flag              压缩级别
     * @param changePlaceholder 为true时不写zlib头和校验（nowrap）
     * @return 压缩后的数据
     */
    public static byte[] deflateString(String data, int flag, boolean changePlaceholder) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] inputByte = data.getBytes(CHARSET);
            int inputLength = inputByte.length;
            // The buffer holds the input length plus a quarter of it rounded up plus 10, so 100
            // input bytes give 100 + 25 + 10 = 135.
            byte[] result = new byte[inputLength + 10 + new Double(Math.ceil(inputLength * 0.25f)).intValue()];
            // flag is passed as the Deflater compression level, and changePlaceholder true leaves
            // out the zlib header and checksum.
            Deflater compresser = new Deflater(flag, changePlaceholder);
            compresser.setInput(data.getBytes(CHARSET));
            // finish comes before deflate so that the single deflate call emits the whole stream,
            // including its end marker.
            compresser.finish();
            int resultLength = compresser.deflate(result);
            compresser.end();
            //	 压缩后的数据data
            return Arrays.copyOf(result, resultLength);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
