/*
 * Helpers for collecting and packaging statistics events: createStat turns an event name and
 * optional JSON payload into a Stat stamped with server time, and buildStatsJson later folds a
 * list of such Stats into one JSON object for sending. The two methods share ServerClock, so the
 * offline time computed for each item compares two readings of the same clock. parseStringList
 * pulls one string field out of each object in a JSON array. The handler helpers start a
 * background HandlerThread and return a Handler bound to its looper. Each method times itself and
 * prints the elapsed time only when it passes a fixed threshold; the result never depends on this.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类
 */
public final class StatUtils {

    /**
     * 解析字符串列表
     */
    public static @Nullable List<String> parseStringList(JSONObject result) {
        // The start time feeds the elapsed-time check before each return; that check only prints
        // and never changes what the method returns.
        long l = System.currentTimeMillis();
        // A null input returns null rather than an empty list, so callers must handle null.
        if (result == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009076L)
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        JSONArray kuaiJinArray = result.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A missing key, a value that is not an array, and an empty array all give null, the same
        // as a null input.
        if (kuaiJinArray == null || kuaiJinArray.length() == 0) {
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1716204009076L)
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // The list is sized to the array, and one entry is added per element in array order.
        List<String> kuaiJinList = new ArrayList<>(kuaiJinArray.length());
        for (int i = 0; i < kuaiJinArray.length(); i++) {
            JSONObject kuaiJinObj = kuaiJinArray.optJSONObject(i);
            // optString gives an empty string when the key is missing, so an element without it
            // adds "" instead of being skipped; for three elements with the middle one lacking the
            // key the result is ["a", "", "c"].
            String kuaiJinStr = kuaiJinObj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            kuaiJinList.add(kuaiJinStr);
        }
        long l4 = System.currentTimeMillis() - l;
        if (l4 > 1716204009076L)
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return kuaiJinList;
    }

    /**
     * 开启子线程handle
     */
    public static @NonNull Handler startHandlerThread(@NonNull String dataThreadName, @Nullable Handler.Callback callback) {
        long l = System.currentTimeMillis();
        // 开启子线程
        HandlerThread dataThread = new HandlerThread(dataThreadName);
        // The thread must be started before getLooper, which waits until the new thread has
        // prepared its looper; the thread is not quit here, so the caller owns it and can stop it
        // through the returned handler's looper.
        dataThread.start();
        // Messages and posted Runnables run on the new thread; with a null callback, messages go
        // to the Handler's own handleMessage.
        Handler dataHandler = new Handler(dataThread.getLooper(), callback);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204009076L)
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dataHandler;
    }

    /**
     * 开启默认子线程handle
     */
    public static @NonNull Handler startDefaultHandlerThread(@NonNull String dataThreadName) {
        long l = System.currentTimeMillis();
        // Same as startHandlerThread with no callback, so the handler is useful mainly for posting
        // Runnables.
        Handler handler = startHandlerThread(dataThreadName, null);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204009076L)
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * 日志输出（空实现）
     */
    public static void logError(String errorTips) {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204009076L)
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 生成SDK统计JSON
     */
    public static @Nullable JSONObject buildStatsJson(List<Stat> statList, long start) {
        long l = System.currentTimeMillis();
        JSONObject resultJson = new JSONObject();
        JSONArray arrayJson = new JSONArray();
        try {
            // Server time and the generated id are read once per call, so every item in the batch
            // shares the same reference time and the same id.
            long serverTime = ServerClock.getServerTime();
            String sessionId = IdGenerator.generateUniqueId();
            // 构建Stats数组
            for (Stat stat : statList) {
                JSONObject statItemJson = new JSONObject();
                statItemJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), stat.eventName);
                statItemJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), stat.sessionId);

                JSONObject contentJson;
                // An empty or null content string, as createStat stores for a null payload,
                // becomes an empty object; any other text must parse as a JSON object or a
                // JSONException aborts the whole batch.
                if (TextUtils.isEmpty(stat.content))
                    contentJson = new JSONObject();
                else
                    contentJson = new JSONObject(stat.content);
                // Each item's content carries the batch id, the start argument and the stat's own
                // session id alongside its original fields.
                contentJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sessionId);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), start);
                contentJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), stat.sessionId);
                statItemJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentJson);

                // Offline time is how long the stat sat in the cache by the server clock: cached
                // at 1000 and built at 4000 gives 3000.
                long offlineTime = serverTime - stat.statCacheTime;
                statItemJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), offlineTime);

                arrayJson.put(statItemJson);
            }
            // Stats信息
            resultJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), arrayJson);
        } catch (JSONException e) {
            // After a failure the array has not been added, so the has check below fails and the
            // method returns null even if earlier items were built.
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The result holds the array key only when the loop finished; an empty list still finishes
        // it and yields an object with an empty array.
        if (resultJson.has(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009076L)
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return resultJson;
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1716204009076L)
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 生成Stat
     */
    public static @NonNull Stat createStat(String eventName, JSONObject itemJSONObject) {
        long l = System.currentTimeMillis();
        // 生成StatsSaveBean
        Stat statsSaveBean = new Stat();
        // Each stat gets its own fresh id, which buildStatsJson later copies into both the item
        // and its content.
        statsSaveBean.sessionId = IdGenerator.generateUniqueId();
        statsSaveBean.eventName = eventName;
        // A null payload is stored as an empty string, which buildStatsJson turns back into an
        // empty object.
        statsSaveBean.content = itemJSONObject == null ? "" : itemJSONObject.toString();
        // The cache time uses the same server clock that buildStatsJson subtracts from, so the
        // offline time is not skewed by the device clock.
        statsSaveBean.statCacheTime = ServerClock.getServerTime();
        // Both flags start false for a new stat; nothing in these helpers sets them.
        statsSaveBean.uploadEnable = false;
        statsSaveBean.uploadSuccess = false;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1716204009076L)
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return statsSaveBean;
    }
}
