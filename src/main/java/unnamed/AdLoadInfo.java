package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** One event of the high-eCPM pool (a source's config, the event type and its code), or one pooled loader. */
public class AdLoadInfo {
    public final AdSourceConfig sourceConfig;
    public final AdLoader loader;
    public final int type;
    public final int code;
    /** The pooled loader's eCPM (what the pool sorts by). */
    public final double ecpm;

    public AdLoadInfo(AdSourceConfig sourceConfig, int type, int code) {
        this.sourceConfig = sourceConfig;
        this.loader = null;
        this.type = type;
        this.code = code;
        this.ecpm = 0;
    }

    public AdLoadInfo(AdLoader loader) {
        this.sourceConfig = loader != null ? loader.getSourceConfig() : null;
        this.loader = loader;
        this.type = 0;
        this.code = 0;
        this.ecpm = loader != null ? loader.getEcpm() : 0;
    }
}
