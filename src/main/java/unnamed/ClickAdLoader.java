package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The loader AdLoaderFactory4 builds for its platform's ad type 1. The app carries no SDK of that platform,
 * so it answers as {@link PlatformAdLoader} does: the load fails and the chain goes on to the next source.
 */
public class ClickAdLoader extends PlatformAdLoader {

    public ClickAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem adItem,
                         AdListener4 listener, AdCallback adCallback, String parentTag) {
        super(context, adProvider, adItem, listener, adCallback, parentTag);
    }
}
