package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A waterfall's selection: the loader it picked to answer with. */
public class LoaderSelection extends AdStats {
    public AdLoader selected;
    /** The next usable loader, kept in case the selected one cannot show. */
    public AdLoader backup;
}
