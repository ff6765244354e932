/*
 * Downloads a URL over OkHttp into a cache file named by a key, and lets several callers share one
 * download of the same key. pendingUrls marks keys being downloaded, and waitingCallbacks holds
 * callers who arrived in the meantime. When a download ends, finishPending clears both under the
 * pendingUrls lock and hands back the waiters, who then get the same result. download forces a
 * fresh copy at most once per RETRY_INTERVAL_MS after deleting the old file. downloadCached
 * answers at once from a readable cached file, or else starts or joins a download.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Simple file downloader with ability to cache downloaded files.
 */
public class FileDownloader {
    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes between forced downloads of one key.
     */
    public static final int RETRY_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * Supplies the target file via getCacheFile, lookups via findReadableFile and removal via
     * deleteFile, all keyed by the same key string.
     */
    private final AdStrategyCache fileCache;   //下载文件的缓存工具
    // 本地临时缓存 - 记录正在下载的文件
    private final Set<String> pendingUrls;
    // 等待正在下载的同一文件的回调（下载结束时一并通知）
    private final Map<String, List<BidCallback<String>>> waitingCallbacks;
    //缓存下载请求时间
    private final Map<String, Long> lastRequestTimes;

    //构造
    public FileDownloader(AdStrategyCache fileCache) {
        this.fileCache = fileCache;
        // The synchronized set is also the monitor that waitForPending and finishPending lock on,
        // so one lock covers this set and waitingCallbacks together.
        this.pendingUrls = Collections.synchronizedSet(new HashSet<String>());
        // A plain HashMap, touched only inside synchronized (pendingUrls) blocks.
        this.waitingCallbacks = new HashMap<>();
        // Only download reads and writes this map, and a key's entry is never removed, so the
        // five-minute throttle applies for the object's lifetime.
        this.lastRequestTimes = new HashMap<>();
    }

    /**
     * Returns the downloader's cache instance itself. The surrounding timing prints the elapsed
     * milliseconds only if they exceed the fixed threshold, a pattern repeated in every method
     * here.
     */
    public static AdStrategyCache getFileCache(FileDownloader downloader) {
        final long start = System.currentTimeMillis();
        AdStrategyCache rtn = downloader.fileCache;
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009113L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtn;
    }

    /**
     * 文件下载的同时加入到缓存中
     */
    //文件下载，同时加入缓存中心
    private void downloadToFile(final String key, final String url, final BidCallback<String> callback) {
        final long start = System.currentTimeMillis();
        // The builder's default method is GET, and url() rejects a malformed URL string before any
        // request is made.
        Request request = new Request.Builder().url(url).build();
        // 通过http客户端发送请求
        OkHttpClient client = RequestHelper.getHttpClient();
        Call call = client.newCall(request);
        // enqueue returns at once and the call runs on OkHttp's dispatcher thread, so every
        // callback below fires on that thread and never on the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final long start = System.currentTimeMillis();
                //下载失败调用callback的错误方法
                if (callback != null) {
                    // The message of an IOException may be null, so onError can receive null here.
                    callback.onError(e.getMessage());
                }
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final long start = System.currentTimeMillis();
                // The body is written straight into the cache file for the key, replacing whatever
                // the sink finds there.
                File file = fileCache.getCacheFile(key);
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath());
                // success turns true only after writeAll and the first close both finish; any
                // exception leaves it false and keeps its message in reason for the error
                // callback.
                boolean success = false;
                BufferedSink sink = null;
                String reason = null;
                try {
                    //像这样 Okio.buffer(Okio.sink(file))：创建一个输出缓冲区，将输出写入到文件中。
                    sink = Okio.buffer(Okio.sink(file));
                    //从响应体的输入流中读取所有数据，并将其写入到之前打开的文件输出流中
                    sink.writeAll(response.body().source());
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    reason = e.getMessage();
                    success = false;
                } finally {
                    //关闭真实的 BufferedSink 对象，以确保所有数据写入磁盘
                    if (sink != null) {
                        // Needed for the path where writeAll threw before the explicit close; on
                        // the normal path the sink is closed a second time here.
                        sink.close();
                    }
                }
                //服务器响应已下载文件
                if (callback != null) {
                    // On success the callback gets the absolute path of the cache file, and on
                    // failure it gets a decoded prefix joined to the stored reason.
                    if (success) {
                        //文件下载成功则在服务器返回成功回调中调用回调的onSuccess方法，传入缓存文件路径。
                        callback.onSuccess(file.getAbsolutePath());
                    } else {
                        //下载失败则调用回调的onError方法，传入失败原因
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    }
                }
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009113L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始下载文件
     */
    public void download(final String key, final String url) {
        final long start = System.currentTimeMillis();
        // A key already being downloaded is skipped outright; unlike downloadCached, no callback
        // is queued because download has none.
        if (pendingUrls.contains(key)) {
            long cal = System.currentTimeMillis() - start;
            if (cal > 1716204009113L) {
                System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // check frequency first 检查请求频率
        long lastRequestTime;
        Long lastTime = lastRequestTimes.get(key);
        // A key never requested counts as time 0, so its first request always passes the check
        // below, since now minus 0 is far above 300,000.
        lastRequestTime = lastTime != null ? lastTime : 0;
        //如果距离上次请求小于5分钟
        if (System.currentTimeMillis() - lastRequestTime < RETRY_INTERVAL_MS) {
            // Reached when the last request for this key was under five minutes ago; for example,
            // one made 120,000 ms earlier gives 120,000 < 300,000, so the call returns without
            // downloading.
            long cal = System.currentTimeMillis() - start;
            if (cal > 1716204009113L) {
                System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // Skip if requested recently
        }
        //更新请求时间
        lastRequestTimes.put(key, System.currentTimeMillis());
        // The time is recorded before the download starts, so even a failed attempt blocks a new
        // forced download of the key for five minutes. Marking the key pending makes later
        // downloadCached calls that find no file join this download.
        pendingUrls.add(key);
        //判断文件是否在缓存中
        File file = fileCache.findReadableFile(key);
        //如果缓存不为空则直接删除
        if (file != null) {
            // Removing the old copy makes the new download replace it rather than sit beside it,
            // and until the download ends downloadCached finds no file and queues instead.
            fileCache.deleteFile(file);
        }
        // A raw BidCallback whose onSuccess casts to String and forwards to handleSuccess; both
        // outcomes call finishPending, which frees the key and passes the result only to queued
        // waiters.
        downloadToFile(key, url, new BidCallback() {
            public void handleSuccess(String path) {
                final long start = System.currentTimeMillis();
                for (BidCallback<String> waiting : finishPending(key)) {
                    waiting.onSuccess(path);
                }
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String message) {
                final long start = System.currentTimeMillis();
                for (BidCallback<String> waiting : finishPending(key)) {
                    waiting.onError(message);
                }
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object object) {
                final long start = System.currentTimeMillis();
                handleSuccess((String) object);
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009113L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 优先从缓存中获取文件，否则下载
     */
    public void downloadCached(final String key, final String url, final BidCallback<String> callback) {
        final long start = System.currentTimeMillis();
        // 判断磁盘缓存
        File file = fileCache.findReadableFile(key);
        // A disk hit is answered on the calling thread before this method returns, and callback is
        // invoked directly, so it must not be null on this path.
        if (file != null) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(file.getAbsolutePath());
        } else {
            //判断内存缓存（正在下载时回调等下载结束）
            if (waitForPending(key, callback)) {
                // An in-flight download of this key already exists; waitForPending has queued the
                // callback, and finishPending hands it back when that download ends.
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cal = System.currentTimeMillis() - start;
                if (cal > 1716204009113L) {
                    System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // From here the key counts as pending, so callers arriving meanwhile queue behind this
            // download instead of starting another.
            pendingUrls.add(key);
            downloadToFile(key, url, new BidCallback() {
                public void handleSuccess(String path) {
                    final long start = System.currentTimeMillis();
                    // finishPending runs first, so the key is no longer pending when callbacks
                    // run; this caller's callback is served before the queued ones, which follow
                    // in arrival order.
                    List<BidCallback<String>> waiting = finishPending(key);
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                    for (BidCallback<String> other : waiting) {
                        other.onSuccess(path);
                    }
                    long cal = System.currentTimeMillis() - start;
                    if (cal > 1716204009112L) {
                        System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String message) {
                    final long start = System.currentTimeMillis();
                    // Same order as on success: free the key, tell this caller, then every queued
                    // waiter gets the same message.
                    List<BidCallback<String>> waiting = finishPending(key);
                    if (callback != null) {
                        callback.onError(message);
                    }
                    for (BidCallback<String> other : waiting) {
                        other.onError(message);
                    }
                    long cal = System.currentTimeMillis() - start;
                    if (cal > 1716204009112L) {
                        System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    final long start = System.currentTimeMillis();
                    handleSuccess((String) object);
                    long cal = System.currentTimeMillis() - start;
                    if (cal > 1716204009112L) {
                        System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009113L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 同一 key 正在下载：记下回调，返回 true
    private boolean waitForPending(String key, BidCallback<String> callback) {
        // Holding the set's monitor makes the check and the enqueue atomic against finishPending,
        // so a callback cannot be added after the waiters have been drained. A null callback still
        // returns true but nothing is queued.
        synchronized (pendingUrls) {
            if (!pendingUrls.contains(key)) {
                return false;
            }
            if (callback != null) {
                waitingCallbacks.computeIfAbsent(key, k -> new ArrayList<>()).add(callback);
            }
            return true;
        }
    }

    // 下载结束：移出正在下载的记录，取出等待它的回调
    private List<BidCallback<String>> finishPending(String key) {
        // Removing the key and its waiter list in one locked step means each queued callback is
        // returned by exactly one finishPending call. An empty new list is returned when none
        // waited, so callers loop without a null check.
        synchronized (pendingUrls) {
            pendingUrls.remove(key);
            List<BidCallback<String>> waiting = waitingCallbacks.remove(key);
            return waiting != null ? waiting : new ArrayList<BidCallback<String>>();
        }
    }

    public static Set getPendingUrls(FileDownloader downloader) {
        final long start = System.currentTimeMillis();
        // Returns the downloader's live set, not a copy, under a raw Set type.
        Set<String> rtn = downloader.pendingUrls;
        long cal = System.currentTimeMillis() - start;
        if (cal > 1716204009113L) {
            System.out.println(cal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtn;
    }
}
