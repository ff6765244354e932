/*
 * Reaches classes looked up by name at run time and calls their members through reflection, so
 * none of them is a compile-time dependency. invokeStringMethod is the shared path for string
 * results: it gets an instance from a static no-argument accessor and calls a two-String method on
 * it, and getVersionCode and getConfigString build on it. The two init methods build or fetch a
 * target and hand it an Activity or an Application, and getLogConfigs reads an array from a static
 * method. Each failure is printed and becomes null, -1 or a silent return instead of being thrown.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

public class ReflectBridge {

    /**
     * Looks up the class and calls its no-argument static method with a null receiver to get an
     * instance. It then calls the declared two-String method on that instance with methodName and
     * arg1. Any exception, including a ClassCastException when the result is not a String, gives
     * null, so callers cannot tell a failure from a real null result.
     */
    private static String invokeStringMethod(String methodName, String arg1) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            Class<?> arg = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object invokeRef = arg.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(null);
            Method invokeRef2 = arg.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // setAccessible lets a non-public declared method be invoked; without it invoke throws
            // IllegalAccessException and the method returns null.
            invokeRef2.setAccessible(true);
            result = (String) invokeRef2.invoke(invokeRef, methodName, arg1);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009426L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getVersionCode() {
        long startTime = System.currentTimeMillis();
        int result = -1;
        try {
            // A null string, meaning the reflective call failed or returned null, leaves the
            // result at -1.
            String versionStr = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionStr != null) {
                // A non-numeric reply such as "1.2" throws NumberFormatException, which the catch
                // below turns into -1; "42" gives 42.
                result = Integer.parseInt(versionStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009426L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void initWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The target class needs a constructor that takes exactly an Activity; the instance
            // exists only for the single no-argument call below and is not kept.
            Object instanceObj = cls.getDeclaredConstructor(Activity.class).newInstance(activity);
            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            method.invoke(instanceObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getConfigString() {
        long startTime = System.currentTimeMillis();
        // Passes null as the second string argument; the result is null on any reflective failure.
        String result = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] result = null;
        try {
            Method configMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            configMethod.setAccessible(true);
            // The method is static, so it is invoked with a null receiver; a return value that is
            // not a LogConfigE array fails the cast and gives null.
            result = (LogConfigE[]) configMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009426L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void initWithApplication(Application application) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> appCls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method instanceMethod = appCls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instanceMethod.setAccessible(true);
            // The static accessor supplies the instance that receives the init call, so the two
            // reflective steps must run in this order.
            Object appInstance = instanceMethod.invoke(null);
            Method initMethod = appCls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            initMethod.setAccessible(true);
            initMethod.invoke(appInstance, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
