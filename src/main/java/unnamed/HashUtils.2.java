package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private final static String[] hexDigits = {};

    public static String hashFile(File f){
        String digestHex = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(f);
            FileChannel channel = fileIn.getChannel();
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            digest.update(buffer);
            BigInteger bigIn = new BigInteger(1, digest.digest());
            digestHex = bigIn.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileIn != null){
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digestHex;
    }

    public static String shortDigestHex(String content) {
        String fullDigestHex;
        try {
            fullDigestHex = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{})).digest(content.getBytes()));
        } catch (Exception e) {
            fullDigestHex = null;
            e.printStackTrace();
        }
        if (fullDigestHex != null && fullDigestHex.length() == 32) {
            return fullDigestHex.substring(8,24);
        }
        return content;
    }

    // 字节转换为两位十六进制字符串
    private static String byteToHex(byte input) {
        int b = input;
        if (b < 0)
            b += 256;
        int d1 = b / 16;
        int d2 = b % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    // 字节型数据数组转换为字符串
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            hex.append(byteToHex(bytes[i]));
        }
        return hex.toString();
    }

    public static String digestHex(String plainText) {
        String res = null;
        try {
            res = new String(plainText);
            byte[] enc = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{})).digest(
                    res.getBytes());
            res = bytesToHex(enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
