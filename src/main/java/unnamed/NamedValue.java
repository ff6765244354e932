/*
 * Holds one name that is set at construction and never changed. Two getters return that same
 * field, and toString joins decoded text, the name and Object's default toString into one string.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 命名值类，用于封装带有名称的值
 */
public class NamedValue {

    // 名称字段，不可变
    private final String name;

    /**
     * 构造函数
     * @param name 名称
     */
    public NamedValue(String name) {
        // There is no null check, so a null name is stored and later returned as null or
        // concatenated as "null".
        this.name = name;
    }

    /**
     * 获取名称
     * @return 名称
     */
    public String getName() {
        long startTime = System.currentTimeMillis();

        String result = name;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取显示名称
     * @return 显示名称
     */
    public String getDisplayName() {
        long startTime = System.currentTimeMillis();

        // Returns the same field as getName; the two getters differ only in their names.
        String result = name;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();

        // 获取父类的toString结果
        String superResult = super.toString();

        // 拼接结果
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + superResult;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
