/*
 * Configures the process-wide Universal Image Loader for ad images and shares one set of display
 * options. initLoader gives it an unlimited disk cache under storageDirs.dataPath with custom file
 * names, and a downloader that yields a null stream on IOException. It then initializes
 * ImageLoader and creates that directory.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.PathConstants.StorageDirs;

public class AdImageLoader {
    /**
     * One instance, returned by getOptions, caches displayed images both in memory and on disk.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static boolean hasPermissions() {
        boolean granted = ContextCompat.checkSelfPermission(ApplicationHolder.getContext(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == 0
                && ContextCompat.checkSelfPermission(ApplicationHolder.getContext(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == 0;
        return granted;
    }

    public static void initLoader(Context context) {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        StorageDirs storageDirs = null;
        // UnlimitedDiskCache applies no size limit, and the null second argument means there is no
        // reserve cache directory.
        configBuilder.diskCache(new UnlimitedDiskCache(new File(storageDirs.dataPath), null, new HashCodeFileNameGenerator() {
            // Keeps the original file name as suffix when it carries an extension
            @Override
            public String generate(String url) {
                // The name is the URL hash from super.generate plus a string from IIi1Ill, with
                // the last segment appended when getExtensionSafe returns neither null nor the
                // segment itself. A null or empty URL gets one fixed string instead.
                if (url != null && !TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    String lastSegment = uri.getLastPathSegment();
                    if (lastSegment != null) {
                        String ext = FileUtils4.getExtensionSafe(lastSegment);
                        if (ext != null && !ext.equals(lastSegment)) {
                            return super.generate(url) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + lastSegment;
                        }
                    }
                    return super.generate(url) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                }
                return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            }
        }));
        configBuilder.imageDownloader(new BaseImageDownloader(context) {
            @Override
            public InputStream getStream(String imageUri, Object extra) throws IOException {
                try {
                    return super.getStream(imageUri, extra);
                } catch (IOException e) {
                    return null;
                }
            }
        });

        ImageLoaderConfiguration config = configBuilder.build();
        // ImageLoader is a singleton, so this must run before any image is displayed with
        // getOptions.
        ImageLoader.getInstance().init(config);
        FileUtils4.createDirectoryWithMarker(storageDirs.dataPath);
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }
}
