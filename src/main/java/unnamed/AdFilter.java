package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Decides whether a position's ad item is skipped before its loader is made (AdDispatcher asks it for
 * each item; PlatformBlockFilter blocks the platforms switched off in debug mode).
 */
public interface AdFilter {
    boolean shouldBlock(PositionConfigBean.PositionConfigItem item);
}
