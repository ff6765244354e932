/*
 * Builds the property objects for page, popup and goods analytics events and reports them through
 * the Sensors Data SDK. Each public track method first calls buildEventProperties, passing goods
 * info or null, then adds a numeric event number and a second fixed key/value pair. Depending on
 * the event, it also adds popup fields, the page entry or supplier detail, and hands the object to
 * sendTrack, which reports it under one event name. buildEventProperties adds the daily-count
 * field on every call, and adds goods fields only when a goods object is given. A JSONException
 * from any put ends the method before sendTrack runs.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计类，事件属性通过神策 SDK 上报
 */
public class EventTracker {
    
    /**
     * Decoded once when the class loads and reused as the key by putActivityPageEntry for every
     * event.
     */
    private static final String ACTIVITY_PAGE_ENTRY_KEY = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * 页面事件，事件编号 1
     *
     * @param activityPageEntry 页面入口
     */
    public static void trackPageEvent1(String activityPageEntry) {
        // A JSONException from any put below lands in the catch, so the event is dropped without
        // being sent.
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(null);

            // The event number is what tells this event apart from the others built here (1, 51,
            // 55, 53, 54, 2, 3, 4), since sendTrack uses a single event name for all of them.
            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 1);
            // Every event also carries a second fixed property whose key and value are both
            // decoded at call time.
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 页面事件，事件编号 51
     *
     * @param activityPageEntry 页面入口
     */
    public static void trackPageEvent51(String activityPageEntry) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(null);

            // Same steps as event 1; only the event number differs.
            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 页面事件，事件编号 55
     *
     * @param activityPageEntry 页面入口
     */
    public static void trackPageEvent55(String activityPageEntry) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(null);

            // Same steps as event 1; only the event number differs.
            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗事件，事件编号 53
     *
     * @param activityPageEntry 页面入口
     * @param popName           弹窗名称
     */
    public static void trackPopupEvent53(String activityPageEntry, String popName) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(null);

            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 53);
            // After this fixed pair, popName is written without an empty check, so an empty string
            // is sent as is; with org.json, a null value removes the key instead of storing it.
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 弹窗名称
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}), popName);
            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗按钮事件，事件编号 54
     *
     * @param activityPageEntry 页面入口
     * @param popName           弹窗名称
     * @param popButton         按钮
     */
    public static void trackPopupButtonClick(String activityPageEntry, String popName, String popButton) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(null);

            // Event 54 is built like event 53 but adds the pressed button as well as the popup
            // name.
            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 弹窗名称和按钮
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}), popName);
            // Like popName, popButton has no empty check; a null value leaves the key absent.
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}), popButton);
            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);
            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 商品事件，事件编号 2
     *
     * @param activityPageEntry 页面入口
     * @param goodConfig        商品信息
     */
    public static void trackGoodEvent2(String activityPageEntry, UserProfile.MemberInfo.MemberGoods goodConfig) {
        // Passing goodConfig makes the base object include the price, period, ticket and merchant
        // fields; a null goodConfig yields the same base object as a page event.
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(goodConfig);

            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * Of the methods here, only trackGoodEvent4 calls this helper. TextUtils.isEmpty is true for
     * both null and "", so a missing detail leaves the key out rather than sending an empty value.
     */
    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties == null || TextUtils.isEmpty(supplierReturnDetail)) {
            return;
        }
        properties.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                supplierReturnDetail);
    }

    /**
     * 商品事件，事件编号 3
     *
     * @param activityPageEntry 页面入口
     * @param goodConfig        商品信息
     */
    public static void trackGoodEvent3(String activityPageEntry, UserProfile.MemberInfo.MemberGoods goodConfig) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(goodConfig);

            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);

            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }


    /**
     * 商品事件，事件编号 4
     *
     * @param activityPageEntry    页面入口
     * @param goodConfig           商品信息
     * @param supplierReturnDetail 供应商返回详情，为空时不上报
     */
    public static void trackGoodEvent4(String activityPageEntry,
                                       UserProfile.MemberInfo.MemberGoods goodConfig,
                                       String supplierReturnDetail) {
        try {
            // 构建基础属性
            JSONObject properties = buildEventProperties(goodConfig);

            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}),
                    StringCipher.decode(new byte[]{},
                    new byte[]{}));

            // 页面入口
            putActivityPageEntry(properties, activityPageEntry);
            // Runs after the page entry is written and follows the same skip-if-empty rule.
            putSupplierReturnDetail(properties, supplierReturnDetail);
            // 发送事件
            sendTrack(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * 写入页面入口字段，入口为空时不写入
     *
     * @param properties        json
     * @param activityPageEntry 页面入口
     */
    private static void putActivityPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        // Treats null and "" alike, so an absent entry is omitted instead of being reported as an
        // empty string.
        if (properties == null || TextUtils.isEmpty(activityPageEntry)) {
            return;
        }
        properties.put(ACTIVITY_PAGE_ENTRY_KEY, activityPageEntry);
    }

    /**
     * 构建事件属性
     *
     * @param goodConfig 商品信息（可为null）
     */
    public static JSONObject buildEventProperties(UserProfile.MemberInfo.MemberGoods goodConfig) throws JSONException {
        // A new object is built on every call, so events never share or inherit each other's
        // properties.
        JSONObject properties = new JSONObject();

        if (goodConfig != null) {
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    // The price string is parsed as a BigDecimal so the exact decimal text is
                    // kept. A non-numeric string such as "abc" throws NumberFormatException, which
                    // is logged here. Only this key is then skipped, and the remaining fields are
                    // still built.
                    BigDecimal firstPrice = new BigDecimal(goodConfig.firstPrice);
                    properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), firstPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 周期类型为 2 时按 24 换算，保留两位小数
            double firstPeriod = 0.0;
            // For period type 2 the value is divided by 24 and rounded HALF_UP to two places. For
            // example, 36 gives 1.50 (sent as 1.5), 25 gives 1.04 (from 1.0416…) and 1 gives 0.04.
            // Any other type copies the value unchanged.
            if (goodConfig.firstPeriodType == 2) {
                try {
                    BigDecimal firstTime = new BigDecimal(goodConfig.firstPeriod);
                    firstPeriod = firstTime.divide(
                            new BigDecimal(24), 2, RoundingMode.HALF_UP
                    ).doubleValue();
                } catch (Exception e) {
                    // If the conversion throws, firstPeriod keeps its initial 0.0, and that 0.0 is
                    // still written below.
                    e.printStackTrace();
                }
            } else {
                firstPeriod = goodConfig.firstPeriod;
            }
            // Unlike the string fields, this key is written whenever goodConfig is non-null, even
            // when the conversion failed.
            properties.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                    firstPeriod);

            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    // Same parse-or-skip handling as the first price; a bad string omits only this
                    // key.
                    BigDecimal unitPrice = new BigDecimal(goodConfig.unitPrice);
                    properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), unitPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    // Same parse-or-skip handling; the value is parsed as a decimal number, not as
                    // a date or duration.
                    BigDecimal timeliness = new BigDecimal(goodConfig.timeliness);
                    properties.put(StringCipher.decode(new byte[]{},
                            new byte[]{}), timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The ticket info is read from the shared DataCenter instance each time properties are
            // built, so the reported pay count reflects its current state.
            UserProfile.MemberInfo.MemberOrder ticketInfo = DataCenter.COMPANION.getInstance().getTicketInfo();

            // The pay count is added only when ticket info exists; otherwise the key is absent.
            if (ticketInfo != null) {
                properties.put(StringCipher.decode(new byte[]{}, new byte[]{}),
                        ticketInfo.payTimes);
            }

            // The commodity name is put with no empty check; with org.json, a null name means the
            // key is not stored.
            properties.put(StringCipher.decode(new byte[]{},
                    new byte[]{}), goodConfig.commodityName);

            // The merchant id is added only when it is non-empty.
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                properties.put(StringCipher.decode(new byte[]{},
                        new byte[]{}), goodConfig.mchid);
            }

            // The merchant subject name is added only when it is non-empty.
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                properties.put(StringCipher.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }
        // 所有事件都带上该字段
        properties.put(StringCipher.decode(new byte[]{},
                new byte[]{}), UserStatStore.DramaSourceHolder.getDailyCount());
        // Callers add the event number, the fixed pair and the event-specific fields to this
        // object after it is returned.
        return properties;
    }

    /**
     * 发送事件到神策数据
     *
     * @param properties 事件属性
     */
    private static void sendTrack(final JSONObject properties) {
        // All events go to the SDK under one decoded event name, and the event-number property
        // separates them. The SDK receives the same JSONObject instance that the caller filled.
        SensorsDataAPI.sharedInstance()
                .track(StringCipher.decode(new byte[]{},
                new byte[]{}), properties);

        // 调试模式下格式化事件内容
        if (DebugConfig.isDebug()) {
            StringCipher.decode(new byte[]{}, new byte[]{});
            String logMsg = StringCipher.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
