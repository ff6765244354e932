/*
 * Coalesces ad loads that share a cache key: the first controller queued under a key performs the
 * load, and later ones wait in a per-key list until it finishes. A single shared instance holds
 * the map from key to the waiting PendingRequest wrappers. addRequest puts a listener on that
 * first controller. When its load succeeds, the listener hands the controller's active AdLoader to
 * each waiter and raises the loader's share count; when it fails, it forwards the failure message;
 * after notifying the waiters it removes the key. notifyFailed fails all waiters directly, and
 * isLoadable reports whether a controller's own loader can take a new load.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestCache {
    /**
     * The first wrapper added under a key is the loading one, flagged with setLoading. Lists are
     * copy-on-write so the callbacks can iterate while other calls add or remove entries.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> pendingRequests = new ConcurrentHashMap();

    /**
     * Looks up the list under getCacheKey(controller), removes the wrapper equal to controller and
     * returns that same live list, which now holds only the waiters. For example, with [A loading,
     * B, C], polling A returns [B, C]. Returns null when the key is null, absent or maps to an
     * empty list; a list holding only A comes back empty rather than null once A is removed.
     */
    private List<PendingRequest> pollRequests(AdLoadController3 controller) {
        long startTime = System.currentTimeMillis();
        String key = AdLoadController3.getCacheKey(controller);
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        if (this.pendingRequests.containsKey(key)) {
            CopyOnWriteArrayList<PendingRequest> requests = this.pendingRequests.get(key);
            if (requests == null || requests.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009368L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return null;
            }
            // The wrapper is only a lookup probe: equality compares the wrapped controller, so
            // remove finds the stored wrapper whatever its loading flag.
            PendingRequest requestWrapper = new PendingRequest();
            PendingRequest.setRequest(requestWrapper, controller);
            requests.remove(requestWrapper);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return requests;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * Returns the one instance held by SingletonHolder, which the JVM creates when that holder
     * class is first initialised.
     */
    public static AdRequestCache getInstance() {
        long startTime = System.currentTimeMillis();
        AdRequestCache instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return instance;
    }

    public static class SingletonHolder {
        private static final AdRequestCache instance = new AdRequestCache();

        private SingletonHolder() {
        }

        public static AdRequestCache getInstance() {
            long startTime = System.currentTimeMillis();
            AdRequestCache cache = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return cache;
        }
    }

    /**
     * Fails every controller still waiting under request's key with a fixed message. request's own
     * listener is not called, because pollRequests removes request first. The key is then dropped
     * even when no list was found, and a null request or key does nothing.
     */
    public void notifyFailed(AdLoadController3 request) {
        long startTime = System.currentTimeMillis();
        String key = request != null ? AdLoadController3.getCacheKey(request) : null;
        if (key != null) {
            List<PendingRequest> pendingList = pollRequests(request);
            if (pendingList != null) {
                for (PendingRequest pending : pendingList) {
                    PendingRequest.getRequest(pending).getAdListener().onAdFailed(StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
            this.pendingRequests.remove(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Answers false only when request's active loader exists, has not been used, and is loading or
     * already loaded. Every other case, including a null request, a null key or a missing loader,
     * answers true.
     */
    public boolean isLoadable(AdLoadController3 request) {
        long startTime = System.currentTimeMillis();
        String key = request != null ? AdLoadController3.getCacheKey(request) : null;
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return true;
        }
        AdLoader loader = request.getActiveLoader();
        if (loader == null || loader.isUsed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return true;
        }
        if (loader.isLoading()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        if (loader.isLoaded()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    /**
     * Queues request under prefetchKey and returns true only when it was added as a waiter behind
     * an existing load. It returns false when the key is empty, when the same controller instance
     * is already queued, when an equal controller is already loading, or when this call made
     * request the loading one. The completion callbacks find the list with
     * AdLoadController3.getCacheKey(request), so prefetchKey must equal that key or the waiters
     * are never reached.
     */
    public boolean addRequest(String prefetchKey, final AdLoadController3 request) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(prefetchKey)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        CopyOnWriteArrayList<PendingRequest> list = null;
        if (this.pendingRequests.containsKey(prefetchKey)) {
            list = this.pendingRequests.get(prefetchKey);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            CopyOnWriteArrayList<PendingRequest> list2 = new CopyOnWriteArrayList<>();
            this.pendingRequests.put(prefetchKey, list2);
            list = list2;
        }
        PendingRequest wrapper = new PendingRequest();
        PendingRequest.setRequest(wrapper, request);
        if (!list.isEmpty()) {
            // An equal but distinct controller that is not loading falls through and is added
            // again, so the list can hold equal entries; a later remove in pollRequests takes out
            // only the first.
            if (list.contains(wrapper)) {
                PendingRequest wrapperExisted = list.get(list.indexOf(wrapper));
                // Same instance already queued: nothing to add.
                if (PendingRequest.getRequest(wrapperExisted) == request) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009368L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return false;
                }
                // An equal controller is already performing the load, so this one is rejected
                // rather than queued.
                if (PendingRequest.isLoading(wrapperExisted)) {
                    LogHelper.debugChunked(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009368L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return false;
                }
            }
            list.add(wrapper);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return true;
        }
        // First request for this key starts the load; later ones wait for its result.
        PendingRequest.setLoading(wrapper, true);
        // Replaces request's listener. Each waiter is reached through its own controller's
        // listener, looked up per wrapper when the callback runs.
        request.setAdListener(new LoadCallback(request) {
            @Override
            public void onAdFailed(String message) {
                long callbackStart = System.currentTimeMillis();
                // Polling removes request from its list, so the loop reaches only the waiters;
                // with no waiters the list comes back empty and only the key removal happens.
                List<PendingRequest> pendingList = AdRequestCache.getRequests(AdRequestCache.this, request);
                // Null means the key is gone or its list was already empty, for instance after
                // notifyFailed removed it, so no one is left to notify.
                if (pendingList == null) {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009367L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                    return;
                }
                for (PendingRequest pending : pendingList) {
                    PendingRequest.getRequest(pending).getAdListener().onAdFailed(message);
                }
                AdRequestCache.getPendingRequests(AdRequestCache.this).remove(AdLoadController3.getCacheKey(request));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009367L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                List<PendingRequest> pendingList = AdRequestCache.getRequests(AdRequestCache.this, request);
                if (pendingList == null) {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009367L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                    return;
                }
                // Every waiter receives the same loader instance: prepareShare runs once, then
                // addShareCount runs once per waiter, so with two waiters the count is raised
                // twice.
                AdLoader loader = request.getActiveLoader();
                if (loader != null) {
                    loader.prepareShare();
                    for (PendingRequest pending : pendingList) {
                        loader.addShareCount();
                        PendingRequest.getRequest(pending).deliverLoader(loader);
                    }
                    AdRequestCache.getPendingRequests(AdRequestCache.this).remove(AdLoadController3.getCacheKey(request));
                } else {
                    // With no loader the load counts as failed. The first poll already removed
                    // request, so the poll inside onAdFailed returns the same waiters and each
                    // gets the failure; if there were none, that poll returns null and the key
                    // stays in the map.
                    onAdFailed(StringDecoder.decode(new byte[0], new byte[0]));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009367L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        request.markPending();
        list.add(wrapper);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // Returns false even though the wrapper was queued; true is kept for controllers added as
        // waiters.
        return false;
    }

    /**
     * Carries the controller it was created for; the anonymous subclass in addRequest supplies the
     * onAdFailed and onAdLoaded handlers.
     */
    public static class LoadCallback implements AdListener3 {
        public final AdLoadController3 request;

        public LoadCallback(AdLoadController3 request) {
            this.request = request;
        }
    }

    /**
     * Static bridge used by the anonymous listener. It delegates to pollRequests, so it also
     * removes request from its list.
     */
    public static List<PendingRequest> getRequests(AdRequestCache adRequestCache, AdLoadController3 request) {
        long startTime = System.currentTimeMillis();
        List<PendingRequest> requests = adRequestCache.pollRequests(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return requests;
    }

    /**
     * Hands out the live map, untyped, so the listener can remove a key directly.
     */
    public static Map getPendingRequests(AdRequestCache adRequestCache) {
        long startTime = System.currentTimeMillis();
        Map<String, CopyOnWriteArrayList<PendingRequest>> map = adRequestCache.pendingRequests;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return map;
    }

    /**
     * Pairs a controller with whether it is the one performing the load. Equality and hashing
     * follow the controller alone, and both need a non-null controller.
     */
    public static class PendingRequest {
        private AdLoadController3 request;
        private boolean loading;

        /**
         * Private, so wrappers are only built inside AdRequestCache.
         */
        private PendingRequest() {
        }

        /**
         * These static setters return the value they stored.
         */
        public static AdLoadController3 setRequest(PendingRequest wrapper, AdLoadController3 request) {
            long startTime = System.currentTimeMillis();
            wrapper.request = request;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return request;
        }

        public static boolean setLoading(PendingRequest wrapper, boolean loading) {
            long startTime = System.currentTimeMillis();
            wrapper.loading = loading;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return loading;
        }

        public static boolean isLoading(PendingRequest wrapper) {
            long startTime = System.currentTimeMillis();
            boolean loading = wrapper.loading;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return loading;
        }

        public static AdLoadController3 getRequest(PendingRequest wrapper) {
            long startTime = System.currentTimeMillis();
            AdLoadController3 request = wrapper.request;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return request;
        }

        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();
            if (this == o) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return true;
            }
            if (!(o instanceof PendingRequest)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return false;
            }
            PendingRequest that = (PendingRequest) o;
            boolean equal = this.request.equals(that.request);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return equal;
        }

        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int hash = this.request.hashCode();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return hash;
        }
    }
}
