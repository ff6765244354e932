/*
 * Keeps one bid record per impression id in memory, loads the whole set once from an MMKV store
 * when the single instance is built, and after each change writes the full set back as one JSON
 * string on a background task. saveBid stores or replaces a record, buildParams turns a live
 * record into string parameters, and markShowed flags a record as shown; all three read the same
 * map. A record counts as expired once its requestTime is more than 24 hours old, and buildParams
 * is the only place expired records are removed. Every method wraps its body in the same
 * elapsed-time check, which prints only when the measured milliseconds exceed a fixed limit.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String configKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String storageKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Keyed by impression id and sorted by it. A concurrent map is used because callers change it
     * while serializeRecords reads it on another thread; its iterators never throw on concurrent
     * change, so a snapshot may or may not include an update that happens during serialization.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    /**
     * Field initializers run before the constructor body, so the store is open by the time
     * loadRecords reads it.
     */
    private final MMKV storage = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private BidRecordCache() {
        // Runs once per process, through the holder, so the instance starts with the records saved
        // by earlier runs.
        loadRecords();
    }

    /**
     * Only hands the work to ThreadHelper, so the elapsed time measured here covers submission,
     * not the write itself. Every change rewrites the whole map under one key, so a later snapshot
     * replaces an earlier one.
     */
    private void persistAsync() {
        long firstTime = System.currentTimeMillis();
        ThreadHelper.executeTask(this::serializeRecords);
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void serializeRecords() {
        long firstTime = System.currentTimeMillis();
        // The JSON is a map from impression id to bean, which is the shape loadRecords parses back
        // with its TypeReference.
        String str = JSON.toJSONString(bidRecords);
        LogHelper.verboseChunked(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + str);
        storage.encode(storageKey, str);
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM builds the instance the first time get() touches this class, and class
     * initialization runs once even under concurrent first calls, so there is exactly one cache.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache instance = new BidRecordCache();

        private SingletonHolder() {

        }

        public static BidRecordCache get() {
            long firstTime = System.currentTimeMillis();
            BidRecordCache holderInstance = instance;
            long totalTime = System.currentTimeMillis() - firstTime;
            if (totalTime > 1716204009400L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holderInstance;
        }
    }

    public static BidRecordCache getInstance() {
        long firstTime = System.currentTimeMillis();
        BidRecordCache singletonHolderInstance = SingletonHolder.get();
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return singletonHolderInstance;
    }

    /**
     * 保存Bid数据
     *
     * @param sessionId         Bid的sessionId
     * @param sourceId          Bid的原始广告源sessionId
     * @param sourceAdsSourceId Bid的原始广告源id
     * @param sourceType        Bid的原始广告源type
     * @param impressionId      广告位id
     * @param ecpm              ecpm 价格
     * @param extr              Bid的原始广告源的额外扩展信息
     */
    public void saveBid(boolean isBidding, String sessionId, String sourceId, String sourceAdsSourceId,
                        String sourceType, int impressionId, double ecpm, String extr, boolean isCached, long requestTime) {
        long firstTime = System.currentTimeMillis();
        LogHelper.verboseChunked(logTag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + ecpm +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + impressionId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + sourceAdsSourceId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + sourceType +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + extr +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + isBidding +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + sessionId +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + isCached +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + requestTime);
        // A missing source id or type stores nothing. sessionId is not checked here, yet it is
        // dereferenced below whenever an unexpired record already exists.
        if (sourceId == null || sourceType == null) {
            long totalTime = System.currentTimeMillis() - firstTime;
            if (totalTime > 1716204009400L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidRecordBean bidRecordBean = bidRecords.get(impressionId);
        if (bidRecordBean != null && LogHelper.isEnabled()) {
            LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    JSON.toJSONString(bidRecordBean));
        }
        // Replaces the record when there is none, it is expired, the session differs, or the new
        // price is strictly higher. Example with the same session and a stored ecpm of 5.0: a new
        // 4.0 or 5.0 is ignored, a new 6.0 replaces it. A different session replaces it at any
        // price. The old bean is dropped, so its isShowed flag is not carried over.
        if (bidRecordBean == null || isExpired(bidRecordBean) || !sessionId.equals(bidRecordBean.sessionId) || bidRecordBean.ecpm < ecpm) {
            bidRecords.put(impressionId, new BidRecordBean(sessionId, sourceId, sourceAdsSourceId, sourceType, impressionId, ecpm, extr, isCached, requestTime));
            persistAsync();
        }
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建Bid 参数
     *
     * @param impressionId      当前广告位id
     * @return param  Bid的参数，如果Bid失效或不存在，则返回 null
     */
    public ArrayMap<String, String> buildParams(int impressionId, boolean isRequest) {
        long firstTime = System.currentTimeMillis();
        // Stays null when there is no record or the record is expired; callers must handle a null
        // result.
        ArrayMap<String, String> params = null;
        BidRecordBean bidRecord = bidRecords.get(impressionId);
        if (bidRecord != null) {
            if (!isExpired(bidRecord)) {
                params = new ArrayMap<>();
                // Picks a single entry by sourceType; any type that matches none of the four
                // compared values falls through to the final branch.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)){
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The price is (ecpm + ceil rate) × 100, truncated by the int cast. Example: ecpm
                // 1.5 with a rate of 0.25 gives 175, so "175"; ecpm 1.234 with a rate of 0 gives
                // 123.4, so "123".
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) ((bidRecord.ecpm + AdConfigManager.getInstance().getCeilRate().doubleValue()) * 100) + "");
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isRequest ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports whether markShowed has flagged this record.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRecord.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Expired records are dropped lazily here, so an expired entry stays stored until
                // this method or a replacing saveBid reaches it.
                bidRecords.remove(impressionId);
                persistAsync();
            }
        }
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }


    /**
     * 标记曝光过 Bid 广告源
     *
     * @param impressionId      当前广告位id
     * @param sourceAdsSourceId Bid的原始广告源id
     */
    public void markShowed(String sourceAdsSourceId, String sourceId, int impressionId) {
        long firstTime = System.currentTimeMillis();
        LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceAdsSourceId);
        BidRecordBean bidRecordBean = bidRecords.get(impressionId);
        // Matches only when sourceId equals the record's sourceSessionId; a null or different id
        // leaves the record untouched.
        if (bidRecordBean != null && sourceId != null && sourceId.equals(bidRecordBean.sourceSessionId)) {
            // Changes the bean in place; the map already holds this same object, so no put is
            // needed before persisting.
            bidRecordBean.isShowed = true;
            persistAsync();
        }
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否过期
     *
     * @param bidRecordBean 通过广告位Id取来的Bid信息
     * @return true 已经过期，false 未过期
     */
    private boolean isExpired(BidRecordBean bidRecordBean) {
        long firstTime = System.currentTimeMillis();
        // The limit is 24 × 60 × 60 × 1000 = 86,400,000 ms. With requestTime 1,000 and now
        // 86,401,000 the difference equals the limit and is not expired; one millisecond later it
        // is. A requestTime in the future gives a negative difference, so it is never expired
        // until that time has passed.
        boolean bl = System.currentTimeMillis() - bidRecordBean.requestTime > 24 * 60 * 60 * 1000L;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    /**
     * 加载缓存中的数据
     */
    private void loadRecords() {
        long firstTime = System.currentTimeMillis();
        // A missing key yields the empty default, so the parse is skipped and the map stays empty.
        String str = storage.decodeString(storageKey, "");
        if (!TextUtils.isEmpty(str)) {
            LogHelper.verboseChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + str);
            Map<Integer, BidRecordBean> map = JSON.parseObject(str, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (map != null && !map.isEmpty()) {
                // Merges into the existing map; a null or empty parse result leaves it unchanged.
                bidRecords.putAll(map);
            }
        }
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断对应配置是否存在
     *
     * @return true 存在，false 不存在
     */
    private boolean isCacheAvailable() {
        long firstTime = System.currentTimeMillis();
        // True when AdLoaderFactory.findConfig returns a config for the fixed key, false when it
        // returns null.
        boolean bl = AdLoaderFactory.findConfig(StringDecoder.decode(new byte[]{},
                new byte[]{})) != null;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009400L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }
}
