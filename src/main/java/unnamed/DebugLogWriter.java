/*
 * Registers a crash reporter. In debug builds, when a crash starts, it writes the crash's app id,
 * app version and uuid to a timestamped text file. On Android Q and above the file is created
 * through MediaStore in a Downloads subfolder. Below Q it is written directly under external
 * storage. One shared instance comes from InstanceHolder, whose static field is created the first
 * time the holder class is used.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * 用来写调试日志的类
 */
public class DebugLogWriter {
    private final static int MAX_BUFFER_SIZE = 512 * 1024;

    public static DebugLogWriter getInstance() {
        return InstanceHolder.getInstance();
    }

    public void sendReport(String channel, String sid, String pushId) {

        // Passes the given channel, the app channel from DeviceUtils, the device model, sid,
        // pushId and the debug flag to CrashHelper. The callback fires at crash start.
        CrashHelper.initCrashReport(AppHelper.getApplication(), channel, DeviceUtils.getAppChannel(AppHelper.getApplication()), Build.MODEL,sid,pushId,
                DebugConfig.isDebug(), new CrashHelper.CrashStartCallback() {
                    @Override
                    public Map<String, String> onCrashStart(int buid, String appId, String appVersion, String uuid) {

                        // Outside debug builds, nothing is written. Either way the callback
                        // returns null rather than a map of extra fields.
                        if (DebugConfig.isDebug()) {
                            String content = appId + "\n" + appVersion + "\n" + uuid + "\n";
                            // Q and above take the MediaStore route, because writeDownloadsFile is
                            // marked as requiring API Q.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                writeDownloadsLog(DebugLogWriter.this, content);
                            } else {
                                writeExternalLog(DebugLogWriter.this, content);
                            }
                        }
                        return null;
                    }
                });
    }

    public static void writeExternalLog(DebugLogWriter debugLogWriter, String data) {
        debugLogWriter.writeExternalFile(data);
    }

    private void writeExternalFile(String data) {
        try {
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + ProviderConstants.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The file name embeds the current time in milliseconds, so each crash normally gets
            // its own file. Append mode only matters if two writes land in the same millisecond.
            String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            String path = dirPath + File.separator + fileName;
            File file = new File(path);
            // Makes sure the file exists before the stream opens. If it can't, opening throws, and
            // the catch below discards the error.
            FileUtils.createOrExistsFile(file);
            FileOutputStream outputStream = new FileOutputStream(file, true);
            // Every match of the decoded pattern is replaced by a newline before the header and
            // date are written.
            writeFormatted(outputStream, data.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // ignore
        }
    }

    public static void writeDownloadsLog(DebugLogWriter debugLogWriter, String data) {
        debugLogWriter.writeDownloadsFile(data);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private void writeDownloadsFile(String data) {
        String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + ProviderConstants.APP_DIR_NAME + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // A null Uri means no download entry was found or inserted, and nothing is written.
            Uri uri = MediaStoreHelper.getOrInsertDownload(fileName, fileName, relativePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (uri != null) {
                ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                OutputStreamWriter out = new OutputStreamWriter(bos, StandardCharsets.UTF_8);
                try {
                    // Writes the same layout as writeFormatted (header, date, newline, data), but
                    // always uses "\n" and UTF-8.
                    out.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    out.write(new Date().toString());
                    out.write("\n");
                    out.write(data);
                    out.flush();
                } catch (IOException ex) {
                    //ignore
                } finally {
                    try {
                        // Closing the writer also closes the buffered stream and the underlying
                        // MediaStore stream.
                        out.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * Null data writes nothing. The line separator comes from a system property and falls back to
     * "\n". The charset is a decoded name. The writer is flushed but not closed, and the caller
     * closes the underlying stream.
     */
    private void writeFormatted(OutputStream outputStream, String data) throws IOException {
        if (data == null) {
            return;
        }
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newLine == null) {
            newLine = "\n";
        }
        OutputStreamWriter out = new OutputStreamWriter(outputStream,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        out.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        out.write(new Date().toString());
        out.write(newLine);
        out.write(data);
        out.flush();
    }

    public static class InstanceHolder {

        /**
         * Class initialization runs once, so every getInstance call returns this same object.
         */
        private static final DebugLogWriter INSTANCE = new DebugLogWriter();

        private InstanceHolder() {
        }

        public static DebugLogWriter getInstance() {
            return INSTANCE;
        }
    }
}
