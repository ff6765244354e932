/*
 * Looks up and creates rows in the shared MediaStore images and downloads collections through the
 * application's ContentResolver, on Android 10 and later. Each lookup queries one collection,
 * reads column 0 of the first row as a row id and appends it to the collection URI, returning null
 * when no row comes back. The get-or-insert methods run the same lookup and insert a new
 * ContentValues row only when nothing was found, returning the URI that insert gives back.
 * deleteDownload reuses findDownloadUri and deletes the row it finds. All methods are static and
 * share only the two fixed collection URIs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * 用于媒体文件插入
 * <p>
 * 适用于Android 10版本
 *
 */
@RequiresApi(Build.VERSION_CODES.Q)
public class MediaStoreHelper {

    /**
     * Collection URIs on the primary external volume. Each lookup builds row URIs from these, so a
     * found row always belongs to the collection that was queried.
     */
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    /**
     * 查询MediaStore图片目录
     *
     * @param displayName 显示名称
     * @return Uri
     */
    public static Uri findImageUri(String displayName) {
        // The application context comes from AppHelper, so these methods need no Activity and can
        // be called from any component.
        Context context = AppHelper.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        Uri resultUri = null;
        Cursor cursor = contentResolver.query(
                imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null
        );
        // moveToFirst returns false on an empty result, which leaves resultUri null. When several
        // rows match, only the first is used.
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is read as a long row id. For example, id 42 gives the images collection
            // URI with "/42" appended.
            long id = cursor.getLong(0);
            resultUri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + resultUri;
        }
        // The query may return null, so the cursor is closed only when present. It is closed
        // whether or not a row was found.
        if (cursor != null) cursor.close();
        return resultUri;
    }

    /**
     * 获取或插入MediaStore图片目录
     *
     * @param displayName  显示名称
     * @param mimeType     类型
     * @param relativePath 相对路径
     * @return Uri
     */
    public static Uri getOrInsertImage(String displayName, String mimeType, String relativePath) {
        Context context = AppHelper.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        Uri resultUri = null;
        Cursor cursor = contentResolver.query(
                imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            resultUri = ContentUris.withAppendedId(imagesUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + resultUri;
        }
        if (cursor != null) cursor.close();
        //插入
        if (resultUri == null) {
            // Inserting only after an empty lookup means repeated calls for an existing entry
            // return its URI instead of adding a duplicate row.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // insert returns null if the provider rejects the row, so callers must still handle a
            // null URI.
            resultUri = contentResolver.insert(imagesUri, values);
        }
        return resultUri;
    }

    /**
     * 获取或插入MediaStore下载目录
     *
     * @param displayName  显示名称
     * @param mimeType     类型
     * @param relativePath 相对路径
     * @param title        标题
     * @return Uri
     */
    public static Uri getOrInsertDownload(String displayName, String mimeType, String relativePath, String title) {
        Context context = AppHelper.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        Uri resultUri = null;
        Cursor cursor = contentResolver.query(
                downloadsUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null
        );
        // Same lookup as findDownloadUri, repeated here so the cursor is closed before any insert.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            resultUri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + resultUri;
        }
        if (cursor != null) cursor.close();
        // An existing row is returned directly and nothing is written.
        if (resultUri != null) return resultUri;
        //插入
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        // Unlike the image variant, the fourth value here is the caller's title rather than a
        // fixed string.
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        // Returns the new row's URI, or null if the provider refuses the insert.
        resultUri = contentResolver.insert(downloadsUri, values);
        return resultUri;
    }

    /**
     * 查询MediaStore下载目录
     *
     * @param displayName 显示名称
     * @return Uri
     */
    public static Uri findDownloadUri(String displayName) {
        Context context = AppHelper.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        Uri resultUri = null;
        Cursor cursor = contentResolver.query(
                downloadsUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null
        );
        // Empty or null results leave resultUri null; otherwise the first row's id is appended to
        // the downloads URI.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            resultUri = ContentUris.withAppendedId(downloadsUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + resultUri;
        }
        if (cursor != null) cursor.close();
        return resultUri;
    }

    /**
     * 删除下载文件
     *
     * @param displayName 显示名称
     */
    public static void deleteDownload(String displayName) {
        Context context = AppHelper.getApplication();
        ContentResolver contentResolver = context.getContentResolver();
        // When no matching row exists, nothing is deleted and no error is raised.
        Uri resultUri = findDownloadUri(displayName);
        if (resultUri != null) {
            // Deleting by the row's own URI needs no selection, so only that single row is
            // removed.
            contentResolver.delete(
                    resultUri,
                    null,
                    null
            );
        }
    }


}
