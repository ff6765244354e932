/*
 * Reports a flag by reflection. Below API 21 it returns false; otherwise it loads a class, calls a
 * static no-argument method for an instance, then calls a second no-argument method on that
 * instance. The result is returned if it is a Boolean, and anything else gives false. Any
 * Throwable also yields false, with the stack trace printed only in debug mode.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

/**
 *	该类主要用于判断某些Flag类型的标签是否开启
 */
public class ReflectFlagChecker {

    /**
     * 判断是否开启该Flag标签
     */
    public static boolean isFlagEnabled() {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> clazz = Class.forName(DataUtils.decode(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = clazz.getDeclaredMethod(DataUtils.decode(new byte[]{}, new byte[]{}));
            if (getInstanceMethod == null) {
                return false;
            }
            // invoke(null) works only for a static method; an instance method would throw and end
            // in false.
            Object invokeResult = getInstanceMethod.invoke(null);
            if (invokeResult == null) {
                return false;
            }
            Method checkMethod = clazz.getDeclaredMethod(DataUtils.decode(new byte[]{}, new byte[]{}));
            if (checkMethod == null) {
                return false;
            }
            invokeResult = checkMethod.invoke(invokeResult);
            if (invokeResult instanceof Boolean) {
                return (Boolean) invokeResult;
            }
        } catch (Throwable ignored) {
            if (DebugConfig.isDebugMode()) {
                ignored.printStackTrace();
            }
        }
        return false;
    }
}
