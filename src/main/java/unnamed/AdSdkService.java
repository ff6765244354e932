package unnamed;

import android.content.Context;

/**
 * What the ad SDK asks of the app (registered in ModuleRegistry): the user's city, the ad type and ad slot
 * the app reports with its events, the application, and the end of the SDK's start.
 */
public interface AdSdkService extends AdCallbackBase {
    String currentCityName();

    int getAdType(Context context);

    int getAdSlot(Context context);


    void onInitFinished(Context context, BidCallback<Boolean> callback);
}
