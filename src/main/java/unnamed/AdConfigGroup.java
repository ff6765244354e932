/*
 * Data shape of the preset ad strategies: a group with two switches and a list of positions.
 * toModel turns each position into a PositionConfigHolder for use.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** The preset ad strategies StrategyLoader reads: one position config per ad position type, with its ad ids. */
public class AdConfigGroup {

    public boolean enabled;
    public boolean autoRefresh;
    public List<AdPosition> positions;

    public static class AdPosition {
        public int adPositionType;
        public List<String> adIds;
        public PositionConfigBean positionConfig;

        /**
         * Puts the position's config and the preset-cache flag into a new holder. adIds and
         * adPositionType are not copied into it, and a null config passes through as null.
         */
        public PositionConfigHolder toModel(boolean usePresetCache) {
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.setConfig(positionConfig);
            holder.usePresetCache = usePresetCache;
            return holder;
        }

        @Override
        public String toString() {
            // Leaves out positionConfig, so a log line shows only the type and the id list.
            return "AdPosition{adPositionType=" + adPositionType + ", adIds=" + adIds + '}';
        }
    }
}
