/*
 * Resolves cache files inside a subfolder of the app's external cache directory, or of the
 * internal cache when no external one is available. Each call rebuilds that folder path, passes it
 * to FileUtils2.deleteFile when it is not a directory, recreates it with mkdirs, and names the
 * file by adding a fixed prefix to the entry's key.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Defines the rules for saving files
 */
public class CacheFileProvider extends FileNameGenerator {

    private File getCacheDirectory() {
        Context context = AppContextHolder2.getInstance().getContext();
        File appDir = context.getExternalCacheDir();
        // Context.getExternalCacheDir returns null when shared storage is unavailable, so the
        // internal cache directory is used instead.
        if (appDir == null) {
            appDir = context.getCacheDir();
        }

        return new File(appDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getCacheFile(CacheEntry2 cacheEntry) {
        File cacheDir = getCacheDirectory();
        // This also runs when nothing exists at the path, since isDirectory is then false.
        if (!cacheDir.isDirectory()) {
            FileUtils2.deleteFile(getCacheDirectory().getAbsolutePath());
        }
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{})+cacheEntry.getKey());
    }

    @Override
    public File getCacheFileForKey(CacheEntry2 cacheEntry) {
        // Builds the same path as getCacheFile, so both methods give the same file for an entry.
        File cacheDir = getCacheDirectory();
        if (!cacheDir.isDirectory()) {
            FileUtils2.deleteFile(getCacheDirectory().getAbsolutePath());
        }
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{})+cacheEntry.getKey());
    }
}
