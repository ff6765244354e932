/*
 * Maps each URL to a file in one directory by hashing it, so the same URL always finds the same
 * file. getFilePath chooses between the cached file and the network address, and delete removes
 * both the finished file and the temporary one.
 */
package unnamed;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 内置剧视频的本地缓存：每个播放地址对应目录下一个文件（名字为地址的 MD5），下载中的为 .download 临时文件
 */
public class FileStorage {

    private final File dir;

    public FileStorage(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public File getFile(String url) {
        return new File(dir, name(url));
    }

    public File getTempFile(String url) {
        return new File(dir, name(url) + ".download");
    }

    /**
     * 播放用的地址：已缓存的完整文件，否则原地址
     */
    public String getFilePath(String url) {
        File file = getFile(url);
        // An empty file counts as missing, so a zero-length leftover falls back to the original
        // URL.
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        return url;
    }

    /**
     * 预加载时请求的地址
     */
    public String resolve(String url) {
        return url;
    }

    public void delete(String url) {
        getFile(url).delete();
        getTempFile(url).delete();
    }

    private static String name(String url) {
        String key = url == null ? "" : url;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads leading zeros. So each MD5 name
            // is 32 hex digits, even when the digest begins with a zero byte.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
