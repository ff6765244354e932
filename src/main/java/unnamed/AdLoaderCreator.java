package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Creates the loader of one ad source for a position's config item (AdSourceInfo names the creator class,
 * AdLoaderFactory instantiates it).
 */
public interface AdLoaderCreator {
    AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener4 adListener, AdCallback adCallback, String tag);
}
