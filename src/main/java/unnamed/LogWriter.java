/*
 * Appends text lines to a log file inside the app files directory, with one file per instance. All
 * file work runs on a background IO thread from ThreadUtils. The file name is fixed at
 * construction, with a default used when none is given. Before each write, the file is deleted if
 * it has grown past 256 MB, so the log starts again empty instead of being trimmed. The
 * Application is looked up from AppContextProvider on every write; if it is not available, the
 * message is dropped without any report.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogWriter {

    /**
     * 日志文件的最大大小限制（以字节为单位）。此处设置为256MB（268435456字节）。
     */
    private static final long MAX_FILE_SIZE = 268435456L;

    /**
     * 日志缓存的目录。
     */
    private static final String CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 日志文件的名称。
     */
    private final String fileName;

    /**
     * A null or empty name takes the default name. Any other string is used as given.
     */
    public LogWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * 获取日志文件的名称。
     *
     * @param instance LogWriter实例
     * @return 日志文件的名称
     */
    public static String getFileName(LogWriter instance) {
        // The background task in appendLog calls this static accessor with LogWriter.this.
        long enterTime2 = System.currentTimeMillis();
        String ret0 = instance.fileName;
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010064L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret0;
    }

    /**
     * 将给定的日志信息附加到日志文件中。
     * 如果日志文件大小超过预定义的最大限制，则删除现有日志文件。
     *
     * @param message 待写入的日志信息
     */
    public void appendLog(final String message) {
        // Returns at once and the write happens later on an IO thread. Nothing here waits for a
        // write or puts separate calls in order.
        long enterTime2 = System.currentTimeMillis();
        // 异步执行写操作
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long enterTime2 = System.currentTimeMillis();
                // A null application ends the task without writing. The message is lost, not
                // queued.
                Application application = (Application) ProviderFactory.getModule(AppContextProvider.class).getApplicationContent();
                if (application == null) {
                    long enterTime1 = System.currentTimeMillis();
                    if (enterTime1 - enterTime2 > 1716204010064L) {
                        System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // 日志文件
                File logFile = new File(FileUtils4.getAppFilesDir(application,
                        StringDecoder.decode(new byte[]{}, new byte[]{})), getFileName(LogWriter.this));
                // 检查文件现有大小
                long fileSize = FileUtils4.getFileSize(logFile);
                // The size is checked before the write, so a file can end up larger than the limit
                // by one message. For example, a file of 268435457 bytes is deleted, and this
                // message starts a new file.
                if (logFile.exists() && fileSize > MAX_FILE_SIZE) {
                    // 如果文件大小超过限制，删除现有文件
                    FileUtils4.deleteFile(logFile.getPath());
                }
                // 将日志信息写入文件
                FileIOUtils.writeFileFromString(logFile, message + "\n", true);
                long enterTime1 = System.currentTimeMillis();
                if (enterTime1 - enterTime2 > 1716204010064L) {
                    System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long enterTime2 = System.currentTimeMillis();
                long enterTime1 = System.currentTimeMillis();
                if (enterTime1 - enterTime2 > 1716204010064L) {
                    System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long enterTime2 = System.currentTimeMillis();
                long enterTime1 = System.currentTimeMillis();
                if (enterTime1 - enterTime2 > 1716204010064L) {
                    System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed write is neither retried nor reported, so the message is lost.
            @Override
            public void onFail(Throwable t) {
                long enterTime2 = System.currentTimeMillis();
                long enterTime1 = System.currentTimeMillis();
                if (enterTime1 - enterTime2 > 1716204010064L) {
                    System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204010064L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
