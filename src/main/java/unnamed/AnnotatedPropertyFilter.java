/*
 * Decides, per property, whether fastjson writes it. The constructor gathers the @JSONField names
 * of the target class into an include set. apply checks each property name against that set and
 * against an exclude set. The exclude set starts empty and getExcludes returns the live set, so
 * names a caller adds there take effect on the next apply call.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class AnnotatedPropertyFilter implements PropertyPreFilter {

    private final Set<String> includes = new HashSet<String>();
    private final Set<String> excludes = new HashSet<String>();
    private final Class<?> targetClass;

    public AnnotatedPropertyFilter(Class<? extends FilterSubject> clazz) {
        this.targetClass = clazz;

        // Names of fields annotated with @JSONField form the include list.
        Field[] fields = clazz.getDeclaredFields();
        // getDeclaredFields sees only fields declared on clazz itself, so annotated fields
        // inherited from a superclass add nothing.
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                // The annotation's name attribute is stored, not the Java field name.
                includes.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long start = System.currentTimeMillis();
        try {
            if (source == null) {
                return true;
            }

            // Objects of any other class keep every property.
            if (targetClass != null && !targetClass.isInstance(source)) {
                return true;
            }

            // Exclusion is checked first, so a name in both sets is dropped.
            if (excludes.contains(name)) {
                return false;
            }

            // An empty include set means no restriction; otherwise only listed names pass, e.g.
            // includes {title} gives false for author and true for title.
            if (includes.size() != 0 && !includes.contains(name)) {
                return false;
            }

            return true;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009350L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public Set<String> getExcludes() {
        long start = System.currentTimeMillis();
        try {
            return excludes;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009350L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public Set<String> getIncludes() {
        long start = System.currentTimeMillis();
        try {
            return includes;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009350L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis();
        try {
            return targetClass;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009350L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
