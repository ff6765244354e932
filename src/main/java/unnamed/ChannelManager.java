/*
 * Resolves and stores a numeric channel for the app. getChannel caches its answer in the static
 * channel field. It tries ApkChannels first, then part of a matching entry name inside the
 * installed APK, then a MediaStoreSettings value when DebugConfig.isDebug() is true, and finally
 * defaultChannelCode. A result that does not parse as an int moves on to the debug and default
 * sources. saveChannelCode and loadSavedChannel keep an int under channelKey in the default
 * SharedPreferences, apart from the cached string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {

    /**
     * The field is static, so one cached value is shared across the process. Once it is non-empty,
     * getChannel returns it without rereading any source.
     */
    public static String channel;
    /**
     * Null means the APK has not been scanned yet. After a scan it is never null, and it is empty
     * if no entry matched.
     */
    private static String cachedApkEntryName;
    private static final String channelKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static int defaultChannelCode = ProviderConstants.defaultChannelCode;

    public static void saveChannelCode(Context context, int code) {
        // A code of -1 means no code was given, and defaultChannelCode is stored instead.
        if (code == -1) {
            saveChannel(context, defaultChannelCode);
        } else {
            saveChannel(context, code);
        }
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ApkChannels.getChannel(context);

        if (TextUtils.isEmpty(channel)) {
            // The APK scan runs at most once per process, because readChannelFromApk always leaves
            // cachedApkEntryName non-null.
            if (cachedApkEntryName == null) {
                readChannelFromApk(context);
            }

            String[] parts = cachedApkEntryName.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            channel = "";

            // The channel is the second piece after the split. For example, parts [a, b, c] give
            // b, and a name with no separator gives an empty channel.
            if (parts.length >= 2) {
                channel = parts[1];
            }
        }

        try {
            // parseInt only checks the format, and the string itself is kept. An empty or
            // non-numeric channel, including the empty one set above, throws and takes the
            // fallback path.
            Integer.parseInt(channel);
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                channel = MediaStoreSettings
                        .getInstance()
                        .getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
            }

            // This check also catches a debug lookup that returned empty or null, so the returned
            // channel is never empty.
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannelCode);
            }
        }

        return channel;
    }

    private static void saveChannel(Context context, int code) {
        SharedPreferences main = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = main.edit();

        editor.putInt(channelKey, code);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    // Scans the APK's entries for one whose name carries the channel
    private static synchronized void readChannelFromApk(Context context) {
        ZipFile zipfile = null;
        // sourceDir is the path of the installed base APK, which is opened here as a zip file.
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            String entryName;

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                entryName = zipEntry.getName();

                // An entry whose name contains this marker ends the scan through the catch below,
                // keeping any name recorded before it.
                if (entryName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                // There is no break, so every entry is checked, and when several names start with
                // prefix the last one in the zip's entry order wins.
                if (entryName.startsWith(prefix)) {
                    cachedApkEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The finally block runs even after an exception, so the split in getChannel never
            // meets a null.
            if (cachedApkEntryName == null) {
                cachedApkEntryName = "";
            }
        }
    }

    private static int loadSavedChannel(Context context) {
        SharedPreferences main = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns the stored int, or defaultChannelCode when nothing was saved under channelKey.
        return main.getInt(channelKey, defaultChannelCode);
    }

}
