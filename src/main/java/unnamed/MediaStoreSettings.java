/*
 * Persists string key/value settings, but only while a debug flag and a runtime permission both
 * hold. From Android Q on, the settings live in a properties document stored as an entry in
 * MediaStore's external images collection; on older versions they live in a properties file at a
 * fixed path under the media directory. putValue and getValue choose the store by SDK level, and
 * the MediaStore path first calls ensureEntry, which inserts a new entry seeded with the
 * properties of the last queried entry when the MMKV marker is empty or no entry is found.
 * findFirstUri picks and caches the entry that is read and written, and removeOtherUris deletes
 * every other matching entry, asking the user through SAFTransActivity when a delete needs
 * consent.
 */
package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.saf.SAFTransActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Singleton whose putValue, getValue and removeOtherUris are synchronized on the instance; the
 * four read and write helpers are synchronized too and re-enter the same lock, while ensureEntry
 * is not.
 */
public class MediaStoreSettings {
    private static final String unusedKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key whose value marks that ensureEntry has stored content in an entry; it holds that
     * entry's creation timestamp or is reset to empty, and the code only tests whether it is
     * empty.
     */
    private static final String uriKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV mmkv;
    private static volatile MediaStoreSettings instance;
    /**
     * Entry returned by findFirstUri; once set it is returned without querying again, and nothing
     * here resets it.
     */
    private Uri cachedUri;
    /**
     * Per-key values from MediaStore reads and writes; nothing here clears it, so it reflects only
     * what this process read or wrote.
     */
    private final Map<String, String> cache = new HashMap<>();
    private static final Uri imageContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String displayNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + ProviderConstants.constantText42;
    private static final String relativeDirectory = StoragePaths.baseDirectory + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pre-Q settings file: the media directory, then relativeDirectory, then displayNamePrefix
     * plus a suffix, so it sits in the same folder that new MediaStore entries are given.
     */
    private static final String settingsFilePath = StoragePaths.mediaDirectory + File.separator + relativeDirectory + File.separator + displayNamePrefix + StringDecoder.decode(new byte[]{}, new byte[]{});

    private MediaStoreSettings() {
        // Keeps the entry marker in its own named MMKV instance.
        mmkv = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Pre-Q read that loads the whole file on every call with no cache; a missing or unreadable
     * file, or any other exception, yields defaultValue.
     */
    private synchronized String loadFromFile(String key, String defaultValue) {
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(settingsFilePath)) {
            properties.load(fis);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private synchronized void writeToFile(String key, String value) {
        // Repeats the gate in putValue, so the file is never created while the debug flag or the
        // permission is off.
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // The file must exist before the FileInputStream below opens it; otherwise that open
        // throws and the write is skipped.
        FileUtils.createOrExistsFile(settingsFilePath);
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Loading must come before the FileOutputStream is opened, because that constructor
            // truncates the file; in the other order every key except this one would be lost.
            inputStream = new FileInputStream(settingsFilePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(settingsFilePath);
            properties.remove(key);
            properties.setProperty(key, value);
            // store rewrites all loaded keys plus the new one, so the file always holds the full
            // merged set.
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized String readFromMediaStore(String key, String defaultValue) {
        // Creates or rechecks the entry before any read, so a first read on a device with no entry
        // produces an entry and then returns defaultValue.
        ensureEntry();
        // A hit skips opening the entry; a miss further down caches even defaultValue, so
        // getValue(k,"a") followed by getValue(k,"b") for an absent key returns "a" both times.
        if (cache.containsKey(key)) {
            String value = cache.get(key);
            if (value != null) {
                return value;
            }
        }
        // Null means no entry exists even after ensureEntry, for example when its insert returned
        // null.
        Uri uri = findFirstUri();
        if (uri == null) {
            return defaultValue;
        }
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        InputStream inputStream = null;
        try {
            inputStream = resolver.openInputStream(uri);
            Properties properties = new Properties();
            properties.load(inputStream);
            String value = properties.getProperty(key, defaultValue);
            cache.put(key, value);
            return value;
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when opening or parsing the entry failed; nothing is cached, so the next
        // call tries again.
        return defaultValue;
    }

    /**
     * Returns the last row of the query, with its id taken from column 0, as an entry URI, or null
     * when the query yields no rows; ensureEntry uses it as the copy source.
     */
    private Uri queryLastUri() {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(
                imageContentUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null)) {
            if (cursor != null && cursor.moveToLast()) {
                long id = cursor.getLong(0);
                Uri first = ContentUris.withAppendedId(imageContentUri, id);
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + first;
                return first;
            }
            return null;
        }
    }

    /**
     * Returns the cached entry or else the first row of the query, caching only a non-null result,
     * so a null answer makes the next call query again.
     */
    private Uri findFirstUri() {
        if (this.cachedUri != null) {
            return this.cachedUri;
        }
        String storedUri = this.mmkv.decodeString(uriKey);
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(
                imageContentUri,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{},
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(imageContentUri, id);
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
                if (uri != null) {
                    this.cachedUri = uri;
                }
                return uri;
            }
            return null;
        }
    }

    /**
     * Double-checked locking; because instance is volatile, a thread that sees it non-null also
     * sees a fully constructed object with its MMKV set.
     */
    public static MediaStoreSettings getInstance() {
        if (instance == null) {
            synchronized (MediaStoreSettings.class) {
                if (instance == null) {
                    instance = new MediaStoreSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Callback run after the user consents to a delete; once the delete succeeds it restarts
     * removeOtherUris over a fresh query, and any exception, including a new security one, is
     * swallowed and ends the sweep.
     */
    private void deleteUri(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
            removeOtherUris();
        } catch (Exception ignored) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized void writeToMediaStore(String key, String value) {
        // Same entry setup as reads, so a first write also creates the entry before writing.
        ensureEntry();
        Uri uri = findFirstUri();
        if (uri == null) {
            return;
        }
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Properties properties = new Properties();
        try {
            try {
                inputStream = resolver.openInputStream(uri);
                // read the stored keys before the output stream below truncates the entry
                if (inputStream != null) {
                    properties.load(inputStream);
                }
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            try {
                // If the output cannot be opened, nothing is written and the cache keeps its old
                // value for this key.
                outputStream = resolver.openOutputStream(uri);
            } catch (Exception ignored) {
            }
            if (outputStream != null) {
                try {
                    // The cache is updated before store, so it holds the new value even when store
                    // then fails with an IOException.
                    cache.put(key, value);
                    properties.remove(key);
                    properties.setProperty(key, value);
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable th) {
            // Closes both streams and rethrows for any unexpected throwable; the normal path
            // closes them after the try.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Silently drops the write when the debug flag or the permission is off; Q and later go to
     * MediaStore, older versions to the file.
     */
    public synchronized void putValue(String key, String value) {
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeToMediaStore(key, value);
            return;
        }
        writeToFile(key, value);
    }

    // Deletes every matching entry except the first one
    public synchronized void removeOtherUris() {
        // The kept entry is the one findFirstUri returns, which is the same entry reads and writes
        // use.
        Uri first = findFirstUri();
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Cursor cursor = resolver.query(imageContentUri, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        if (cursor == null) {
            return;
        }
        // Each row other than the kept entry is deleted, and a successful delete moves on to the
        // next row.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long id = cursor.getLong(0);
            Uri current = ContentUris.withAppendedId(imageContentUri, id);
            if (first.toString().equals(current.toString())) {
                continue;
            }
            try {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + current;
                resolver.delete(current, null, null);
                continue;
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Failures other than a RecoverableSecurityException on Q and later are skipped,
                // and the loop goes on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !(e instanceof RecoverableSecurityException)) {
                    continue;
                }
                // Asks the user to allow this delete and then leaves the loop; deleteUri performs
                // the delete and restarts the sweep, so only one consent request is started per
                // pass.
                SAFTransActivity.startIntentSenderForResult(AppHelper.getApplication(), (RecoverableSecurityException) e, () -> deleteUri(resolver, current));
            }
            break;
        }
        // Reached both when the loop finishes and after an early break.
        cursor.close();
    }

    public synchronized String getValue(String key, String defaultValue) {
        // Returns defaultValue without touching any storage when the debug flag or the permission
        // is off.
        if (!DebugConfig.isEnabled() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return readFromMediaStore(key, defaultValue);
        }
        return loadFromFile(key, defaultValue);
    }

    /**
     * Returns at once when the marker is non-empty and an entry is found; a non-empty marker with
     * no entry is cleared, and then, as whenever the marker is empty, a new entry is inserted.
     */
    public void ensureEntry() {
        String existingUri = mmkv.decodeString(uriKey, "");
        if (!TextUtils.isEmpty(existingUri)) {
            Uri first = findFirstUri();
            if (first != null) {
                return;
            }
            mmkv.encode(uriKey, "");
        }
        // The copy source is looked up before the insert, so the new entry cannot be chosen as its
        // own source.
        Uri lastUri = queryLastUri();
        ContentValues values = new ContentValues();
        // The millisecond timestamp makes each display name distinct and becomes the marker value
        // once the entry has content.
        String timestamp = String.valueOf(System.currentTimeMillis());
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayNamePrefix + timestamp);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayNamePrefix + timestamp);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativeDirectory);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri newUri = resolver.insert(imageContentUri, values);
        // A null insert leaves the marker empty, so the next call inserts again.
        if (newUri == null) {
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = resolver.openOutputStream(newUri);
            if (outputStream != null) {
                // With no earlier entry, an empty properties document is written and the marker is
                // then recorded.
                if (lastUri == null) {
                    Properties properties = new Properties();
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    mmkv.encode(uriKey, timestamp);
                } else {
                    // Copies the settings of the previous entry into the new one
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    InputStream inputStream = null;
                    try {
                        try {
                            inputStream = resolver.openInputStream(lastUri);
                        } catch (Exception e) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        Properties properties = new Properties();
                        // If the source could not be opened, an empty set is stored, so the new
                        // entry starts with no keys but the marker is still recorded.
                        if (inputStream != null) {
                            properties.load(inputStream);
                        }
                        String keyNames = StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.stringPropertyNames();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The marker is set only after the copy is stored; an IOException leaves
                        // it empty, so the next ensureEntry inserts yet another entry.
                        mmkv.encode(uriKey, timestamp);
                    } catch (IOException ignored) {
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private void handleSecurityException(RecoverableSecurityException securityException) {
    }
}
