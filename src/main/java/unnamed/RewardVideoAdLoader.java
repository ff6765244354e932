/*
 * Reward-video loader that inherits all loading and showing from RewardVideoAdapter and only
 * supplies its source type to the ad core.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdLoader extends RewardVideoAdapter {

    public RewardVideoAdLoader(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem configItem, AdListener4 listener, AdCallback outerCallback, String adKey) {
        super(context, provider, configItem, listener, outerCallback, adKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The result is always REWARD_VIDEO, whatever the configuration, so code that branches on
        // getAdSourceType treats every instance as a reward-video source.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009707L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
