package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** One source of an auto-strategy position: its config item, its rank, its bid record and measure, its loader. */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem item;
    public int rank;
    public AdBidStore.AdBidRecord bidRecord;
    public Catalog.Measure measure;
    public AdLoader loader;
}
