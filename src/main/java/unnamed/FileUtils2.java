/*
 * Static helpers for reading and writing text, bytes and bitmaps on the local file system and from
 * app assets, plus recursive directory clearing and decoding of byte arrays that may be
 * GZIP-compressed. The write methods first call createFileIfAbsent so that missing parent
 * directories and the target file exist before a stream is opened. Each stream is released through
 * closeQuietly in a finally block. Exceptions raised inside the try blocks are printed and turned
 * into a false, null or partly filled return value instead of being thrown. clearDirectory and
 * deleteFile call each other to remove nested folders.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * Returns false without touching the disk for an empty path or empty text; append chooses
     * between adding to the end and replacing the contents. success is set only after write
     * returns, so any exception leaves it false, and the writer's close in the finally block
     * flushes the text.
     */
    public static boolean writeString(String filePath, String text, boolean append) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text)) return false;

        FileWriter fileWriter = null;
        boolean success = false;

        try {
            // The returned File is ignored; the call is there so that missing parent directories
            // exist, since FileWriter cannot create them.
            createFileIfAbsent(filePath);
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(text);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }

        return success;
    }

    public static String decodeGzipText(byte[] data) {

        final byte[] head = new byte[2];

        head[0] = data[0];
        head[1] = data[1];

        // The first two bytes are packed into one int with the first byte high, so data starting
        // 0x12 0x34 gives 0x1234; an array shorter than two bytes throws before the try is
        // reached.
        int headInt = head[0] << 8 | (head[1] & 0xff);

        final boolean gzip = (headInt == 8075);//判断是否是GZIP格式

        InputStream in = null;
        final StringBuilder sb = new StringBuilder();

        try {
            in = new ByteArrayInputStream(data);

            // The stream is wrapped for decompression only when the header value matched;
            // otherwise the bytes are read as plain text.
            if (gzip) in = new GZIPInputStream(in);  // 解压

            final BufferedReader br = new BufferedReader(
                    new InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);

            // Lines are appended without separators, so line breaks in the decoded text are
            // dropped.
            String line;

            while ((line = br.readLine()) != null) sb.append(line);

            in.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(in);
        }

        return sb.toString();
    }

    /**
     * Creates any missing parent directories, then an empty file if none exists; an existing file
     * is returned as is, with its contents kept. Returns null for an empty path or when creation
     * throws.
     */
    public static File createFileIfAbsent(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;

        try {
            final File file = new File(filePath);

            final File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();

            if (!file.exists()) file.createNewFile();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null only for a missing context or empty name; if opening or reading fails, it
     * returns whatever text was read so far, possibly an empty string. Lines are joined without
     * separators.
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) return null;

        InputStreamReader reader = null;
        BufferedReader bundleReader = null;
        StringBuilder sb = new StringBuilder();


        try {
            reader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bundleReader = new BufferedReader(reader);
            String line;

            while ((line = bundleReader.readLine()) != null) sb.append(line);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(bundleReader);
        }

        return sb.toString();
    }


    /**
     * Empties the path through clearDirectory before deleting it, because File.delete removes only
     * empty directories. Failures are printed, not reported to the caller.
     */
    public static void deleteFile(String filePath) {
        try {
            clearDirectory(filePath);
            new File(filePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike writeString, an empty array is accepted and still creates the file. If
     * createFileIfAbsent returns null, the FileOutputStream constructor throws and the method
     * returns false.
     */
    public static boolean writeBytes(byte[] data, String filePath, boolean append) {

        if (data == null || TextUtils.isEmpty(filePath)) return false;

        FileOutputStream fileOutputStream = null;
        boolean success = false;

        try {
            final File file = createFileIfAbsent(filePath);

            fileOutputStream = new FileOutputStream(file, append);

            fileOutputStream.write(data);
            fileOutputStream.flush();

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }

        return success;
    }

    /**
     * Returns false for a missing path or a plain file. Files directly inside are deleted, and
     * each subdirectory is emptied and removed through the clearDirectory and deleteFile pair. The
     * result is true only if at least one subdirectory was found, so a folder holding only files
     * returns false even when every file was deleted.
     */
    public static boolean clearDirectory(String path) {
        final File file = new File(path);

        if (!file.exists()) return false;

        //not a folder
        if (!file.isDirectory()) return false;

        final String[] childPaths = file.list();
        boolean success = false;

        for (String childPath : childPaths) {
            final String separator = File.separator;

            // Avoids doubling the separator: for path /a/ or /a and child b, both branches build
            // /a/b.
            final File child = path.endsWith(separator) ?
                    new File(path + childPath) :
                    new File(path + separator + childPath);

            if (child.isFile()) child.delete();

            if (child.isDirectory()) {
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + childPath);
                deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + childPath);
                success = true;
            }
        }

        return success;

    }

    /**
     * Compresses at quality 100 and returns compress's own result. The stream opens without
     * append, so an existing file's contents are replaced.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null)
            return false;

        boolean success = false;
        FileOutputStream fileOutputStream = null;

        try {
            createFileIfAbsent(path);
            fileOutputStream = new FileOutputStream(path);
            success = bitmap.compress(format, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }

        return success;
    }

    /**
     * Null is ignored, and close exceptions are printed and swallowed, so cleanup in a finally
     * block never replaces the method's return value.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty path or a missing file. Lines are joined without separators, and a
     * read failure returns the text gathered up to that point.
     */
    public static String readFileText(String path) {
        if (TextUtils.isEmpty(path)) return null;

        final File file = new File(path);

        if (!file.exists()) return null;

        final StringBuilder sb = new StringBuilder();

        InputStreamReader inputReader = null;
        BufferedReader bufferedReader = null;

        try {
            inputReader = new InputStreamReader(new FileInputStream(file));

            bufferedReader = new BufferedReader(inputReader);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputReader);
            closeQuietly(bufferedReader);
        }

        return sb.toString();
    }
}
