/*
 * Decodes a JSON configuration from two byte arrays, parses it into a BottomAdPoolConfig, hands it
 * to a caller's callback and times the work.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 加载 BottomAdPoolConfig 配置
 */
public class BottomAdPoolLoader {

    /**
     * Decoded once, when the instance is built; every loadConfig call parses this same string.
     */
    private final String poolConfigJson = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            }
    );

    public void loadConfig(BidCallback<BottomAdPoolConfig> callback) {
        long start = System.currentTimeMillis();
        BottomAdPoolConfig poolConfig = JSON.parseObject(poolConfigJson, BottomAdPoolConfig.class);
        // A null callback is accepted, and the parsed result is then dropped.
        if (callback != null) {
            callback.onSuccess(poolConfig);
        }
        long end = System.currentTimeMillis();
        // Prints only when the elapsed milliseconds exceed this constant.
        if (end - start > 1716204009314L) {
            System.out.println(end - start + StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }));
        }
    }
}
