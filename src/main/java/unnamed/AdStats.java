package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** What a chain reports about its last load: the loader it selected and the one it keeps as backup. */
public class AdStats {
    public AdLoader selected;
    public AdLoader backup;
}
