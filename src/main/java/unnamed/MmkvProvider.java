/*
 * Opens an MMKV store by name through MmkvStore2.getStore and returns it unchanged, inside the
 * usual elapsed-time check.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider {
    public static MMKV openMmkv(String store) {
        long firstTime = System.currentTimeMillis();
        MMKV mmkv = MmkvStore2.getStore(store);
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009417L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
