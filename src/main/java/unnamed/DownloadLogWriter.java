/*
 * Appends timestamped log entries to one file under the Downloads log directory, away from the
 * calling thread. appendLog checks DebugConfig and passes a decoded title and two info strings to
 * appendLogAsync. appendLogAsync queues the write on one lazily created single-thread executor, so
 * entries are written in submission order. On API 29 and newer the file is reached through a
 * MediaStore Uri and rewritten as old content followed by the new entry. On older versions the
 * entry is appended to a File path, and the file is deleted first once it exceeds maxFileLength.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadLogWriter {

    /**
     * Built once at class initialization from decoded parts around System.currentTimeMillis(), so
     * every entry written while the class stays loaded goes to the same file.
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Size in chars of the copy buffer used when rewriting existing content: 512 * 1024 = 524288.
     */
    private static final int bufferSize = 512 * 1024; // 512K
    /**
     * 512 * 1024 * 1024 = 536870912 bytes. Both branches compare against this limit, the Uri
     * branch through available() and the File branch through getFileLength.
     */
    public static final long maxFileLength = 512 * 1024 * 1024L; // max=512MB
    /**
     * A relative path, not rooted at external storage, handed to MediaStoreHelper on API 29+. The
     * legacy branch builds its own absolute path instead.
     */
    private static final String downloadPath = Environment.DIRECTORY_DOWNLOADS + File.separator + ProviderConstants.logDirName + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on first use and then reused. Its single thread keeps the read-copy-append steps of
     * one entry from interleaving with another entry.
     */
    private static ExecutorService executor;

    private static void appendLogAsync(String title, String info1, String info2) {
        if (null == executor) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null Uri skips the entry entirely.
                Uri uri = MediaStoreHelper.getOrInsertDownload(fileName, fileName, DownloadLogWriter.downloadPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != uri) {
                    ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                    InputStreamReader in = null;
                    OutputStreamWriter out = null;
                    try {
                        InputStream is = contentResolver.openInputStream(uri);
                        // When available() reports maxFileLength or more, in stays null, so the
                        // old content is not copied back and only the new entry is written.
                        if (null != is && is.available() < DownloadLogWriter.maxFileLength) {
                            in = new InputStreamReader(is, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // If opening fails, out stays null and nothing is written for this entry.
                        out = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(uri)), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {

                    }
                    if (null != out) {
                        // The decoded pattern receives the timestamp, title, info1 and info2 in
                        // that order.
                        String content = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DownloadLogWriter.getTimestamp(), title, info1, info2);
                        try {
                            // 先写回原有内容，再追加新的一条
                            char[] buffer = new char[DownloadLogWriter.bufferSize];
                            int readLen;
                            if (null != in) {
                                // Copies the existing text back in chunks of up to bufferSize
                                // chars until read returns -1.
                                while ((readLen = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, readLen);
                                }
                            }
                            // The new entry always goes after any copied content.
                            out.write(content);
                        } catch (IOException e) {
                        } finally {
                            try {
                                // Closing out flushes the BufferedOutputStream; without it the
                                // buffered bytes would not reach the Uri.
                                out.close();
                            } catch (IOException e) {
                            }
                            if (null != in) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ProviderConstants.logDirName + File.separator + fileName);
                // getFileLength returns -1 for anything that is not a file, so only an oversized
                // regular file is deleted here.
                if (file.exists() && getFileLength(file) > DownloadLogWriter.maxFileLength) {
                    FileUtils.delete(file);
                }
                // The trailing true makes this an append rather than an overwrite.
                FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DownloadLogWriter.getTimestamp(), title, info1, info2), true);
            }
        });
    }

    private static String getTimestamp() {
        long timestamp = System.currentTimeMillis();
        // Values shorter than 13 digits are treated as seconds and scaled, so 1234567890 becomes
        // 1234567890000 ms.
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(new Date(timestamp));
    }


    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小，不是文件时返回 -1
     */
    private static long getFileLength(final File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    public static void appendLog(String info1, String info2) {
        // When logging is disabled, nothing is queued and no executor is created.
        if (DebugConfig.isLoggingEnabled()) {
            DownloadLogWriter.appendLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), info1, info2);
        }
    }
}
