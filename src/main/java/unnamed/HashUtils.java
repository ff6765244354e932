/*
 * Digest and hex helpers for strings and files. bytesToHex and byteToHex turn each byte into two
 * entries looked up in HEX_DIGITS. md5Hex and shortDigestHex digest a string's bytes and render
 * them that way, while fileHash digests a memory-mapped file and renders the result through
 * BigInteger. Each method catches its own exceptions: md5Hex and fileHash return null on failure,
 * and shortDigestHex returns its input.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
  private static final String[] HEX_DIGITS = {};

  public static String bytesToHex(byte[] bytes) {
    long entertime = System.currentTimeMillis();
    StringBuffer hexStr = new StringBuffer();
    //把数组每一字节换成16进制连成字符串
    for (int i = 0; i < bytes.length; i++) {
      hexStr.append(byteToHex(bytes[i]));
    }
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010064L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return hexStr.toString();
  }

  public static String fileHash(File file) {
    long entertime = System.currentTimeMillis();
    FileInputStream in = null;
    String ret = null;
    try {
      in = new FileInputStream(file);
      FileChannel ch = in.getChannel();
      // Maps the whole file read-only so the digest reads it directly. Any failure, such as a
      // missing file or an unknown algorithm, leaves ret null.
      MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {},
        new byte[] {}));
      messageDigest.update(byteBuffer);
      // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so the length is
      // not fixed at two characters per byte.
      ret = new BigInteger(1, messageDigest.digest()).toString(16);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010064L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return ret;
  }

  private static String byteToHex(byte b) {
    long entertime = System.currentTimeMillis();
    // Java bytes are signed, so adding 256 maps them to 0 to 255. For example, -1 becomes 255,
    // which gives d2 = 15 and d3 = 15 as the high and low nibble indexes into HEX_DIGITS.
    int d1 = b;
    if (d1 < 0) {
      d1 += 256;
    }
    int d2 = d1 / 16;
    int d3 = d1 % 16;
    String ret = HEX_DIGITS[d2] + HEX_DIGITS[d3];
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010064L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return ret;
  }

  public static String md5Hex(String str) {
    long entertime = System.currentTimeMillis();
    String result = null;
    try {
      // A null str throws here and the exception is caught, so null is returned. getBytes uses the
      // platform default charset.
      result = new String(str);
      MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {},
        new byte[] {}));
      byte[] resultArr = md.digest(result.getBytes());
      result = bytesToHex(resultArr);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010064L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return result;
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
    // A 32-character hex string means a 16-byte digest, and characters 8 to 23 are its middle 16.
    // Any other length, or a failed digest, returns content unchanged, so a null content returns
    // null.
    if (fullDigestHex != null && fullDigestHex.length() == 32) {
      return fullDigestHex.substring(8,24);
    }
    return content;
  }

}
