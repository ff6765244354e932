/*
 * Measures, formats and clears the app's cache storage. getCacheSize builds a path under the
 * application cache dir, sums its bytes with getDirectorySize and turns the total into a
 * two-decimal string with formatSize. clearCacheDir builds its path the same way and removes that
 * tree through deleteRecursively. The two Glide methods clear the image loader's disk and memory
 * caches and choose a thread by checking whether the caller is on the main looper. Failures are
 * caught and printed, and the caller gets a fallback string or false rather than an exception.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * Sums file lengths depth first, recursing into subdirectories. A null listing, such as for an
     * unreadable directory, adds 0. An exception stops the walk at that level and returns the
     * total summed so far.
     */
    private long getDirectorySize(File dir) throws Exception {
        long size = 0L;
        try {
            File[] files = dir.listFiles();
            if (files != null) for (File file : files)
                size = size + (file.isDirectory() ? getDirectorySize(file) : file.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Children are deleted first, each with deleteRoot true, so a directory is already empty when
     * its own delete runs. The deleteRoot passed in decides only whether path itself is removed. A
     * directory that still has entries, for example because a child delete failed, is left in
     * place. The result is true unless an exception was thrown, so a failed delete still returns
     * true.
     */
    private boolean deleteRecursively(String path, boolean deleteRoot) {
        try {
            File dir = new File(path);
            // 如果目录是文件夹，先得到当前目录下的文件列表
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    deleteRecursively(file.getAbsolutePath(), true);
                }
            }
            if (deleteRoot) {
                if (!dir.isDirectory()) { // 删除文件
                    dir.delete();
                } else { // 目录为空时才删除
                    if (dir.listFiles().length == 0) {
                        dir.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Picks the largest 1024-based step whose value is at least 1 and rounds it half-up to two
     * places. For example, 1536 bytes gives kb 1.5 and returns "1.50" plus a decoded suffix. Below
     * 1024 bytes the raw double is printed as is, such as "512.0".
     */
    private static String formatSize(double bytes) {
        double kb = bytes / 1024;
        if (kb < 1) {
            return bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form of the double
            // rather than its full binary expansion.
            return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal result = new BigDecimal(tb);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the formatted size, or a decoded fallback string if building the path or measuring
     * throws.
     */
    public String getCacheSize(Application app) {
        String result;
        try {
            File cacheDir = new File(app.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long size = getDirectorySize(cacheDir);
            result = formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            result =  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }

    public boolean clearDiskCache2(Application app) {
        boolean result;
        try {
            // On the main looper, true is returned as soon as the thread starts, before clearing
            // has finished. Exceptions thrown inside that thread are not caught by this try block.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(app).clearDiskCache();
                    }
                }).start();
                // 必须放在子线程中执行！
            } else {
                Glide.get(app).clearDiskCache();
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public boolean clearMemoryCache(Application app) {
        boolean result;
        try {
            if(Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(app).clearMemory();
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Removes the contents and then the directory itself, but only if it ends up empty.
     */
    public boolean clearCacheDir(Application app) {
        String path = app.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return deleteRecursively(path, true);
    }
}
