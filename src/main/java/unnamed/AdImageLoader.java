package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AdImageLoader {
    private static final DisplayOptions options = new DisplayOptions.OptionsBuilder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static boolean hasPermissions() {
        boolean granted = ContextCompat.checkSelfPermission(ApplicationHolder.getContext(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == 0
                && ContextCompat.checkSelfPermission(ApplicationHolder.getContext(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) == 0;
        return granted;
    }

    public static void initLoader(Context context) {
        ImageLoaderConfig.ImageLoaderConfigBuilder configBuilder = new ImageLoaderConfig.ImageLoaderConfigBuilder(context);
        StorageDirs storageDirs = null;
        configBuilder.diskCache(new DiskCache(new File(storageDirs.dataPath), null, new UrlNameGenerator() {
            // Keeps the original file name as suffix when it carries an extension
            @Override
            public String generate(String url) {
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
        configBuilder.fetcher(new ResourceFetcher(context) {
            @Override
            public InputStream fetchStream(String imageUri, Object extra) throws IOException {
                try {
                    return super.fetchStream(imageUri, extra);
                } catch (IOException e) {
                    return null;
                }
            }
        });

        ImageLoaderConfig config = configBuilder.build();
        ImageLoader.getInstance().init(config);
        FileUtils4.createDirectoryWithMarker(storageDirs.dataPath);
    }

    public static DisplayOptions getOptions() {
        return options;
    }
}
