import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.zip.*;

/**
 * arouter-compiler 1.5.2 knows only android.app.Fragment and android.support.v4.app.Fragment, so it rejects
 * @Route on an androidx Fragment. On Android builds Jetifier rewrites that name in the compiler jar; this does
 * the same: copies the jar, replacing the class-name constant in each class's constant pool, and lays it
 * into the local Maven repository as version 1.5.2-androidx (with the original POM's dependencies).
 * arouter-api's _ARouter hands a navigated fragment its arguments only if it is that support Fragment: with --class
 * the same rewrite (of the class's internal name) is made in place in that class file.
 * usage: java JetifyARouter.java <local repository> | --class <class file>
 */
public class JetifyARouter {
  static final String FROM = "android.support.v4.app.Fragment", TO = "androidx.fragment.app.Fragment";

  public static void main(String[] a) throws Exception {
    if (a[0].equals("--class")) { Path c = Paths.get(a[1]); Files.write(c, patch(Files.readAllBytes(c))); return; }
    Path dir = Paths.get(a[0], "com", "alibaba", "arouter-compiler");
    Path in = dir.resolve("1.5.2/arouter-compiler-1.5.2.jar"), out = dir.resolve("1.5.2-androidx/arouter-compiler-1.5.2-androidx.jar");
    Path pom = dir.resolve("1.5.2-androidx/arouter-compiler-1.5.2-androidx.pom");
    if (Files.exists(out) && Files.exists(pom)) return;
    Files.createDirectories(out.getParent());
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] data = zin.readAllBytes();
        if (e.getName().endsWith(".class")) data = patch(data);
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
        zout.closeEntry();
      }
    }
    String p = Files.readString(dir.resolve("1.5.2/arouter-compiler-1.5.2.pom"));
    Files.writeString(pom, p.replaceFirst("<version>1.5.2</version>", "<version>1.5.2-androidx</version>"));
  }

  /** Rewrites the UTF8 constants equal to FROM; everything after the constant pool is copied as it is. */
  static byte[] patch(byte[] c) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bo);
    out.writeInt(in.readInt());
    out.writeShort(in.readUnsignedShort());
    out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: { String s = in.readUTF(); out.writeUTF(FROM.equals(s) ? TO : FROM.replace('.', '/').equals(s) ? TO.replace('.', '/') : s); break; }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        default: throw new IOException("constant tag " + tag);
      }
    }
    out.write(in.readAllBytes());
    return bo.toByteArray();
  }
}
