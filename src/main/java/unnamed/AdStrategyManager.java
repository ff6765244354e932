/*
 * Loads ad strategy configuration from the network as a protobuf strategy response, a protobuf
 * strategy file response or JSON, and hands each result to the caller as a Catalog. Only the
 * protobuf strategy request changes the shared load state and releases callbacks queued by
 * addCallback, each posted to the main thread. The file and JSON paths join secondary items with
 * primary items that AdStrategyCache resolves asynchronously. The cache, and a FileDownloader
 * built on it, also serve cached downloads and reports. Most methods time themselves and print
 * only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Callbacks.SuccessListener;

/**
 * 广告策略管理器 - 单例模式
 * <p>
 * 负责从远端获取广告策略配置，并在本地进行缓存和分发。
 */
public class AdStrategyManager {
    /**
     * 策略尚未加载完成
     */
    public static final int STATE_NONE = 0;
    /**
     * 策略加载成功
     */
    public static final int STATE_SUCCESS = 1;
    /**
     * 策略加载失败
     */
    public static final int STATE_FAILED = 2;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_MODE = false;
    /**
     * Built while the instance is constructed, from the application context, so SdkCore must
     * already hold that context when the singleton is first reached.
     */
    private final StrategyRequester requester = new StrategyRequester(SdkCore.getAppContext());

    /**
     * Callbacks waiting for the first strategy outcome; every access locks on this list.
     */
    private final List<ResultCallback<Boolean>> pendingCallbacks = new ArrayList<>();

    /**
     * Written only by handleProtoSuccess and handleError; a success overwrites an earlier failure,
     * but a failure never overwrites a success.
     */
    private int state = STATE_NONE;

    /**
     * The shared AdStrategyCache singleton, which also gets this manager registered as its
     * fetcher.
     */
    private final AdStrategyCache store;

    /**
     * Downloader bound to the same cache, used by fetchRemoteString, postReport and fetchAndStore.
     */
    private final FileDownloader remoteClient;

    // 静态内部类实现单例模式
    public static final class InstanceHolder {
        /**
         * Created when the holder class is first initialised, which the JVM does once, on the
         * first call to get(), so requester and cache setup wait until then.
         */
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private InstanceHolder() {}

        public static AdStrategyManager get() {
            // Elapsed milliseconds around the read; a line is printed only above the threshold,
            // the same pattern the methods below repeat.
            long taskBegin = System.currentTimeMillis();
            AdStrategyManager instance = INSTANCE;
            long taskTime = System.currentTimeMillis() - taskBegin;
            if (taskTime>1716204009114L){
                System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * 获取单例实例
     */
    public static AdStrategyManager getInstance() {
        long taskBegin = System.currentTimeMillis();
        // Goes through the holder, so the first call here triggers construction.
        AdStrategyManager instance = InstanceHolder.get();
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    public AdStrategyManager() {
        // The cache is fetched and linked before the downloader is built, because FileDownloader
        // takes the cache as its argument.
        store = AdStrategyCache.getInstance();
        store.setFetcher(this);
        remoteClient = new FileDownloader(store);
    }

    /**
     * Static accessor for the cache field; the anonymous callback in fetchAndStore reaches the
     * store through it.
     */
    public static AdStrategyCache getStore(AdStrategyManager instance) {
        long taskBegin = System.currentTimeMillis();
        AdStrategyCache result = instance.store;
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009115L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * 请求广告策略配置
     */
    public void requestStrategies(final BidCallback<Catalog> il) {
        // il is called without a null check on both outcomes, so callers must pass a non-null
        // callback; the listeners run handleProtoSuccess or handleError when the request
        // completes.
        long taskBegin = System.currentTimeMillis();
        requester.fetchStrategy(
                new Callbacks.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse>() {
                    @Override
                    public void onSuccess(AdAutoStrategyProto.AdAutoStrategyResponse sr) {
                        handleProtoSuccess(il, sr);
                    }
                },
                new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError ve) {
                        handleError(il, ve);
                    }
                }
        );
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadStrategies(SuccessListener<Catalog> l,Callbacks.ErrorListener el) {
        // Errors go straight to el, while success is converted and merged in handleFileResponse;
        // unlike requestStrategies, this path leaves the load state and pending callbacks
        // untouched.
        long taskBegin = System.currentTimeMillis();
        requester.fetchStrategyFile(new Callbacks.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse>() {
            @Override
            public void onSuccess(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
                handleFileResponse(l, response);
            }
        }, el);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchStrategies(SuccessListener<Catalog> l,Callbacks.ErrorListener el) {
        // Same shape as loadStrategies but for a JSON body, handled by handleJsonResponse; the
        // load state again stays unchanged.
        long taskBegin = System.currentTimeMillis();
        requester.requestStrategyJson(new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                handleJsonResponse(l, jsonObject);
            }
        },el);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleFileResponse(SuccessListener<Catalog> l, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long taskBegin = System.currentTimeMillis();
        // Converts the protobuf file response into a Catalog with primary and secondary item
        // lists.
        Catalog catalog = AdStrategyConverter.parseResponse(response);
        ArrayList<Catalog.Group2> list = new ArrayList<>();
        ArrayList<Catalog.Group2> secondaryItems = catalog.getSecondaryItems();
        // Secondary items go first in the merged list and are each saved into the cache; primary
        // items are appended only after the cache resolves them.
        list.addAll(secondaryItems);
        for (Catalog.Group2 item : secondaryItems) {
            store.saveEntry(item);
        }
        // The listener is told only inside this callback, after the primary items are replaced by
        // the merged list. Example: 2 secondary items and 3 resolved primaries give a primary list
        // of 5, secondaries first.
        store.resolveStrategies(catalog.getPrimaryItems(), resolved -> {
            long taskBegin2 = System.currentTimeMillis();
            list.addAll(resolved);
            catalog.setPrimaryItems(list);
            // A null listener is allowed; the merge still happens.
            if (l!=null) {
                l.onSuccess(catalog);
            }
            long taskTime2 = System.currentTimeMillis() - taskBegin2;
            if (taskTime2>1716204009114L){
                System.out.println(taskTime2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleJsonResponse(SuccessListener<Catalog> l, JSONObject jsonObject) {
        long taskBegin = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        ArrayList<Catalog.Group2> list = new ArrayList<>();
        // The list is attached to the catalog up front and filled in place, so the catalog holds
        // the items once the callback below adds them.
        catalog.setPrimaryItems(list);
        // The secondary array is turned back into text and parsed by fastjson into Group2 objects;
        // unlike the file path, these are not saved into the cache and no secondary list is set on
        // the catalog.
        String jsonSecondary = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        List<Catalog.Group2> secondary = JSON.parseArray(jsonSecondary, Catalog.Group2.class);
        list.addAll(secondary);
        JSONArray primaryArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Primary entries are resolved by the cache from raw JSON and appended after the secondary
        // ones before the listener runs.
        store.loadStrategiesFromJson(primaryArray, resolved -> {
            long taskBegin2 = System.currentTimeMillis();
            list.addAll(resolved);
            if (l!=null) {
                l.onSuccess(catalog);
            }
            long taskTime2 = System.currentTimeMillis() - taskBegin2;
            if (taskTime2>1716204009115L){
                System.out.println(taskTime2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009115L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理策略请求成功的结果
     */
    private void handleProtoSuccess(BidCallback<Catalog> il, AdAutoStrategyProto.AdAutoStrategyResponse sr) {
        long taskBegin = System.currentTimeMillis();
        // Success is recorded before any callback runs, so isReady or addCallback called from
        // within them sees the settled state.
        state = STATE_SUCCESS;
        // Converted with AutoStrategyMapper and delivered before queued callbacks are notified.
        il.onSuccess(AutoStrategyMapper.parseResponse(sr));
        notifyPendingCallbacks(true);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009115L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 错误处理
     */
    private void handleError(BidCallback<Catalog> il, VolleyError ve) {
        long taskBegin = System.currentTimeMillis();
        // Only the error's message reaches the caller.
        il.onError(ve.getMessage());
        // A failure after an earlier success keeps STATE_SUCCESS, yet queued callbacks are still
        // told false.
        if (state == STATE_NONE) {
            state = STATE_FAILED;
        }
        notifyPendingCallbacks(false);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009115L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知所有等待中的回调
     */
    private void notifyPendingCallbacks(final boolean success) {
        long taskBegin = System.currentTimeMillis();
        // Holding the lock while iterating keeps addCallback and removeCallback from changing the
        // list mid-loop.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            for (final ResultCallback<Boolean> callback : pendingCallbacks) {
                // Each callback is posted to the main thread rather than run here, so it may run
                // after this method returns.
                ThreadHelper.runOnMain(() -> {
                    long taskBegin2 = System.currentTimeMillis();
                    callback.onResult(success);
                    long taskTime2 = System.currentTimeMillis() - taskBegin2;
                    if (taskTime2>1716204009115L){
                        System.out.println(taskTime2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            // Emptied after posting so a later notification never repeats the same callbacks.
            pendingCallbacks.clear();
        }
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加策略加载完成的回调
     * @param complete 策略加载完成后的回调
     */
    public void addCallback(final ResultCallback<Boolean> complete) {
        long taskBegin = System.currentTimeMillis();
        // While no outcome exists the callback is queued; once one does, it runs at once on the
        // calling thread with true only for STATE_SUCCESS.
        if (state == STATE_NONE) {
            synchronized (pendingCallbacks) {
                LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallbacks.add(complete);
            }
        } else {
            complete.onResult(state == STATE_SUCCESS);
        }
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除策略加载完成的回调
     * @param toBeRemoved 待删除的策略回调
     */
    public void removeCallback(ResultCallback<Boolean> toBeRemoved) {
        long taskBegin = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            // Removing a callback that is absent, or already notified and cleared, changes
            // nothing.
            pendingCallbacks.remove(toBeRemoved);
        }
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询策略是否已加载完成（成功或失败）
     */
    public boolean isReady() {
        long taskBegin = System.currentTimeMillis();
        // True after either success or failure; only STATE_NONE reads as not ready.
        boolean out=(state != AdStrategyManager.STATE_NONE);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    public void fetchRemoteString(String url, String fileName, BidCallback<String> callback) {
        long taskBegin = System.currentTimeMillis();
        // Delegates to the downloader's cached download, which reports to callback.
        remoteClient.downloadCached(url, fileName, callback);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postReport(String url, String event) {
        long taskBegin = System.currentTimeMillis();
        // Hands the url and event to the downloader's download method; nothing is reported back.
        remoteClient.download(url,event);
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchAndStore(String s, String id) {
        long taskBegin = System.currentTimeMillis();
        // After a successful cached download the cache applies the strategy file for the same url
        // and id; it receives those two values, not the downloaded text.
        remoteClient.downloadCached(s, id, new BidCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long taskBegin = System.currentTimeMillis();
                getStore(AdStrategyManager.this).applyStrategyFile(s,id);
                long taskTime = System.currentTimeMillis() - taskBegin;
                if (taskTime>1716204009114L){
                    System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String message) {
                // Download failures are ignored here apart from the timing check.
                long taskBegin = System.currentTimeMillis();
                long taskTime = System.currentTimeMillis() - taskBegin;
                if (taskTime>1716204009114L){
                    System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long taskTime = System.currentTimeMillis() - taskBegin;
        if (taskTime>1716204009114L){
            System.out.println(taskTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
