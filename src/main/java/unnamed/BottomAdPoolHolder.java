/*
 * Wraps one bottom ad pool config item set at construction, and the final field means the getter
 * always returns that same item reference.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolHolder {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long m = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem i = item;
        long m_ = System.currentTimeMillis() - m;
        if (m_ > 1716204009388L){
            System.out.println(m_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
