package unnamed;

import android.content.Context;

/**
 * The agreement/consent check behind AdCallbacks: AppInitializer hands the context and the consent
 * query to its CachedAgreementChecker through these.
 */
public interface AdEventCallback {
    void attach(Context context);

    void setConsent(ResultCallback6<Boolean> resultCallback);
}
