/*
 * Opens the video cache kept in the "preload" folder under the app's cache directory, and drops
 * one url's cached copy from it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 内置剧视频缓存（应用缓存目录下）
 */
public class StorageFactory {

    public static FileStorage createStorage(Context context) {
        return new FileStorage(new File(context.getCacheDir(), "preload"));
    }

    /**
     * 播放出错时删除该地址的缓存，下次重新下载
     */
    public static void deleteCache(Context context, String url) {
        // A new store over the same folder is built on each call, so no instance is held between
        // calls.
        createStorage(context).delete(url);
    }
}
