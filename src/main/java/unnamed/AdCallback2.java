package unnamed;

/**
 * The cached ad config service (ClassRegistry2 registers AdServiceProxy for it): whether a value is cached, how long
 * it stays, fetching it by id (and key), and the cached value.
 */
public interface AdCallback2 extends AdCallbackBase {
    boolean isReady();

    long getLastUpdateTime();

    void requestAd(String adId, UserService.ResultCallback listener);

    void requestAdWithKey(String adId, String key, UserService.ResultCallback listener);

    String getAdId();
}
