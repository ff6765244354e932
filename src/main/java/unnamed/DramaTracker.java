/*
 * Builds analytics properties for drama-related user actions and reports each one through
 * SensorsDataAPI. Every public track method calls buildEventJson with a numeric state code and a
 * decoded label. buildEventJson first gets drama and cached user-profile fields from
 * buildDramaJson, then adds the module fields. The caller adds its event-specific fields and hands
 * the object to sendEvent. TrackBaseData and Track51Data bundle the parameters of the state-50 and
 * state-51 popup events, and the only outside state read is what the DataCenter singleton returns.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剧大数据埋点
 */
public class DramaTracker {

    /**
     * Reports state code 53 with only the drama and module fields. Like every tracker here, a
     * JSONException while building or sending is caught, and the event is then dropped with
     * nothing reported.
     */
    public static void trackModuleExposure(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(53, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 51 with popName and popButton both put as given. With Android's
     * JSONObject, putting a null value removes the key, so a null popName or popButton simply
     * leaves that field out.
     */
    public static void trackPopupClick(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords,
                                        String popName, String popButton) {
        try {
            JSONObject props = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popButton);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 7 and adds the red-packet price and the floating red-packet type as
     * strings, in that order.
     */
    public static void trackRedpacketFloat(DramaInfo dramaItem, String moduleName, int moduleOrder,
                                           String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject props = buildEventJson(7, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), redpacketPrice);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), floatingRedpacketType);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Returns an empty object for a null drama, so buildEventJson still produces the module
     * fields. That early return also skips the level and lottery-state lookups further down.
     */
    private static JSONObject buildDramaJson(DramaInfo dramaItem) throws JSONException {
        JSONObject props = new JSONObject();
        if (dramaItem == null) {
            return props;
        }

        // The id is passed through String.valueOf so that it is always reported as a string.
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(dramaItem.getIdText()));
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getTitle());
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getImageUrl());

        // The subtitle is added only when gzdpDrama is set; without it the subtitle key is absent.
        if(dramaItem.gzdpDrama!=null) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getSubtitle());
        }

        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getLastViewNo());

        // Each of sourceType 1, 2 and 3 adds one decoded key/value pair. Any other sourceType adds
        // nothing, and since the field holds a single value at most one of these three branches
        // runs.
        if(dramaItem.sourceType == 1) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        if(dramaItem.sourceType == 2) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        if(dramaItem.sourceType == 3) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        // The profile comes from DataCenter and may be null. In that case every field inside the
        // next block is skipped, including the finished-episode counts and extraTag.
        DataCenter.Companion companion = DataCenter.Companion;
        UserProfile profile = companion.getInstance().getDramaIndexByCache();

        if(profile != null) {
            int ticketNumber = profile.currMovieTicket;
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), ticketNumber);
            // Balance and the statistical count and rate are each guarded by their own null check,
            // so a profile can report tickets without a balance.
            if(profile.balanceInfo != null) {
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), DecimalUtils.formatDouble((profile.balanceInfo).balance));
            }
            if(profile.userStatisticalData !=null) {
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), (profile.userStatisticalData).statCount);
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), (profile.userStatisticalData).statRate);
            }

            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), profile.userExp);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), profile.userLevel);

            // These two values are read from the drama, not the profile, but they sit inside the
            // profile check and are only reported when a cached profile exists.
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.countFinishedEpisodes());
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getMaxFinishedIndex());

            String extra= dramaItem.extraTag;
            // TextUtils.isEmpty is true for both null and "", so only a non-empty extraTag is
            // added.
            if(!TextUtils.isEmpty(extra)) {
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), extra);
            }
        }

        // The level is looked up whether or not a profile is cached, and only positive values are
        // reported. For example, level 0 or -1 leaves the key out, while level 2 adds 2.
        int level=companion.getInstance().getLevel(dramaItem);
        if (level>0) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), level);
        }

        // The cached lottery state follows the same rule, so only a value above 0 is reported.
        int statusInfo = companion.getInstance().getCachedLotteryState();
        if (statusInfo>0) {
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), statusInfo);
        }

        return props;
    }

    /**
     * Reports state code 57 with only the drama and module fields.
     */
    public static void trackModuleClose(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(57, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the same state code 51 as trackPopupClick, with the ecpm string added as a third popup
     * field.
     */
    public static void trackPopupEcpm(DramaInfo dramaItem, String moduleName, int moduleOrder,
                                       String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            JSONObject props = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popButton);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 4 and adds viewTime as a long, unchanged.
     */
    public static void trackViewDuration(DramaInfo dramaItem, String moduleName, int moduleOrder,
                                          String searchKeywords, long viewTime) {
        try {
            JSONObject props = buildEventJson(4, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), viewTime);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Module fields are put after the drama fields. Because put replaces an existing key, any key
     * shared with buildDramaJson ends up with the value given here. A null moduleName or
     * searchKeywords removes that key instead of storing null.
     */
    private static JSONObject buildEventJson(int activityStateValue, String activityState, String moduleName,
                                              int moduleOrder, String searchKeywords, DramaInfo dramaItem) throws JSONException {
        JSONObject props = buildDramaJson(dramaItem);
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityState);
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityStateValue);
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), moduleName);
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), moduleOrder);
        props.put(StringDecoder.decode(new byte[]{},new byte[]{}), searchKeywords);

        return props;
    }

    /**
     * Reports state code 9. Android's JSONObject.put rejects NaN or infinite doubles with a
     * JSONException, so an adEcpmNumber of NaN drops the whole event.
     */
    public static void trackAdEcpm(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject props = buildEventJson(9, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), adEcpmNumber);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 54 with only the drama and module fields.
     */
    public static void trackModuleFinish(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(54, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Passes null search keywords, so state code 1 events never carry the keywords key.
     */
    public static void trackModuleEnter(DramaInfo dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject props = buildEventJson(1, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 5 with the drama's sortIndex. Unlike the other trackers, this one
     * dereferences dramaItem directly, so it needs a non-null drama.
     */
    public static void trackDramaField(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(5, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.sortIndex);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 52 with the quitState string as the only extra field.
     */
    public static void trackQuitState(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            JSONObject props = buildEventJson(52, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), quitState);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 3 with only the drama and module fields.
     */
    public static void trackModuleShow(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(3, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 8 with only the drama and module fields.
     */
    public static void trackModuleRefresh(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(8, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Carries the state-51 popup parameters. The constructor copies all eight base fields one by
     * one, so the drama object is shared with the source rather than duplicated, and extraName
     * starts as null until the caller sets it.
     */
    public static class Track51Data extends TrackBaseData{
        public String extraName; //当前额外信息

        public Track51Data(TrackBaseData track50Data){
            this.dramaItem = track50Data.dramaItem;
            this.moduleName = track50Data.moduleName;
            this.moduleOrder = track50Data.moduleOrder;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.popButton = track50Data.popButton;
            this.enabled = track50Data.enabled;
            this.adType = track50Data.adType;
        }
    }

    /**
     * A mutable holder read directly by trackTrack50Data and copied into Track51Data; all fields
     * are public and have no defaults beyond Java's zero values.
     */
    public static class TrackBaseData{
        public DramaInfo dramaItem; //电视剧信息
        public String moduleName; //组件名称
        public int moduleOrder; //组件位置
        public String searchKeywords; //搜索关键词
        public String popName; //当前显示弹窗名称
        public String popButton; //当前点击按钮
        /**
         * Reported as a JSON boolean; it defaults to false when the caller leaves it unset.
         */
        public boolean enabled;
        /**
         * Reported as a plain int; it defaults to 0 when unset.
         */
        public int adType;
    }

    /**
     * Reports state code 51 from a Track51Data bundle. popName and extraName are always put, and a
     * null value removes the key.
     */
    public static void trackTrack51Data(Track51Data track51Data){
        try {
            String moduleName = track51Data.moduleName;
            int moduleOrder = track51Data.moduleOrder;
            String searchKeywords = track51Data.searchKeywords;
            DramaInfo dramaItem = track51Data.dramaItem;

            String popName = track51Data.popName;
            String popButton = track51Data.popButton;
            boolean enabled = track51Data.enabled;
            int adType = track51Data.adType;
            String extraName = track51Data.extraName;

            JSONObject props = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), extraName);
            // Only a non-empty popButton is reported, so a dismissal with no button pressed
            // carries no button key.
            if(!TextUtils.isEmpty(popButton)){
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popButton);
            }

            // enabled and adType are always present, even when the holder left them at false and
            // 0.
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), adType);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 6 and optionally adds ticket details. A null bean sends the event with
     * only the common fields.
     */
    public static void trackTicketBalance(DramaInfo dramaItem, String moduleName, int moduleOrder,
                                          String searchKeywords, MovieTicketBalanceBean movieTicketBalanceBean) {
        try {
            JSONObject payloadBalance = buildEventJson(6, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);

            if (movieTicketBalanceBean != null){
                // Each ticket value uses -1 to mean absent and is skipped independently. For
                // example, ticketNum 3, ticketRatio -1 and ticketTime 10 report the count and the
                // time but no ratio key.
                if(movieTicketBalanceBean.ticketNum != -1) {
                    payloadBalance.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.ticketNum);
                }
                if(movieTicketBalanceBean.ticketRatio != -1) {
                    payloadBalance.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.ticketRatio);
                }
                if(movieTicketBalanceBean.ticketTime != -1) {
                    payloadBalance.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.ticketTime);
                }
            }
            sendEvent(payloadBalance);

        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 50 from a TrackBaseData. It matches trackTrack51Data except for the code
     * and the lack of extraName.
     */
    public static void trackTrack50Data(TrackBaseData track50Data){
        try {
            String moduleName = track50Data.moduleName;
            int moduleOrder = track50Data.moduleOrder;
            String searchKeywords = track50Data.searchKeywords;
            DramaInfo dramaItem = track50Data.dramaItem;

            String popName = track50Data.popName;
            String popButton = track50Data.popButton;
            boolean enabled = track50Data.enabled;
            int adType = track50Data.adType;

            JSONObject props = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            // An empty or null popButton is left out rather than sent as an empty string.
            if(!TextUtils.isEmpty(popButton)){
                props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popButton);
            }

            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), adType);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 56 with only the drama and module fields.
     */
    public static void trackModuleDismiss(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(56, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 2. Like trackModuleEnter, it passes null keywords, so that key is absent.
     */
    public static void trackModuleEnterSimple(DramaInfo dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject props = buildEventJson(2, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Shares state code 50 with trackTrack50Data and trackPopupOnly, but adds popName and ecpm
     * instead of a button, enabled flag or ad type.
     */
    public static void trackPopupEcpmNamed(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        try {
            JSONObject props = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    //上报SensorsData
    private static void sendEvent(final JSONObject props) {
        // Every tracker reports under one event name, and the state code and label from
        // buildEventJson tell the actions apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}), props);
        // The JSON is pretty-printed only when DebugConfig is enabled, so the formatting cost is
        // skipped otherwise.
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            String debugLog = StringDecoder.decode(new byte[]{},new byte[]{}) + JsonUtils.formatJson(props.toString());
        }
    }

    /**
     * Reports state code 58 with only the drama and module fields.
     */
    public static void trackModuleLoad(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildEventJson(58, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);

            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 59 with only the drama and module fields.
     */
    public static void trackModuleAction(DramaInfo dramaItem, String moduleName, int moduleOrder,
                                          String searchKeywords) {
        try {
            JSONObject props = buildEventJson(59, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);

            sendEvent(props);
        } catch (JSONException e) {
        }
    }

    /**
     * Reports state code 50 with just popName added; a null popName leaves the event with only the
     * common fields.
     */
    public static void trackPopupOnly(DramaInfo dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        try{
            JSONObject props = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}),
                    moduleName, moduleOrder, searchKeywords, dramaItem);
            props.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            sendEvent(props);
        }catch (JSONException e) {
        }
    }
}
