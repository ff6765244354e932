/*
 * Finds the app's channel and caches it statically. ApkChannels is asked first. If it yields
 * nothing, the installed APK is scanned for a zip entry whose name starts with a decoded prefix.
 * That name is split by a decoded separator, and its second piece is kept only if it parses as an
 * int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private final static String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned directly once non-empty; an empty value makes each later call ask ApkChannels
     * again.
     */
    public static String channel;

    /**
     * Null until a scan finishes, then the matching entry name or empty, so later calls skip the
     * scan.
     */
    private static String markerEntry;

    private static synchronized void readChannelEntry(Context context) {
        long startTime = System.currentTimeMillis();
        String path = context.getApplicationInfo().sourceDir;
        // zip 条目名前缀
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(path);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    // Each match overwrites the previous one, so the final matching entry in zip
                    // order wins.
                    markerEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Set in finally so that even after an IOException getChannel can split it without
            // meeting a null.
            if (markerEntry == null) {
                markerEntry = "";
            }
            long endTime = System.currentTimeMillis() - startTime;
            // Elapsed time is printed with a decoded suffix only when it exceeds this constant.
            if (endTime > 1716204009416L) {
                System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        // 如果有内存中读取，直接返回
        if (!TextUtils.isEmpty(channel)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716204009415L) {
                System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        // 先通过 ApkChannels 获取渠道
        channel = ApkChannels.getChannelInfo(context);
        // 否则从 apk 内以指定前缀开头的条目名中解析
        if (TextUtils.isEmpty(channel)) {
            if (markerEntry == null) {
                readChannelEntry(context);
            }
            // split takes a regex; a name splitting into p, 42, x gives 42, while a name with no
            // separator gives a single piece and an empty channel.
            String[] stringArray = markerEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (stringArray.length >= 2) {
                channel = stringArray[1];
            }
            try{
                // Used only to validate: 42 or -5 stay, while abc or 99999999999 (beyond int
                // range) clear the channel.
                Integer.parseInt(channel);
            }catch (Exception e){
                channel="";
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716204009415L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }
}
