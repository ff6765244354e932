/*
 * Sends page analytics events through the Sensors Data SDK. Each public method starts from the
 * property set built by buildBaseProperties, adds the entrance value and one fixed pair in its own
 * order, then hands the object to track2, which reports it under a single event name. Because
 * JSONObject.put replaces an existing key, the order only matters if two keys coincide, in which
 * case the later value wins.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面相关事件追踪
 */
public class PageEventTracker {

    /**
     * 构建基础事件属性
     */
    private static JSONObject buildBaseProperties(UserProfile.MemberInfo.MemberGoods goodsConfig) throws JSONException {
        // Later puts go into the object returned by EventTracker, so any key it already holds
        // under the same name is overwritten.
        JSONObject properties = EventTracker.buildEventProperties(goodsConfig);

        // 添加固定属性
        properties.put(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 只有在有实际商品配置时才添加商品特定属性
        if (goodsConfig != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProviderConstants.constantText42);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsConfig.commodityId);
        }

        return properties;
    }

    /**
     * 上报事件，入口标识写在固定属性之前
     *
     * @param goodsConfig 商品配置
     * @param entrance    入口标识
     */
    public static void trackPageEntry(UserProfile.MemberInfo.MemberGoods goodsConfig, String entrance) {
        // Any JSONException drops the whole event; nothing is reported and no error reaches the
        // caller.
        try {
            JSONObject properties = buildBaseProperties(goodsConfig);
            // A null entrance removes the key instead of storing null, as Android's JSONObject.put
            // does with a null value.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            properties.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            track2(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 上报事件，入口标识写在固定属性之后
     *
     * @param goodsConfig 商品配置
     * @param entrance    入口标识
     */
    public static void trackPageExit(UserProfile.MemberInfo.MemberGoods goodsConfig, String entrance) {
        try {
            JSONObject properties = buildBaseProperties(goodsConfig);
            properties.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            track2(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 上报事件，入口标识写在固定属性之后
     *
     * @param goodsConfig 商品配置
     * @param entrance    入口标识
     */
    public static void trackPageView(UserProfile.MemberInfo.MemberGoods goodsConfig, String entrance) {
        try {
            JSONObject properties = buildBaseProperties(goodsConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            track2(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 统一的数据上报方法
     *
     * @param properties 事件属性
     */
    private static void track2(final JSONObject properties) {
        // The event name is the same for all three public methods, so they differ only in their
        // properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // Only in debug mode is an indented JSON copy of the properties built with a prefix; the
        // report above is sent regardless.
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String  logString = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

}
