/*
 * Reads a field, private ones included, declared directly on cls (inherited fields are not
 * searched) from obj; obj may be null for a static field. Returns null when cls is null or when
 * lookup or access throws any Throwable, so a null result can mean failure or a field that holds
 * null.
 */
package unnamed;

import java.io.PrintStream;
import java.lang.reflect.Field;

public class ReflectUtil {
    public static Object getFieldValue(Object obj, Class<?> cls, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (cls == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009745L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return null;
        }
        try {
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            Object obj2 = declaredField.get(obj);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009745L) {
                PrintStream printStream2 = System.out;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(currentTimeMillis3).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream2.println(sb2.toString());
            }
            return obj2;
        } catch (Throwable th) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009745L) {
                PrintStream printStream3 = System.out;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(currentTimeMillis4).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream3.println(sb3.toString());
            }
            return null;
        }
    }
}
