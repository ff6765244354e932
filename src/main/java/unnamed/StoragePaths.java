package unnamed;

import android.os.Environment;

/** Where MediaStoreSettings keeps its settings file: a folder under the shared Pictures collection. */
public final class StoragePaths {
    /** The shared collection (MediaStore relative path root) of the images MediaStoreSettings writes. */
    public static final String baseDirectory = Environment.DIRECTORY_PICTURES;
    /** The root of the shared storage. */
    public static final String mediaDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

    private StoragePaths() {
    }
}
