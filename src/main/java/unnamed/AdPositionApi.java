package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The ad position strategies (preset per position type) as AdPositionManager serves them. */
public interface AdPositionApi {

    void init(Context appCtx);

    @NonNull
    PositionConfigHolder getPosition(String adId, int adPositionType);

    @NonNull
    PositionConfigHolder getPositionHolder(String adId, boolean useCache);

    void markFirstRun(String adId, int adPositionType);

    boolean isEnabledFor(String adId);
}
