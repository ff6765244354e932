package unnamed;

import android.content.Context;

/**
 * The ad SDK's host-app service (ClassRegistry2 registers AliasTargetTwo for it): the user's city, the fallback
 * type and code the event reports carry (none: -1), and the answer once the SDK has started.
 */
public interface AdSdkService extends AdCallbackBase {
    String currentCityName();

    int getFallbackType(Context context);

    int getFallbackCode(Context context);

    void onInitFinished(Context context, BidCallback<Boolean> callback);
}
