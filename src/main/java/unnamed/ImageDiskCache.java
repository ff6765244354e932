/*
 * Maps a cache key to a resource file and a data file inside one named folder under the app's
 * external cache directory, or under the internal cache directory when no external one is
 * available. Each lookup of either file first queues a background sweep that deletes the folder's
 * other plain files. Each sweep keeps only the two files named for the key that queued it, plus
 * any subdirectories. The folder is created after the sweep is queued, so the sweep has to cope
 * with a folder that is not there yet.
 */
package unnamed;

import java.io.File;

public class ImageDiskCache extends CacheBase {

    private final String cacheDirName;

    public ImageDiskCache(String cacheDir) {
        this.cacheDirName = cacheDir;
    }

    private File prepareFolder(final String key) {
        final File folder = getCacheFile(cacheDirName);
        // 后台删除目录中除该 key 的资源文件与数据文件外的其他文件
        BackgroundExecutor2.getInstance().execute(() -> {
            File[] files = folder.listFiles();
            // listFiles gives null when the folder does not exist yet or cannot be listed, and in
            // that case the sweep just stops.
            if (files == null) return;

            for (File f : files) {
                if (!f.isDirectory() && !f.getName().equals(resourceFileName(key)) && !f.getName().equals(dataFileName(key))) {
                    f.delete();
                }
            }
        });

        return folder;
    }

    public static String resourceFileName(String resourceKey) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + resourceKey;
    }

    public static File getCacheFile(String folderName) {
        File files = AppHelper.getApplication().getExternalCacheDir();
        if (files == null) {
            files = AppHelper.getApplication().getCacheDir();
        }
        return new File(files.getAbsolutePath() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}), folderName);
    }

    public static String dataFileName(String dataKey) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + dataKey;
    }

    @Override
    public File getResourceFile(CacheKey cacheKey) {
        File dir = prepareFolder(cacheKey.getName());
        dir.mkdirs();

        return new File(dir, resourceFileName(cacheKey.getName()));
    }

    @Override
    public File getDataFile(CacheKey cacheKey) {
        File dir = prepareFolder(cacheKey.getName());
        dir.mkdirs();

        return new File(dir, dataFileName(cacheKey.getName()));
    }
}
