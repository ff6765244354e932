/*
 * Opens MMKV stores whose ids are qualified by the current process, so each process whose name
 * matches the marker gets its own stores. The process-derived prefix is computed once and cached
 * in a static field for all later calls.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore2 {

    private static String processSuffix;

    /**
     * MMKV must have been initialized before this runs. The returned instance is keyed by the
     * cached prefix followed by id.
     */
    public static MMKV getStore(String id) {
        long startTimemillis = System.currentTimeMillis();
        initProcessSuffix();
        MMKV mmkv = MMKV.mmkvWithID(processSuffix + id);
        long cost = System.currentTimeMillis() - startTimemillis;
        if (cost > 1716204010059L){
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mmkv;
    }

    private static void initProcessSuffix() {
        long startTimemillis = System.currentTimeMillis();
        // The value is cached after the first call, including the empty one, so the process name
        // is read only once.
        if (processSuffix != null){
            long cost = System.currentTimeMillis() - startTimemillis;
            if (cost > 1716204010059L){
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        String sp = StringDecoder.decode(new byte[]{},new byte[]{});
        // A process name without the marker maps to an empty prefix, so ids are used unchanged.
        if (!processName.contains(sp)){
            processSuffix = "";
            long cost = System.currentTimeMillis() - startTimemillis;
            if (cost > 1716204010059L){
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        String sp2 = StringDecoder.decode(new byte[]{},new byte[]{});
        String sp3 = StringDecoder.decode(new byte[]{},new byte[]{});
        // replaceAll treats sp2 as a regular expression, so any regex characters in it act as
        // patterns rather than as literals.
        processSuffix = processName.replaceAll(sp2, sp3) + StringDecoder.decode(new byte[]{},new byte[]{});
        long cost = System.currentTimeMillis() - startTimemillis;
        if (cost > 1716204010059L){
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
