/*
 * Builds analytics events as JSON objects and reports them through the Sensors Data SDK. Each
 * track method calls buildEventJson with an event type, a decoded value and the caller's pageName,
 * adds its own fields, and passes the result to sendEvent. A static userId is copied into every
 * event when it is built. setUserId and resetUserId change that id, so they must run before
 * tracking for the new id to appear. A failed JSON put is printed and the event is still sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/***
 * 神策埋点
 */

public class SensorsTracker3 {

    /**
     * Starts as a decoded default and is read by buildEventJson for every event built afterwards.
     */
    private static String userId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 埋点类型:1
     */
    public static void trackWithDetail(String label, String action, String pageName) {

        // Type 1 carries both label and action; they are added after the common fields.
        JSONObject jsonObject = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        } catch (Exception e) {
            // A failed put only drops that field, and the event is still sent below.
            e.printStackTrace();
        }

        sendEvent(jsonObject);
    }

    /**
     * 重置用户ID
     */
    public static void resetUserId() {
        userId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 埋点类型:2
     */
    public static void trackWithValue(String actionName, String pageName) {

        // Type 2 carries a single action name on top of the common fields.
        JSONObject jsonObject = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendEvent(jsonObject);
    }

    /**
     * Every event is tracked under the same decoded event name, so events are told apart only by
     * their type field.
     */
    private static void sendEvent(JSONObject jsonObject) {

        //上报事件
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        //仅调试模式格式化上报数据
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String formatParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(String deviceId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String formatParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId;
        // Only events built after this assignment carry the new id.
        SensorsTracker3.userId = deviceId;
    }

    /**
     * 构建事件JSON
     *
     * @param eventType 事件类型
     */
    private static JSONObject buildEventJson(int eventType, String currentPageName, String buildType) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPageName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // A null or empty third argument falls back to a decoded default for the same key. For
            // example, trackWithValue("x", "") stores the default, while "Home" stores "Home".
            if (buildType != null && !buildType.isEmpty()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildType);
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if a put threw, so it may hold only the fields added before the failure.
        return jsonObject;
    }

}
