/*
 * Opens Android assets for URLs by turning each URL's path into an asset path and opening it
 * through the Context's AssetManager. Set up the one shared instance with init first, because init
 * supplies the context and the path set, then setBasePath, setDebugMode and, if needed, preload.
 * With debug mode off, openStream opens the asset directly. With it on, preload walks the asset
 * tree under basePath on a background thread, and openStream matches URL paths against the leaf
 * paths that walk collected.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetLoader {

    /**
     * Created lazily by getInstance; volatile so that the double-checked lock there hands out a
     * fully constructed object.
     */
    private static volatile AssetLoader instance;

    private Context context;

    /**
     * Leaf asset paths relative to basePath, filled by scanAssets and null until init; the
     * copy-on-write set drops duplicates, keeps insertion order and lets openStream iterate over a
     * snapshot while the background scan is still adding.
     */
    private CopyOnWriteArraySet<String> assetPaths;

    private String basePath = "";

    /**
     * Set by release to end a scan in progress; init clears it again.
     */
    private boolean released = false;
    private boolean debugMode = false;

    // Breadth-first walk of the asset tree, collecting the paths of all leaf entries
    private AssetLoader scanAssets(String parentFile) {

        try {
            String[] list = context.getAssets().list(parentFile);

            LinkedList<String> linkedList = new LinkedList<>();

            for (String s : list) {
                String relativePath = parentFile + File.separator + s;
                // An empty listing counts as a leaf: AssetManager.list returns no children for a
                // file, and an empty folder is recorded the same way.
                if (context.getAssets().list(relativePath).length == 0) {
                    addAssetPath(relativePath);
                } else {
                    linkedList.add(relativePath);
                }
            }

            // Checking released between entries lets release cut a long walk short; an IOException
            // from any list call ends the whole walk and keeps the paths found so far.
            while (!linkedList.isEmpty() && !released) {
                String currentFile = linkedList.removeFirst();
                String[] currentList = context.getAssets().list(currentFile);

                if (currentList.length == 0) {
                    addAssetPath(currentFile);
                    continue;
                }

                for (String nextChild : currentList) {
                    if (context.getAssets().list(currentFile + File.separator + nextChild).length == 0) {
                        addAssetPath(currentFile + File.separator + nextChild);
                    } else {
                        linkedList.add(currentFile + File.separator + nextChild);
                    }
                }
            }
        } catch (IOException ignored) {}

        return this;
    }

    public static AssetLoader getInstance() {
        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }

        return instance;
    }

    // Stores the path relative to the base path, if one is set
    private void addAssetPath(String assetPath) {
        // With "/" as separator and basePath "web", the prefix is "web/", so "web/js/app.js" is
        // stored as "js/app.js"; indexOf finds the first occurrence anywhere in the path, not only
        // at its start.
        String prefixPath = basePath + File.separator;

        if (!TextUtils.isEmpty(basePath)) {
            assetPath = assetPath.indexOf(prefixPath) >= 0 ? assetPath.substring(assetPath.indexOf(prefixPath) + prefixPath.length()) : assetPath;
        }

        assetPaths.add(assetPath);
    }

    private String normalizePath(String url) {
        String path = "";
        try {
            URL urlPath = new URL(url);
            path = urlPath.getPath();

            // If the URL path begins with the decoded prefix, its first character is dropped
            // unless that would leave nothing; a malformed URL leaves the path empty, which
            // openStream turns into null.
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (path.length() == 1) return path;
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public AssetLoader preload() {
        if (!debugMode) return this;

        // A non-empty set means a scan already ran, so a repeat call does nothing; the thread
        // reads basePath when it runs, so set the base path before calling.
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetLoader loader = AssetLoader.this;
                    AssetLoader.scanAssetsOf(loader, AssetLoader.getBasePath(loader));
                }
            }).start();
        }

        return this;
    }

    /**
     * Returns null when the asset cannot be opened; the caller owns a returned stream and must
     * close it.
     */
    public InputStream openAsset(String assetPath) {
        try {
            return context.getAssets().open(assetPath);
        } catch (IOException e) {
            return null;
        }
    }

    public AssetLoader setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public void release() {
        released = true;

        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    public AssetLoader setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AssetLoader init(Context context) {
        this.context = context;
        // A fresh set and a cleared released flag let the loader be used again after release.
        assetPaths = new CopyOnWriteArraySet<>();
        released = false;
        return this;
    }

    public InputStream openStream(String url) {
        String path = normalizePath(url);

        if (TextUtils.isEmpty(path)) return null;

        if (!debugMode) {
            if (TextUtils.isEmpty(basePath)) {
                return openAsset(path);
            } else {
                return openAsset(basePath + File.separator + path);
            }
        }

        if (assetPaths != null) {
            for (String s : assetPaths) {
                // The first match in insertion order wins, and the walk is breadth-first, so
                // shallower files are tried first; the test is a plain string suffix, so the URL
                // path "assets/js/app.js" matches the stored "js/app.js" and opens
                // basePath/js/app.js.
                if (path.endsWith(s)) {
                    if (TextUtils.isEmpty(basePath)) {
                        return openAsset(s);
                    } else {
                        return openAsset(basePath + File.separator + s);
                    }
                }
            }
        }

        // Reached in debug mode when no scanned path matches, including before the background scan
        // has filled the set.
        return null;
    }

    public static AssetLoader scanAssetsOf(AssetLoader obj, String path) {
        return obj.scanAssets(path);
    }

    public static String getBasePath(AssetLoader obj) {
        return obj.basePath;
    }
}
