/*
 * Builds a text report of this process's memory use. It also has a static helper that clears an
 * InputMethodManager field for an activity. The constructor resolves a method taking an int[] by
 * reflection and keeps it with the ActivityManager and this process's pid. describeMemory then
 * calls readMemoryInfo, which invokes that method and takes the first Debug.MemoryInfo, and
 * appends Runtime and native heap figures. If any constructor step failed, describeMemory returns
 * null. releaseInputMethod uses none of this state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoReporter {

    /**
     * Stays null when the constructor's lookup failed, which makes readMemoryInfo return null.
     */
    private Method                   memoryInfoMethod = null;
    private ActivityManager           activityManager  = null;
    /**
     * Holds one pid, this process's, so element 0 of the reflected call's result describes this
     * process.
     */
    private int[]                    pids             = null;

    public MemoryInfoReporter(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(DataUtils.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            Class<?> clazz = Class.forName(DataUtils.decode(new byte[]{}, new byte[]{}));
            // Any exception in these reflective steps is swallowed, leaving the remaining fields
            // null.
            memoryInfoMethod = clazz.getDeclaredMethod(DataUtils.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        } catch (Exception ignored) {
        }
    }

    public static void releaseInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        // count is incremented before the test, so the body runs for count 1 to 4: four attempts
        // at most. An exception or a null manager moves on to the next try.
        int count = 0;
        // 最多尝试4次
        while (++count != 5) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(DataUtils.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    // getMethod throws NoSuchMethodException when no public method with one
                    // IBinder parameter matches, which sends this attempt to the catch.
                    Method windowTokenMethod = InputMethodManager.class.getMethod(DataUtils.decode(new byte[]{}, new byte[]{}), new Class[]{IBinder.class});
                    if (windowTokenMethod != null) {
                        windowTokenMethod.invoke(imm, new Object[]{activity.getWindow().getDecorView().getWindowToken()});
                    }
                    // getDeclaredField finds only fields declared on InputMethodManager itself,
                    // and setAccessible lets a private one be written. The first attempt that sets
                    // the field to null returns.
                    Field targetField = InputMethodManager.class.getDeclaredField(DataUtils.decode(new byte[]{}, new byte[]{}));
                    if (targetField != null) {
                        targetField.setAccessible(true);
                        targetField.set(imm, null);
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private Debug.MemoryInfo readMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                // The result is cast to Debug.MemoryInfo[] and element 0 taken; any failure,
                // including a bad cast, falls through to return null.
                return ((Debug.MemoryInfo[]) (memoryInfoMethod.invoke(activityManager, new Object[]{pids})))[0];
            } catch (Exception e) {
            }
        }
        return null;
    }


    public String describeMemory() {
        String memoryInfo = null;
        Debug.MemoryInfo mi = readMemoryInfo();
        if (mi != null) {
            // Interleaves decoded labels with nine MemoryInfo fields: PSS, shared dirty and
            // private dirty, in turn for dalvik, native and other.
            memoryInfo = DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.dalvikPss + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.dalvikSharedDirty + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.dalvikPrivateDirty + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.nativePss + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.nativeSharedDirty + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.nativePrivateDirty + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.otherPss + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.otherSharedDirty + DataUtils.decode(new byte[]{}, new byte[]{})
                    + mi.otherPrivateDirty + DataUtils.decode(new byte[]{}, new byte[]{});

            long totalMemory = Runtime.getRuntime().totalMemory();  //当前总值
            long freeMemory = Runtime.getRuntime().freeMemory();  //空闲的值
            // Dividing by 1024 twice gives megabytes as a float: 16777216 bytes gives 16.0.
            memoryInfo = memoryInfo + DataUtils.decode(new byte[]{}, new byte[]{})
                    + totalMemory / 1024.F / 1024.F + DataUtils.decode(new byte[]{}, new byte[]{});
            // Used memory is total minus free, also in megabytes.
            memoryInfo = memoryInfo + DataUtils.decode(new byte[]{}, new byte[]{})
                    + (totalMemory - freeMemory) / 1024.F / 1024.F + DataUtils.decode(new byte[]{}, new byte[]{});
            // Divided only once, so this figure is in kilobytes: 2097152 bytes gives 2048.0.
            memoryInfo = memoryInfo + DataUtils.decode(new byte[]{}, new byte[]{})
                    + freeMemory / 1024.F + DataUtils.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides by 1024 and rounds down: 5000 bytes gives 4.
            long nativeMax = Debug.getNativeHeapSize() >> 10;
            long nativeAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeFree = Debug.getNativeHeapFreeSize() >> 10;
            memoryInfo += DataUtils.decode(new byte[]{}, new byte[]{}) + nativeMax + DataUtils.decode(new byte[]{}, new byte[]{}) + nativeAllocated + DataUtils.decode(new byte[]{}, new byte[]{}) + nativeFree + DataUtils.decode(new byte[]{}, new byte[]{});

        }
        return memoryInfo;
    }

}
