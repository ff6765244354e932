/*
 * Forwards each AdCallback2 call to the shared CachedConfigLoader instance, fetched again on every
 * call, and returns its answer unchanged. No state is kept here, so readiness, the remaining time,
 * the cached value and both fetch requests reflect whatever the loader holds at call time. Each
 * method times its delegated call with System.currentTimeMillis before returning.
 */
package unnamed;

public class AdServiceProxy extends BaseApplicationHolder implements AdCallback2 {

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness means only that the loader reports a cached value.
        boolean result = CachedConfigLoader.getInstance().hasCachedValue();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009472L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long getLastUpdateTime() {
        long startTime = System.currentTimeMillis();
        // The loader's remaining time is passed through as the last update time, with no
        // conversion.
        long result = CachedConfigLoader.getInstance().getRemainingTime();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009472L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void requestAd(String adId, UserService.ResultCallback listener) {
        long startTime = System.currentTimeMillis();
        // Results reach the caller only through listener; when they arrive is up to the loader.
        CachedConfigLoader.getInstance().fetchAndCache(adId, listener);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009472L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAdWithKey(String adId, String key, UserService.ResultCallback listener) {
        long startTime = System.currentTimeMillis();
        // Same as requestAd, but the loader also receives key as a second lookup key alongside
        // adId.
        CachedConfigLoader.getInstance().fetchWithTwoKeys(adId, key, listener);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009472L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // Read from the loader at call time rather than stored in this proxy.
        String result = CachedConfigLoader.getInstance().getCachedValue();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009472L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
