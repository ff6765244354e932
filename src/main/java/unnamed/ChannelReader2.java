/*
 * Reads the APK from its end: it finds the ZIP end-of-central-directory record, follows its
 * central directory offset back to the signing block footer, then walks the block's id-value pairs
 * for the channel id and parses that value as a JSON map of strings. readChannelInfo splits the
 * "channel" entry off that map. A missing structure, a bad size or a parse error yields null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel values a packaging step writes into the APK Signing Block (v2 scheme) as a JSON object
 * under one block id. Any file without such a block reads as no channel (null).
 */
final class ChannelReader2 {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private ChannelReader2() {
    }

    static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readChannelMap(apk);
        if (map == null) return null;
        // A JSON object without a "channel" key yields a ChannelInfo whose channel is null.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    static Map<String, String> readChannelMap(File apk) {
        try {
            String json = readBlockValue(apk, CHANNEL_BLOCK_ID);
            if (json == null) return null;
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            // Any failure, in reading or in parsing, discards the whole map.
            return null;
        }
    }

    private static String readBlockValue(File apk, int id) throws Exception {
        if (apk == null || !apk.isFile()) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // The EOCD record is 22 bytes plus a comment of up to 65535 bytes, so this much tail
            // always holds it; for example, a 1000-byte file is read whole and scanned from index
            // 978 backwards.
            int tail = (int) Math.min(length, 0xFFFF + 22);
            if (tail < 22) return null;
            byte[] end = new byte[tail];
            file.seek(length - tail);
            file.readFully(end);
            ByteBuffer endBuf = ByteBuffer.wrap(end).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (endBuf.getInt(i) == EOCD_MAGIC) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) return null;
            // Offset 16 of the EOCD holds the central directory's start, read as unsigned.
            long cdOffset = endBuf.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (cdOffset < 32) return null;
            byte[] footer = new byte[24];
            // The signing block ends just before the central directory with an 8-byte size and the
            // 16-byte magic.
            file.seek(cdOffset - 24);
            file.readFully(footer);
            ByteBuffer footBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            if (!SIG_BLOCK_MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
            long blockSize = footBuf.getLong(0);
            // The size excludes its own leading 8-byte field: size 100 with cdOffset 1000 gives
            // start 892, and the pairs are read from 900 for 76 bytes, ending at 976, where the
            // footer starts.
            long blockStart = cdOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) return null;
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(blockStart + 8);
            file.readFully(pairs);
            ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buf.remaining() >= 12) {
                long pairLength = buf.getLong();
                // Each pair's 8-byte length covers its 4-byte id plus its value; a length outside
                // that range marks the block as corrupt.
                if (pairLength < 4 || pairLength > buf.remaining()) return null;
                int pairId = buf.getInt();
                int valueLength = (int) (pairLength - 4);
                if (pairId == id) {
                    byte[] value = new byte[valueLength];
                    buf.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                buf.position(buf.position() + valueLength);
            }
            return null;
        }
    }
}
