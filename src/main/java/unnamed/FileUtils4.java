/*
 * Static helpers for Android file work: checking and sizing external storage, creating, copying
 * and deleting files and directories, copying assets, reading and writing text by plain path, in a
 * fixed external storage folder or through a MediaStore entry, splitting path strings, gzip and
 * zip handling, and loading an APK icon. Several public methods are thin wrappers that hand off to
 * a shared helper. For example, appendStorageFile and overwriteStorageFile both reach
 * writeStorageFile, copyFileToFile reaches copyStreamToFile, and readTextFile reaches
 * readTextWithBom. The class keeps no mutable state beyond its static string fields. Many methods
 * catch and print errors and return null, false, an empty string or a partial result. copyStream,
 * copyChars and unzipFile throw instead.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils4
{
    /**
     * Placed between the external storage root, a fixed folder name and the caller's relative path
     * in writeStorageFile and readExternalFile. Both methods build the path the same way, so a
     * file written by one is found by the other.
     */
    public static final String pathSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public constant decoded once when the class is initialised, like the other static strings
     * here.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Reference string for differsFromTestValue, decoded once at class initialisation and not
     * reassigned by any code in this class.
     */
    private static String valueStringTest = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns true when value does not equal the stored reference string. equals is called on
     * value, so a null argument throws NullPointerException rather than returning true.
     */
    public static boolean differsFromTestValue(String value) {
        // Each method in this class repeats this timing pattern. It takes the start time,
        // subtracts it from the time at exit, and prints the difference only when it exceeds a
        // fixed threshold, so the check never changes what the method returns.
        long start = System.currentTimeMillis();
        boolean differs = !value.equals(valueStringTest);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return differs;
    }

    /**
     * True only when the current external storage state string equals a fixed state string. The
     * literal is the receiver of equals, so the state value is only the argument.
     */
    public static boolean isExternalStorageMounted() {
        long start = System.currentTimeMillis();
        boolean mounted = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mounted;
    }

    public static String getExternalStoragePath() {
        long start = System.currentTimeMillis();
        // The root path is returned whether or not storage is mounted; callers that need it usable
        // should check isExternalStorageMounted first.
        String path = Environment.getExternalStorageDirectory().getPath();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }


    /**
     * Creates the directory and any missing parents. An existing path, whether file or directory,
     * is left as it is. The mkdirs result is ignored, so a failed creation is silent and the
     * caller must check existence itself.
     */
    public static void createDirectory(String path) {
        long start = System.currentTimeMillis();
        File dir = new File(path);

        if(!dir.exists()) {
            try {
                dir.mkdirs();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static File getAppFilesDir(Context context, String type) {
        long start = System.currentTimeMillis();

        // getExternalFilesDir returns null when shared storage is not available. In that case the
        // internal files directory is used, and the type subfolder is not applied.
        File dir = context.getExternalFilesDir(type);
        if(dir==null) {
            // fallback
            dir =context.getFilesDir();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dir;
    }

    /**
     * Returns null unless the external storage state equals the fixed string checked here. It also
     * returns null when StatFs rejects the path with IllegalArgumentException, because info is
     * only created after all three counts are read.
     */
    public static StorageInfo getStorageInfo() {
        long start = System.currentTimeMillis();
        StorageInfo info = null;
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File root = Environment.getExternalStorageDirectory();
            try {
                StatFs statFs = new StatFs(root.getPath());
                // The counts are held in long variables, so the products below are computed in
                // long and do not overflow int.
                long blockCount = statFs.getBlockCount();
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                statFs.getFreeBlocks();
                info = new StorageInfo();
                // Sizes are in bytes: block count times block size. For example, 1,000,000 blocks
                // of 4096 bytes give a totalSize of 4,096,000,000, and 250,000 available blocks
                // give an availableSize of 1,024,000,000.
                info.totalSize = blockCount * blockSize;
                info.availableSize = availableBlocks * blockSize;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Finds the MediaStore Files row that the fixed selection matches for fileName and returns a
     * content URI for that row. If no row matches, it inserts a new one holding the name, further
     * fixed values and a location built from the Documents directory and a fixed subfolder, and
     * returns the inserted URI. Any exception is printed and yields null.
     */
    public static Uri getOrCreateMediaUri(Context context, String fileName) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        int sdk = Build.VERSION.SDK_INT;

        Uri collection;
        // The volume name passed to getContentUri is chosen by SDK level, Android 10 (Q) and above
        // versus older. The same split decides the id URI below and the location value on insert.
        if(sdk >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            collection = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Cursor cur = null;
        try {
            // fileName is bound as the only selection argument, so the fixed selection string must
            // contain exactly one placeholder for the query to run.
            cur = resolver.query(collection, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]
                    {
                            fileName
                    }, null);
            // Only the first matching row is used when several rows share the name.
            if(cur!=null&&cur.moveToFirst()) {
                long id = cur.getLong(cur.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if(sdk >= Build.VERSION_CODES.Q) {
                    // The row id is combined with the volume's collection so the returned URI
                    // addresses that single row instead of the whole collection.
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                } else {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                }
            }
            // Reached only when the query found no row. A later call with the same name then finds
            // this inserted row, so repeated calls reuse one entry.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (sdk >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // insert returns null when the provider refuses the row. writeMediaFile and
            // readMediaFile treat that null as failure.
            return resolver.insert(collection, values);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the cursor on the early return for an existing row, on
            // the insert path and after an exception alike.
            if(cur!=null) {
                cur.close();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes text to the MediaStore entry that getOrCreateMediaUri resolves or creates for
     * fileName. In append mode the text written is content followed by newContent; otherwise it is
     * content alone. Returns true once the channel write returns, and false when no URI is
     * obtained, the stream is null or an IOException occurs.
     */
    private static boolean writeMediaFile(Context context, String fileName, String content, boolean append, String newContent) {
        long start = System.currentTimeMillis();
        Uri collection = getOrCreateMediaUri(context, fileName);
        if(collection==null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The display-name lookup issues its own provider query, so it runs only when logging is
        // enabled.
        if(LogHelper.isEnabled()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getDisplayName(context, collection) + StringDecoder.decode(new byte[]{}, new byte[]{}) + collection.toString());
        }

        OutputStream os = null;
        FileChannel fch = null;
        try {
            // The two branches open the stream with different fixed mode strings. Only the append
            // branch concatenates newContent after content.
            if(!append) {
                os = context.getContentResolver().openOutputStream(collection, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                os = context.getContentResolver().openOutputStream(collection, StringDecoder.decode(new byte[]{}, new byte[]{}));
                content = content + newContent;
            }
            if(os!=null) {
                // The stream is used through its FileChannel so that truncate can be applied
                // before writing.
                fch = ((FileOutputStream)os).getChannel();
                if(!append) {
                    // Emptying the target first means a shorter new text leaves no tail of older,
                    // longer content. In append mode this step is skipped.
                    fch.truncate(0);
                }
                // getBytes encodes with the platform default charset, which readMediaFile also
                // uses when decoding.
                fch.write(ByteBuffer.wrap(content.getBytes()));
                return true;
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            // Stream and channel are closed in separate try blocks, so an exception while closing
            // one does not skip the other.
            try {
                if(os!=null) {
                    os.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
            try {
                if(fch!=null) {
                    fch.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return false;
    }

    /**
     * Reads the MediaStore entry for fileName line by line and rebuilds the text with a newline
     * after every line. For example, stored "a\r\nb" comes back as "a\nb\n". Returns an empty
     * string when no URI is obtained or on IOException. Because getOrCreateMediaUri inserts a
     * missing entry, reading a name that does not exist yet creates an entry for it.
     */
    private static String readMediaFile(Context context, String fileName) {
        long start = System.currentTimeMillis();
        Uri uri = getOrCreateMediaUri(context, fileName);
        if(uri==null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        if(LogHelper.isEnabled()) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getDisplayName(context, uri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }

        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // InputStreamReader without a charset decodes with the platform default, matching the
            // getBytes call in writeMediaFile.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while((line = reader.readLine())!=null) {
                builder.append(line);
                builder.append("\n");
            }
            return builder.toString();
        } catch(IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if(is!=null) {
                try {
                    is.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Queries the row behind uri and returns the string in a fixed column of the first row, or
     * null when the cursor is null or empty. Exceptions from the query are not caught here and
     * reach the caller, while finally still closes the cursor.
     */
    private static String getDisplayName(Context context, Uri uri) {
        long start = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {}, null, null, null);
            if(cursor!=null&&cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return displayName;
    }


    /**
     * Reports whether the named asset can be opened. result becomes true only after am.open
     * returns without throwing. A missing asset throws FileNotFoundException, which is printed and
     * leaves result false. The opened stream is only probed and closed in finally.
     */
    public static boolean assetExists(Context context, String fileName) {
        long start = System.currentTimeMillis();
        boolean result = false;
        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            if(am!=null) {
                is = am.open(fileName);
            }
            result = true;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(is!=null) {
                try {
                    is.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Logged on every call, whether or not the asset was found.
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Copies an asset into the app's private files directory under the same name. MODE_PRIVATE
     * truncates an existing file, so any older copy is replaced.
     */
    public static String copyAssetToFiles(Context context, String assetName) {
        long start = System.currentTimeMillis();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetName);
            fos = context.openFileOutput(assetName, Context.MODE_PRIVATE);
            // Copies in 1024-byte chunks and flushes after each write.
            byte[] buffer = new byte[1024];
            int length = -1;
            while((length = is.read(buffer))!=-1) {
                fos.write(buffer, 0, length);
                fos.flush();
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(is!=null)
                    is.close();
                if(fos!=null)
                    fos.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        // The path is built from getFilesDir and the name after the copy step, whatever the
        // outcome of that step.
        String path = new File(context.getFilesDir(), assetName).getPath();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    // Returns the path of an empty file inside a private app directory, recreating it if it already exists
    private static String prepareCacheFile(Context context, String fileName) {
        // Resolves the fixed-name private directory, makes sure it exists, and then switches file
        // to the child named fileName.
        long start = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDir returns a private app directory with a fixed name and creates it if it is
        // missing.
        String dirPath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getAbsolutePath();
        File file = new File(dirPath);
        try {
            if(!file.exists()) {
                file.mkdirs();
            }
            // From here on, file refers to the target file and no longer to the directory. A
            // target that does not exist is not created here; the FileOutputStream that
            // copyAssetToCache opens creates it.
            file = new File(dirPath + File.separator + fileName);
            // Deleting and then calling createNewFile leaves a zero-length file at the same path.
            // If an IOException occurs, the path is still returned.
            if(file.exists()) {
                file.delete();
                file.createNewFile();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
        String path = file.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }


    /**
     * The asset is opened before prepareCacheFile runs, so a missing asset throws first and null
     * is returned with no cache file touched. Otherwise the asset is streamed in 1024-byte chunks
     * into the prepared path, and that path is returned whether or not the copy finished.
     */
    public static String copyAssetToCache(Context context, String assetName) {
        long start = System.currentTimeMillis();
        InputStream is = null;
        FileOutputStream fos = null;
        String cachePath = null;
        try {
            is = context.getAssets().open(assetName);
            cachePath = prepareCacheFile(context, assetName);
            fos = new FileOutputStream(new File(cachePath));
            byte[] buffer = new byte[1024];
            int length = -1;
            while((length = is.read(buffer))!=-1) {
                fos.write(buffer, 0, length);
                fos.flush();
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(is!=null)
                    is.close();
                if(fos!=null)
                    fos.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachePath;
    }


    /**
     * Reads a whole file into a byte array sized from file.length() and returns it. The
     * FileInputStream is created before the buffer, so a missing file raises FileNotFoundException
     * and the method returns null. Any other failure is printed as well; once the buffer is
     * allocated, that array is returned.
     */
    public static byte[] readFileBytes(String fileName) {
        long start = System.currentTimeMillis();
        byte[] buffer = null;
        try {
            File file = new File(fileName);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            buffer = new byte[(int)file.length()];
            bis.read(buffer);
            fis.close();
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buffer;
    }

    /**
     * prepareFile with isKeepOldFile false deletes any existing file and creates an empty one, so
     * the bytes fully replace old content. Returns true only when write, flush and close all
     * complete. A null bytes array throws NullPointerException inside the try, which the generic
     * handler catches, so the result is false.
     */
    public static boolean writeBytesToFile(byte[] bytes, String path) {
        long start = System.currentTimeMillis();
        boolean res = false;
        try {
            File file = FileUtils4.prepareFile(path, false);
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(bytes);
            stream.flush();
            stream.close();
            res = true;
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Null or recycled bitmaps are skipped and give false. Otherwise the file is reset through
     * prepareFile, and compress writes the bitmap at quality 100; the method returns compress's
     * own result. Lossless formats such as PNG ignore the quality value.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        long start = System.currentTimeMillis();
        boolean ret = false;
        if(bitmap!=null&&!bitmap.isRecycled()) {
            try {
                FileUtils4.prepareFile(path, false);
                OutputStream os = new FileOutputStream(path);
                ret = (bitmap.compress(format, 100, os));
                os.close();
            } catch(FileNotFoundException e) {
                e.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Overwrites the file at path with content in the platform default charset. Parent directories
     * are not created, so a missing parent makes FileOutputStream throw, and that exception is
     * only printed.
     */
    public static void writeStringToFile(String path, String content) {
        long start = System.currentTimeMillis();
        try {
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(content.getBytes());
            fos.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 写文本文件
     * 
     * @param path 文件全路径
     * @param content 写入的文本内容
     * @param append 是否追加模式
     */
    public static void writeTextFile(String path, String content, boolean append) {
        // Parent directories are created first so that the path can be opened. mkdirs returning
        // false is ignored; a later open then fails with an IOException that is only printed.
        long start = System.currentTimeMillis();
        try {
            File file = new File(path);
            // getParentFile is null for a bare file name, and the check skips mkdirs in that case.
            File dir = file.getParentFile();
            if(dir!=null) {
                dir.mkdirs();
            }
            if(!file.exists()) {
                file.createNewFile();
            }
            // With append true, FileWriter writes at the end of the existing file; with false, it
            // truncates first. The text is encoded in the platform default charset.
            FileWriter fw = new FileWriter(path, append);
            fw.write(content);
            fw.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void appendTextFile(String path, String content) {
        // Same as writeTextFile in append mode, run on the calling thread, so the write has
        // finished when this returns.
        long start = System.currentTimeMillis();
        writeTextFile(path, content, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 追加文本文件（异步）
     */
    public static void appendTextAsync(final String path, final String content) {
        // Hands the append to BackgroundExecutor2's shared instance and returns at once, so the
        // outer timing covers only the submission. path and content are final so the Runnable can
        // capture them. The write itself runs later on the executor's thread.
        long start = System.currentTimeMillis();
        BackgroundExecutor2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The task times itself separately, because the outer method has returned by the
                // time it runs.
                long runStart = System.currentTimeMillis();
                FileUtils4.writeTextFile(path, content, true);
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1716204010057L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取文本文件内容
     */
    public static String readTextFile(String path) {
        // Opens the path and passes the stream to readTextWithBom, which chooses a charset from
        // the leading bytes. A missing file is printed and yields the empty string.
        long start = System.currentTimeMillis();
        FileInputStream is = null;
        String content = "";
        try {
            is = new FileInputStream(path);
            content = readTextWithBom(is);
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(is!=null) {
                try {
                    // readTextWithBom has already closed this stream through its reader; a second
                    // close on a FileInputStream has no further effect.
                    is.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return content;
    }

    /**
     * Returns null for a null or empty path, for a path that does not exist, and when reading
     * fails. Otherwise it returns the whole file decoded by readStream with a fixed charset name.
     * Unlike readTextFile, line endings are kept exactly, because readStream copies characters
     * without splitting lines.
     */
    public static String readFileText(String path) {
        long start = System.currentTimeMillis();
        if(path!=null&&!"".equals(path)) {
            File file = new File(path);
            if(!file.exists()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                // readStream itself returns null on failure, so a null here can come from an
                // unreadable file or from a decoding error.
                return readStream(is, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch(Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if(is!=null) {
                    try {
                        is.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Drains the stream through copyChars into a StringWriter and returns the full text. An
     * unknown charset name makes the InputStreamReader constructor throw
     * UnsupportedEncodingException, which is caught, so null is returned. Closing the reader also
     * closes is, so the caller gets the stream back closed.
     */
    public static String readStream(InputStream is, String charsetName) {
        long start = System.currentTimeMillis();
        InputStreamReader reader = null;
        try {
            StringWriter writer = new StringWriter();
            reader = new InputStreamReader(is, charsetName);
            copyChars(reader, writer);
            return writer.toString();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(reader!=null) {
                try {
                    reader.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads at most the first 128 bytes of a raw resource as trimmed text
    public static String readRawResource(Context context, int resId) {
        long start = System.currentTimeMillis();
        String text = null;
        // A null context returns null before any resource access.
        if(context==null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            if(is!=null) {
                // Only one read call is made. For a resource containing "42\n", the bytes are
                // decoded with the default charset and trimmed to "42". An empty resource makes
                // read return -1, so text stays null.
                byte[] buffer = new byte[128];
                int read = is.read(buffer);
                if(read > 0) {
                    text = new String(buffer, 0, read).trim();
                }
            }
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            if(is!=null) {
                try {
                    is.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }


    /**
     * Returns the text after the last dot. Null and empty inputs come back unchanged, and so does
     * input with no dot or a dot as the last character. For example, "a.tar.gz" gives "gz",
     * "readme" gives "readme" and "name." gives "name.". The dot is searched in the whole string,
     * so "dir.v2/file" gives "v2/file".
     */
    public static String getExtensionSafe(String fileString) {
        long start = System.currentTimeMillis();
        if(fileString!=null&&fileString.length() > 0) {
            int dot = fileString.lastIndexOf('.');
            if(dot>-1&&dot<fileString.length() - 1) {
                String extension = fileString.substring(dot + 0x1);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return extension;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileString;
    }


    /**
     * Splits on the last '/', not on File.separator, and returns what follows it.
     * "/sdcard/a/b.txt" gives "b.txt". A path without '/' gives the empty string, not the input,
     * and so does a path ending in '/'. A null path throws NullPointerException.
     */
    public static String getFileName(String filePath) {
        long start = System.currentTimeMillis();
        int sep = filePath.lastIndexOf('/');
        if(sep!=-1) {
            String name = filePath.substring(sep + 1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }


    /**
     * Returns everything before the last '/'. "/sdcard/a/b.txt" gives "/sdcard/a", "/x" gives the
     * empty string, and a path with no '/' also gives the empty string.
     */
    public static String getParentPath(String filePath) {
        long start = System.currentTimeMillis();
        int sep = filePath.lastIndexOf('/');
        if(sep!=-1) {
            String parent = filePath.substring(0, sep);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parent;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }


    /**
     * Cuts at the last dot, so "a.tar.gz" gives "a.tar" and ".profile" gives the empty string.
     * With no dot it returns the empty string, where stripExtensionOrSelf returns the input. A
     * null argument throws.
     */
    public static String stripExtension(String fileString) {
        long start = System.currentTimeMillis();
        int index = fileString.lastIndexOf('.');
        if(index!=-1) {
            String stripped = fileString.substring(0, index);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stripped;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }


    /**
     * Returns the text before the last dot, or the input unchanged when there is no dot. Null and
     * empty inputs are returned as they are. The second condition holds whenever a dot is found,
     * so "name." gives "name" and ".profile" gives "".
     */
    public static String stripExtensionOrSelf(String fileString) {
        long start = System.currentTimeMillis();
        if(fileString!=null&&fileString.length() > 0) {
            int dot = fileString.lastIndexOf('.');
            if(dot>-1&&dot<fileString.length()) {
                String stripped = fileString.substring(0, dot);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return stripped;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileString;
    }


    /**
     * Returns the text after the last dot with its case kept, so "photo.JPG" gives "JPG". A
     * trailing dot gives the empty string. Unlike getExtensionSafe, a name with no dot yields ""
     * rather than the input, and a null path throws.
     */
    public static String getExtension(String filePath) {
        long start = System.currentTimeMillis();
        int dot = filePath.lastIndexOf('.');
        if(dot!=-1) {
            String extension = filePath.substring(dot + 1, filePath.length());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extension;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }


    /**
     * Returns the absolute paths of the regular files directly inside dirPath. Subdirectories are
     * skipped and not searched, and the order is whatever listFiles returns. A path that is
     * missing or is not a directory returns null. If listFiles returns null, the resulting
     * exception is printed and the empty list is returned.
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long start = System.currentTimeMillis();
        ArrayList<String> list = new ArrayList<String>();
        try {
            File dir = new File(dirPath);
            if(dir.exists()&&dir.isDirectory()) {
                File[] files = dir.listFiles();
                for(int i = 0; i < files.length; i++) {
                    if(files[i].isFile()) {
                        list.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }


    /**
     * Any exception, such as the NullPointerException that new File throws for a null path, is
     * swallowed and reported as false.
     */
    public static boolean fileExists(String path) {
        long start = System.currentTimeMillis();
        boolean fileExists = false;
        try {
            File file = new File(path);
            fileExists = file.exists();
        } catch(Exception exception) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileExists;
    }


    /**
     * Creates an empty file at path and returns true only when createNewFile reports that it made
     * one. If something already exists there, false is returned unless overwrite is true, in which
     * case it is deleted first. A path ending in File.separator is refused. Missing parent
     * directories are created, and false is returned if that fails. Each outcome prints a message
     * to standard output.
     */
    public static boolean createFile(String path, boolean overwrite) {
        long start = System.currentTimeMillis();
        File file = new File(path);
        if(file.exists()) {
            if(!overwrite) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            file.delete();
        }
        // This check runs after the existence check, so a directory path with a trailing separator
        // and overwrite true is deleted before being refused here.
        if(path.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if(!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        boolean created;
        try {
            // createNewFile returns false when something is still at the path, for example when
            // the earlier delete did not succeed.
            if(file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}));
                created = true;
            } else {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}));
                created = false;
            }
        } catch(IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}));
            created = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return created;
    }


    /**
     * Returns a File for aFilePath after making sure it exists, unless creation fails. With
     * isKeepOldFile false, an existing file is deleted and recreated empty. With isKeepOldFile
     * true, an existing file keeps its content and only a missing one is created. Creation errors
     * are printed, and the File is returned either way.
     */
    public static File prepareFile(String aFilePath, boolean isKeepOldFile) {
        long start = System.currentTimeMillis();
        File file = new File(aFilePath);
        if(!isKeepOldFile) {
            boolean fileExists = file.exists();
            if(fileExists) {
                file.delete();
            }
            else{
                // This companion path, aFilePath plus a fixed suffix, is only checked when the
                // main file was absent; if the main file existed, the companion is left alone.
                File dianzan = new File(aFilePath+StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean exists = dianzan.exists();
                if(exists){
                    dianzan.delete();
                }
            }
        }
        if(!file.exists()) {
            try {
                // Parents are created before createNewFile, which fails if the directory is
                // missing.
                File parentFile = file.getParentFile();
                if(parentFile!=null&&!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }


    /**
     * Opens from and hands the stream to copyStreamToFile, closing the input in finally whether or
     * not the copy worked. A missing source raises FileNotFoundException, which is an IOException,
     * so the result is false. An IOException from close after a successful copy also turns the
     * result into false.
     */
    public static boolean copyFileToFile(File from, File to) {
        long start = System.currentTimeMillis();
        try {
            boolean ret = false;
            InputStream fis = new FileInputStream(from);
            try {
                ret = copyStreamToFile(fis, to);
            } finally {
                fis.close();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } catch(IOException e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }


    /**
     * Copies oldPath to newPath in 4096-byte chunks and returns without a result. It returns early
     * when the source is missing or the target cannot be created. An existing target is
     * overwritten because FileOutputStream truncates it.
     */
    public static void copyFile(String oldPath, String newPath) {
        long start = System.currentTimeMillis();
        File root = new File(oldPath);
        if(!root.exists()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        File targetDir = new File(newPath);
        // The target is created before any source stream is opened, so a failure to create it ends
        // the method without reading the source.
        if(!targetDir.exists()) {
            targetDir.getParentFile().mkdirs();
            try {
                targetDir.createNewFile();
            } catch(Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(root);
            fosto = new FileOutputStream(targetDir);
            byte bt[] = new byte[4096];
            int c;
            // InputStream.read with a non-empty buffer returns at least one byte or -1, so the
            // loop condition ends it only at end of stream.
            while ((c = fosfrom.read(bt)) > 0){
                fosto.write(bt, 0, c); // 将内容写到新文件当中
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (null != fosfrom) {
                    fosfrom.close();
                }
            } catch (Exception e) {
            }

            try {
                if (fosto != null) {
                    fosto.flush();
                    fosto.close();
                }
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes everything from iStream into oFile, replacing any existing file, then flushes and
     * syncs the file descriptor so the data reaches storage before true is returned. iStream is
     * read to its end but not closed; the caller owns it. An IOException from opening, writing or
     * closing the output gives false.
     */
    public static boolean copyStreamToFile(InputStream iStream, File oFile) {
        long start = System.currentTimeMillis();
        try {
            // Deleting first means the new file does not keep any attributes of the old one;
            // FileOutputStream would truncate it anyway.
            if(oFile.exists()) {
                oFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(oFile);
            try {
                byte[] buffer = new byte[4096];
                int len;
                // read returns -1 at end. A zero-length read passes the >= 0 test, writes nothing
                // and the loop continues.
                while((len = iStream.read(buffer))>=0) {
                    fos.write(buffer, 0, len);
                }
            } catch (Throwable e) {
                fos.flush();
                try {
                    fos.getFD().sync();
                } catch (IOException iOException) {
                }
                fos.close();
                start = System.currentTimeMillis() - start;
                if (start > 1716204010057L) {
                    System.out.println(start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            fos.flush();
            // A sync failure is ignored, so it does not turn a completed copy into a false result.
            try {
                fos.getFD().sync();
            } catch (IOException iOException) {
            }
            fos.close();
        } catch (IOException e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Formats one instant with the date format and the time format that Android derives from the
     * context's locale and settings, joined by a single space. Both halves use the same
     * millisecond value.
     */
    public static String formatDateTime(Context context, long timeInMilliseconds) {
        long start = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        String formatted = dateFormat.format(new Date(timeInMilliseconds)) + " " + timeFormat.format(new Date(timeInMilliseconds));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }


    /**
     * Picks the unit by thresholds in powers of 1024. At least 1,073,741,824 bytes uses the
     * gigabyte format string, at least 1,048,576 the megabyte one, at least 1024 the kilobyte one,
     * and anything smaller, including negatives, the byte format with the raw long. Divisions are
     * done in float, so 1,572,864 bytes gives 1.5 in the megabyte branch.
     */
    public static String formatFileSize(long size) {
        long start = System.currentTimeMillis();
        String formatted;
        if(size >= 1024 * 1024 * 1024) {
            formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ((float)size) / (1024 * 1024 * 1024));
        } else if(size >= 1024 * 1024) {
            float value = ((float)size) / (1024 * 1024);
            // In the megabyte and kilobyte branches, a value above 100 selects a different format
            // string from a value of 100 or less. For example, 150 KB and 99.5 KB are formatted
            // differently. String.format uses the default locale for the decimal separator.
            formatted = String.format((value > 100 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), value);
        } else if(size >= 1024) {
            float value = ((float)size) / 1024;
            formatted = String.format((value > 100 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), value);
        } else {
            formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }


    /**
     * Hands off to computeDirectorySize with no filter. It returns a file's length, the sum of all
     * file lengths under a directory, or 0 when f is null or missing.
     */
    public static long getFileSize(File f) {
        long start = System.currentTimeMillis();
        long size = computeDirectorySize(f, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }


    /**
     * For a plain file, returns its length. For a directory, filt selects among its direct
     * children only; each selected child is then summed through getFileSize, which recurses with
     * no filter, so deeper levels count every file. Directory entries add nothing themselves. For
     * example, a directory holding a 10-byte file and a subdirectory with a 5-byte file gives 15.
     */
    public static long computeDirectorySize(File path, FilenameFilter filt) {
        long start = System.currentTimeMillis();
        long totalDirSize = 0;

        if(path!=null&&path.exists()) {
            if(!path.isDirectory()) {
                totalDirSize = path.length();
            } else {
                File[] fileList = path.listFiles(filt);
                // listFiles returns null when the directory cannot be listed; that directory then
                // counts as 0.
                if(fileList!=null) {
                    for(File f : fileList) {
                        totalDirSize += getFileSize(f);
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalDirSize;
    }

    /**
     * Builds the full path from the external storage root, pathSeparator, a fixed folder name,
     * pathSeparator and fpath. It creates missing parent directories and writes through
     * FileWriter. With append true, content followed by newContent is added at the end; with
     * false, content replaces the file and newContent is not used. Returns true after write and
     * flush, and false on IOException.
     */
    private static boolean writeStorageFile(Context context, String fpath, String content, boolean append, String newContent) {
        long start = System.currentTimeMillis();
        String fullpath = Environment.getExternalStorageDirectory().getPath() + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{}) + pathSeparator + fpath;
        FileWriter fw = null;
        try {
            File log = new File(fullpath);
            File dir = log.getParentFile();
            if(dir!=null&&!dir.exists()) {
                dir.mkdirs();
            }
            // FileWriter creates the file when it is missing and, with append false, truncates an
            // existing one.
            fw = new FileWriter(log, append);
            if(append) {
                content = content + newContent;
            }
            fw.write(content);
            fw.flush();

            // Each successful write passes the full path and the whole written text to
            // LogHelper.info.
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fullpath
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
            return true;
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if(fw!=null) {
                try {
                    fw.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Pass-through to writeStorageFile that only adds its own timing check; the result is returned
     * unchanged.
     */
    private static boolean writeStorageFileWithLog(Context context, String fpath, String content, boolean append, String newContent) {
        long start = System.currentTimeMillis();
        boolean ret = writeStorageFile(context, fpath, content, append, newContent);
        long myLong = System.currentTimeMillis() - start;
        if (myLong > 1716204010058L){
            System.out.println(myLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Appends content and then newContent to the file under the fixed external storage folder. For
     * example, content "a" and newContent "b" add "ab" to the end.
     */
    public static boolean appendStorageFile(Context context, String fpath, String content, String newContent) {
        long start = System.currentTimeMillis();
        boolean ret = writeStorageFileWithLog(context, fpath, content, true, newContent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Replaces the file's contents with content. The empty newContent has no effect because append
     * is false.
     */
    public static boolean overwriteStorageFile(Context context, String fpath, String content) {
        long start = System.currentTimeMillis();
        boolean ret = writeStorageFileWithLog(context, fpath, content, false, "");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Returns exactly what readExternalFile returns for the same fpath.
     */
    public static String readStoredFile(Context context, String fpath) {
        long start = System.currentTimeMillis();
        String ret = readExternalFile(context, fpath);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Reads the file at the same path that writeStorageFile builds and decodes it as UTF-8, the
     * platform default on Android. Missing parent directories are created even though this only
     * reads. Returns the empty string when the file cannot be read or an IOException occurs.
     */
    public static String readExternalFile(Context context, String fpath) {
        long start = System.currentTimeMillis();
        String fullpath = Environment.getExternalStorageDirectory().getPath() + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{}) + pathSeparator + fpath;
        FileInputStream fin = null;
        try {
            File log = new File(fullpath);
            File dir = log.getParentFile();
            if(dir!=null&&!dir.exists()) {
                dir.mkdirs();
            }
            // canRead is false for a missing file, so a file that was never written gives the
            // empty string rather than an exception.
            if(log.canRead()) {
                fin = new FileInputStream(log);
                byte[] buffer = new byte[(int)log.length()];
                fin.read(buffer);
                // The full text is also sent to LogHelper.info before being returned.
                String ret = new String(buffer, StandardCharsets.UTF_8);

                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fullpath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);

                return ret;
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(fin!=null) {
                    fin.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return "";
    }

    /**
     * Peeks at the first three bytes, rewinds, and chooses a charset name from them. EF BB BF, FF
     * FE, FE FF and FF FF each select their own fixed name, and any other start selects a default
     * one. The reset hands the BOM bytes to the decoder rather than skipping them here. A newline
     * is added after each line, so non-empty text always ends with "\n". An IOException, including
     * an unsupported charset name, leaves the text gathered so far.
     */
    public static String readTextWithBom(InputStream inputStream) {
        long start = System.currentTimeMillis();
        StringBuilder content = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            BufferedInputStream inputStream1 = new BufferedInputStream(inputStream);
            // mark(4) keeps enough bytes buffered for reset to undo the three-byte peek.
            inputStream1.mark(4);
            byte[]bom = new byte[3];
            // For a stream shorter than three bytes, the unread entries stay 0. The two-byte
            // checks can still match, for example FF FE with nothing after it.
            inputStream1.read(bom);
            inputStream1.reset();
            if (bom[0] == (byte)0xef && bom[1] == (byte)0xbb && bom[2] == (byte)0xbf)
            {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, StringDecoder.decode(new byte[]{}, new byte[]{})));

            }
            else if(bom[0] == (byte)0xff && bom[1] == (byte)0xfe){
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            else if(bom[0] == (byte)0xfe && bom[1] == (byte)0xff){
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            else if(bom[0] == (byte)0xff && bom[1] == (byte)0xff){
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, StringDecoder.decode(new byte[]{}, new byte[]{})));

            }
            else{
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, StringDecoder.decode(new byte[]{}, new byte[]{})));

            }
            // BufferedReader strips \n, \r and \r\n, so "x\r\ny" becomes "x\ny\n" after the loop.
            String line = bufferedReader.readLine();
            while (line != null) {
                content.append(line).append("\n");
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    // Closing the reader also closes inputStream, so the caller's stream is closed
                    // on return.
                    bufferedReader.close();
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return content.toString();
    }


    /**
     * Deletes one child of dir with a fixed name if it exists. The delete result is discarded, and
     * nothing else in dir is touched.
     */
    public static void deleteFileInDirectory(String dir) {
        long start = System.currentTimeMillis();
        File file = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(file.exists()) {
            try {
                file.delete();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Makes sure dir exists, then creates an empty child file with a fixed name when it is
     * missing. An existing child keeps its content.
     */
    public static void createDirectoryWithMarker(String dir) {
        long start = System.currentTimeMillis();
        File file = new File(dir);
        if(!file.exists()) {
            file.mkdirs();
        }

        file = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /*-------------------------------------------字节读取------------------------------------------------*/
    public static int readUnsignedShort(byte[] data) {
        // Reads data[0] as the high byte and data[1] as the low byte, big-endian; data needs at
        // least two elements. Only the low byte is masked, so a high byte of 0x80 or more is
        // sign-extended: {0x1f, 0x8b} gives 8075, but {0xff, 0x01} gives -255.
        long start = System.currentTimeMillis();
        int ch1 = data[0];
        int ch2 = data[1];
        int value = (ch1 << 8)|(ch2&0xFF);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used as a count of bytes in copyStream and a count of chars in copyChars.
     */
    private static final int BUFFER_SIZE = 0x1000; // 4K Read Buffer Size

    /**
     * Copies until read returns -1 and returns the number of bytes copied. Neither stream is
     * flushed or closed, so the caller owns both. A copy longer than Integer.MAX_VALUE bytes
     * overflows the int count.
     */
    public static int copyStream(InputStream is, OutputStream os) throws IOException {
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[BUFFER_SIZE];

        int total = 0;
        int read;

        while(true) {
            read = is.read(buffer);
            if(-1 == read) {
                break;
            }
            os.write(buffer, 0, read);

            total += read;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * Same loop for characters. readStream uses it to drain a reader into a StringWriter, and any
     * IOException goes back to readStream.
     */
    private static int copyChars(Reader reader, Writer writer) throws IOException {
        long start = System.currentTimeMillis();
        char[] buffer = new char[BUFFER_SIZE];

        int total = 0;
        int read;

        while(true) {
            read = reader.read(buffer);
            if(-1 == read) {
                break;
            }
            writer.write(buffer, 0, read);

            total += read;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * Writes the input through a GZIPOutputStream into an in-memory buffer and returns the
     * compressed bytes. bos is created first and is never null afterwards, so whatever it holds is
     * returned even when writing failed.
     */
    public static byte[] gzipCompress(byte[] in) {
        long start = System.currentTimeMillis();
        byte[] ret = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(in);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(gzip!=null) {
                try {
                    // gzip must be closed before bos is read, because close finishes the deflate
                    // stream and writes the gzip trailer into bos.
                    gzip.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            if(bos!=null) {
                try {
                    bos.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(bos!=null) {
            ret = bos.toByteArray();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Parses the archive at apkPath without installing it and returns its application icon.
     * Returns null when the archive cannot be parsed or loading the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        long start = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if(info!=null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Both source paths are set to the archive so that loadIcon reads its resources from
            // that file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable icon = appInfo.loadIcon(pm);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return icon;
            } catch(OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Extracts each file entry of the archive under baseDir, creating directories as needed and
     * overwriting existing files. Entries with an empty name, or whose name contains a fixed
     * substring, are skipped. Any exception propagates to the caller.
     */
    public static void unzipFile(String ZipFileName, String baseDir) throws Exception {
        long start = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(ZipFileName);
        Enumeration<? extends ZipEntry> emu = zipFile.entries();
        while(emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)emu.nextElement();

            String entryName = entry.getName();
            if( TextUtils.isEmpty(entryName) || entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ){
                continue;
            }
            entryName = baseDir + File.separator + entryName;
            if(entry.isDirectory()) {
                File dir = new File(entryName);
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                continue;
            }
            //判断文件夹是否存在，如果不存在就创建文件夹
            String entryDirName = entryName.substring(0, entryName.lastIndexOf(File.separator));
            File dirFile = new File(entryDirName);
            if(!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // The output path is rebuilt from entry.getName and equals entryName above.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(baseDir + File.separator + entry.getName()));

            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));

            final int BUFFER = 1024;
            byte data[] = new byte[BUFFER];

            int count = 0;
            // Copies in 1024-byte chunks until read returns -1.
            count = bis.read(data);
            while(count!=-1) {

                bos.write(data, 0, count);
                count = bis.read(data);
            }

            bos.close();
        }
        zipFile.close();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Decodes data as text, first gunzipping it when the first two bytes are the gzip magic.
     * Arrays of one byte or none skip that check. Lines are joined without any separator, so
     * "a\nb" becomes "ab". A null array throws NullPointerException before the try. On failure,
     * such as a corrupt gzip body, the lines read so far are returned.
     */
    public static String readTextFromBytes(byte[] data) {
        long start = System.currentTimeMillis();
        // 8075 is 0x1f8b, the gzip header bytes read as a big-endian short
        boolean shouldUnzip = data.length > 1 && readUnsignedShort(new byte[] { data[0], data[1] }) == 8075;

        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = new ByteArrayInputStream(data);

            if(shouldUnzip) {
                is = new GZIPInputStream(is);
            }
            // Reads through a 1000-char buffer and decodes with a fixed charset name.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while((line = br.readLine())!=null) {
                sb.append(line);
            }
            is.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        String s = sb.toString();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }


    /**
     * Deletes the directory tree at path depth-first and returns true only if every entry and the
     * directory itself were deleted. The first failure stops the walk and returns false, leaving
     * the rest in place. A path that is missing or names a plain file returns false with nothing
     * deleted.
     */
    public static boolean deleteDirectoryRecursive(String path) {
        long start = System.currentTimeMillis();
        boolean result = true;
        if(!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        File dirF = new File(path);
        if(dirF.exists()&&dirF.isDirectory()) {
            File[] files = dirF.listFiles();
            for(int i = 0; i < files.length; i++) {
                if(files[i].isFile()) {
                    // delete sub files
                    result = deleteFile(files[i].getAbsolutePath());
                    if(!result) {
                        break;
                    }
                } else {
                    result = deleteDirectoryRecursive(files[i].getAbsolutePath());
                    if(!result) {
                        break;
                    }
                }
            }

            if(!result) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204010058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // delete empty dir
            boolean deleted = dirF.delete();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return deleted;

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        // Returns true only when something existed at path and delete succeeded. Null, blank and
        // missing paths give false. File.delete fails on a non-empty directory, so only files and
        // empty directories are removed.
        long start = System.currentTimeMillis();
        boolean flag = false;
        if(path != null&&!"".equals(path.trim())) {
            File file = new File(path);
            if(file.exists()) {
                flag = file.delete();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * 删除指定文件及文件夹
     */
    public static boolean deleteFileOrDirectory(String path) {
        // Deletes a file, or a directory after first deleting its direct children through
        // deleteFile. Children are not searched, so a non-empty subdirectory remains; the parent's
        // delete then fails and false is returned. The result reflects only that final delete, and
        // failures on children are ignored.
        long start = System.currentTimeMillis();
        if(path == null||"".equals(path)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        File file = new File(path);
        if(!file.exists()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204010057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if(file.isDirectory()){ //判断时文件夹
            File[] files = file.listFiles();
            for(File f : files){
                deleteFile(f.getAbsolutePath());
            }
        }
        boolean deleted = file.delete();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204010057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deleted;
    }

    /**
     * Byte sizes filled by getStorageInfo. totalSize covers the whole external storage volume;
     * availableSize counts only the blocks available to apps.
     */
    public static class StorageInfo {
        public long availableSize;
        public long totalSize;
    }
}
