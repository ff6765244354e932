package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * Grant flags are added only on API 24+, but the Uri is set exactly as given, so the caller
     * must pass one that suits the API level, such as the result of getFileUri.
     */
    public static void setDataAndTypeWithFlags(Intent intent, String type, Uri uri, boolean writeable) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        } else {
            return getProviderUri(context, file);
        }
    }

    public static void addGrantFlags(Intent intent, boolean writeable) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Does in one call what getFileUri followed by setDataAndTypeWithFlags does, with the same
     * rule for the flags.
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean writeable) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static Uri getProviderUri(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths that the provider under this authority exposes.
        String authority = context.getPackageName() + DataUtils.decode(new byte[]{}, new byte[]{});
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static File createFile(String rootDir, String filename) {
        // Plain string joining, so rootDir "a" and filename "b.txt" give "a/b.txt"; a rootDir
        // ending in a separator yields a doubled one.
        File file = new File(rootDir + File.separator + filename);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
