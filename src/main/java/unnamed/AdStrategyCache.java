/*
 * Keeps ad auto-strategy protobuf files in an app-private cache directory and merges requested
 * strategy groups with the catalog held by AdCacheStore. resolveStrategies and
 * loadStrategiesFromJson look up each group's sections by title and pass the list to the callback.
 * They then hand groups without sections to fetchPendingStrategies, which asks the fetcher for
 * each title. On success, applyStrategyFile parses the cache file named after that title and adds
 * the converted group to AdCacheStore; an unusable file is reported through the fetcher instead. A
 * CountDownLatch tracks outstanding fetches, and a background task waits up to 30 seconds on it
 * only to log the outcome.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class AdStrategyCache {

    /**
     * Dereferenced without a null check in applyStrategyFile and fetchPendingStrategies, so
     * setFetcher must run before either of those paths can be reached.
     */
    private AdStrategyManager fetcher;
    private final Context context;
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageSubdir = null;

    /**
     * Created lazily by the first getInstance call from SdkCore's application context and shared
     * by every later caller.
     */
    private static AdStrategyCache instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AdStrategyCache(Context context) {
        this.context = context;
    }

    public static AdStrategyCache getInstance() {
        // Every method here measures its own wall-clock duration this way. It prints the duration
        // only when it exceeds the fixed constant in the check below.
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyCache(SdkCore.getAppContext());
        }
        AdStrategyCache adStrategyCache = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyCache;
    }

    public void setFetcher(AdStrategyManager fetcher) {
        long start = System.currentTimeMillis();
        this.fetcher = fetcher;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public File getCacheFile(String str) {
        long start = System.currentTimeMillis();
        // Resolves to the cache directory under the app files directory and creates that directory
        // if it is absent. The mkdirs result is not checked, so a failed create only shows up
        // later as a file that does not exist.
        File file = new File(FileUtils4.getAppFilesDir(this.context, storageSubdir), cacheDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the path is built; the file itself is never created here, which is why callers test
        // exists() and canRead() before using it.
        File file2 = new File(file, str);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file2;
    }

    /**
     * Returns null when the cache file is missing or unreadable. A file that exists but fails to
     * parse throws from readStrategyFile instead, and applyStrategyFile catches that.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String str) throws Exception {
        long start = System.currentTimeMillis();
        File cacheFile = getCacheFile(str);
        if (cacheFile.exists() && cacheFile.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy readStrategyFile = readStrategyFile(cacheFile);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return readStrategyFile;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Runs the same existence and readability test as loadStrategy but returns the File itself, or
     * null, without parsing it.
     */
    public File findReadableFile(String cacheFileName) {
        long start = System.currentTimeMillis();
        File cacheFile = getCacheFile(cacheFileName);
        if (!cacheFile.exists() || !cacheFile.canRead()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheFile;
    }

    /**
     * Parses the whole file as a single AdAutoStrategy message. Try-with-resources closes the
     * stream even when parseFrom throws, and the exception still reaches the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File file) throws Exception {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy parseFrom;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            parseFrom = AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseFrom;
    }

    /**
     * fetchPendingStrategies passes a group's title as strategyFileName, so the cache file name
     * and the group title are the same string on that path.
     */
    public void applyStrategyFile(String strategyFileName, final String strategyLabel) {
        long start = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = null;
        try {
            adAutoStrategy = loadStrategy(strategyFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three cases take this branch: a missing file, a parse exception (both leave
        // adAutoStrategy null), or a message with no tables. In each one the warning is logged and
        // the fetcher's postReport receives the file name and label.
        if (adAutoStrategy == null || adAutoStrategy.getAdAutoStrategyTablesList() == null || adAutoStrategy.getAdAutoStrategyTablesList().size() <= 0) {
            LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyFileName);
            this.fetcher.postReport(strategyFileName, strategyLabel);
        } else {
            // The proto is mapped to a Catalog.Group2, tagged with the caller's label, and added
            // to AdCacheStore, where later catalog lookups can find it.
            Catalog.Group2 parseV2Strategy = AutoStrategyMapper.parseV2Strategy(adAutoStrategy);
            parseV2Strategy.setLabel(strategyLabel);
            AdCacheStore.addStrategyItem(parseV2Strategy);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the group to AdCacheStore.removeStrategyItem; no file is read or written here.
     */
    public void saveEntry(Catalog.Group2 catalog) {
        long start = System.currentTimeMillis();
        AdCacheStore.removeStrategyItem(catalog);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the result of delete(). It returns false when the file is null or absent, or when
     * delete threw; in that last case a warning with the absolute path is logged.
     */
    public boolean deleteFile(File file) {
        long start = System.currentTimeMillis();
        if (file != null && file.exists()) {
            try {
                boolean delete = file.delete();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009112L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return delete;
            } catch (Exception e) {
                LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @WorkerThread
    public void loadStrategiesFromJson(JSONArray strategiesArray, ResultCallback<List<Catalog.Group2>> callback) {
        long start = System.currentTimeMillis();
        // A null or empty array gives the callback null, whereas resolveStrategies gives an empty
        // list for the same case.
        if (strategiesArray == null || strategiesArray.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Group2> unexpectedStrategies = new ArrayList<>();
        List<Catalog.Group2> localStrategies = new ArrayList<>();
        Catalog localCatalog = AdCacheStore.getStrategy();
        for (int i = 0; i < strategiesArray.length(); i++) {
            // Each array element is turned back into JSON text and bound to a Catalog.Group2 by
            // fastjson before the title lookup.
            Catalog.Group2 strategy = JSON.parseObject(strategiesArray.optJSONObject(i).toString(), Catalog.Group2.class);
            ArrayList<Catalog.Section> sections = findStrategyEntries(localCatalog, strategy.getTitle());
            // A null result (title not in the catalog, or the matched group has null sections) and
            // an empty list are handled alike; the two branches differ only in the log message.
            // Either way the group is still added to the result.
            if (sections == null || sections.size() <= 0) {
                if (sections == null) {
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                unexpectedStrategies.add(strategy);
                localStrategies.add(strategy);
            } else {
                strategy.setSections(sections);
                localStrategies.add(strategy);
            }
        }
        // Runs on the calling thread before any fetch starts, so groups that still need fetching
        // reach the callback without sections.
        callback.onResult(localStrategies);
        if (unexpectedStrategies.size() > 0) {
            fetchPendingStrategies(localStrategies, unexpectedStrategies);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    public void resolveStrategies(ArrayList<Catalog.Group2> strategies, ResultCallback<List<Catalog.Group2>> callback) {
        long start = System.currentTimeMillis();
        // Groups passed in are modified in place: matched ones receive the catalog's sections
        // through setSections.
        if(strategies == null || strategies.size() == 0){
            if(callback != null){
                callback.onResult(new ArrayList<>());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<Catalog.Group2> unexpectedStrategies = new ArrayList<>();
        List<Catalog.Group2> localStrategies = new ArrayList<>();
        // 优先从本地策略缓存中获取
        Catalog localCatalog = AdCacheStore.getStrategy();
        for(int i=0;i<strategies.size();i++){
            Catalog.Group2 localStrategy = strategies.get(i);
            // 在本地策略中查找对应的子项
            ArrayList<Catalog.Section> sections = findStrategyEntries(localCatalog, localStrategy.getTitle());
            // Example: groups A, B, C, with the catalog holding A with two sections, B with an
            // empty list and no C. A gets its two sections, B and C go to unexpectedStrategies,
            // the callback receives [A, B, C], and the fetch latch starts at 2.
            if(sections != null && sections.size() > 0){
                localStrategy.setSections(sections);
                localStrategies.add(localStrategy);
            }else{
                if(sections == null){
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + localStrategy.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + localStrategy.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                unexpectedStrategies.add(localStrategy);
                localStrategies.add(localStrategy);
            }
        }
        callback.onResult(localStrategies);
        if(unexpectedStrategies.size() > 0){
            fetchPendingStrategies(localStrategies, unexpectedStrategies);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从云端获取或者下载策略
     * @param strategyList 策略列表，待获取的策略会加入其中
     * @param unexpectedStrategies 需要获取的策略
     */
    private void fetchPendingStrategies(List<Catalog.Group2> strategyList, List<Catalog.Group2> unexpectedStrategies) {
        long methodStart = System.currentTimeMillis();
        // Callers only invoke this with a non-empty list; the guard keeps a zero-count latch and
        // an idle wait task from being created.
        if(unexpectedStrategies.size() == 0){
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One count per group. A group that already has sections counts down at once; any other
        // group counts down in its fetch callback, on success or error. Example: two groups
        // without sections start the latch at 2, and it reaches 0 only after both callbacks fire.
        CountDownLatch countDownLatch = new CountDownLatch(unexpectedStrategies.size());
        long start = System.currentTimeMillis();
        for(Catalog.Group2 strategy : unexpectedStrategies){
            // Copied into locals so the anonymous callback can capture them for applyStrategyFile.
            String label = strategy.getLabel();
            String title = strategy.getTitle();
            // 先把组信息添加到列表中
            strategyList.add(strategy);
            if(strategy.getSections() != null && strategy.getSections().size() > 0){
                // 已有子项，直接计数并跳过
                countDownLatch.countDown();
                continue;
            }
            // Title and label identify the strategy to the fetcher. On success the group is loaded
            // from the cache file named after its title.
            fetcher.fetchRemoteString(title, label, new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    long current = System.currentTimeMillis();
                    onResult((String) result);
                    long middle = System.currentTimeMillis() - current;
                    if (middle > 1716204009111L) {
                        System.out.println(middle + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onResult(String sapi) {
                    long current = System.currentTimeMillis();
                    // The count drops before applyStrategyFile runs, so the waiting task may log
                    // completion while that file is still being parsed.
                    countDownLatch.countDown();
                    applyStrategyFile(title, label);
                    long middle = System.currentTimeMillis() - current;
                    if (middle > 1716204009111L) {
                        System.out.println(middle + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String error) {
                    long current = System.currentTimeMillis();
                    // On error the group only counts down; nothing is added to AdCacheStore and
                    // postReport is not called.
                    countDownLatch.countDown();
                    long middle = System.currentTimeMillis() - current;
                    if (middle > 1716204009111L) {
                        System.out.println(middle + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The wait runs as a ThreadHelper task so this method returns without blocking. await
        // yields true if the count reached 0 within 30 seconds and false on timeout; both outcomes
        // are only logged.
        ThreadHelper.executeTask(()->{
            long curtime = System.currentTimeMillis();
            try{
                String message;
                if(countDownLatch.await(30, TimeUnit.SECONDS)){
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }else{
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Measured from start, taken before the fetch loop, so the logged time covers the
                // fetches as well as the wait. The remaining count in the same log line shows how
                // many callbacks never arrived.
                long waitTime = System.currentTimeMillis() - start;
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + countDownLatch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + waitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch(InterruptedException e){
                // ignore
            }

            long currentTime2 = System.currentTimeMillis() - curtime;
            if (currentTime2 > 1716204009112L) {
                System.out.println(currentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long diff = System.currentTimeMillis() - methodStart;
        if (diff > 1716204009112L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Searches the primary items, then the secondary items, and returns the sections of the first
     * group whose title matches, so a title in both lists resolves to the primary one. The
     * sections are returned as stored and may be null or empty. The result is null when the
     * catalog is null or no title matches. The title must be non-null, because equals is called on
     * it.
     */
    private ArrayList<Catalog.Section> findStrategyEntries(Catalog localCatalog, String localStrategyTitle) {
        long start = System.currentTimeMillis();
        if(localCatalog == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if(localCatalog.getPrimaryItems() != null && localCatalog.getPrimaryItems().size() > 0){
            for(Catalog.Group2 group2 : localCatalog.getPrimaryItems()){
                if(localStrategyTitle.equals(group2.getTitle())){
                    ArrayList<Catalog.Section> sections = group2.getSections();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009112L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sections;
                }
            }
        }
        if(localCatalog.getSecondaryItems() != null && localCatalog.getSecondaryItems().size() > 0){
            for(Catalog.Group2 group2 : localCatalog.getSecondaryItems()){
                if(localStrategyTitle.equals(group2.getTitle())){
                    ArrayList<Catalog.Section> sections = group2.getSections();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716204009112L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sections;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
