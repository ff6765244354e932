/*
 * Tracks the membership purchase page through the Sensors SDK under two event names: page events
 * and dialog events. Every public function goes through track, which sets page_entry and action,
 * adds the goods' fields when goods are given, and then lets an optional lambda put extra keys
 * before the event is sent.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Events of the membership purchase page: each one is tracked with the page entry (where the page was
 * opened from) and, where there is one, the goods it concerns.
 */
object InnerBuyStatistics {

    /**
     * Page events share this name and differ only by action: show, close, protocol_agree,
     * goods_selected, confirm_click or pay_result.
     */
    private const val EVENT_PAGE = "inner_buy_page"
    /**
     * Dialog events use action show or click, with the dialog's name as a property.
     */
    private const val EVENT_DIALOG = "inner_buy_dialog"

    fun trackPageShow(entry: String?) = track(EVENT_PAGE, entry, "show")

    fun trackClose(entry: String?) = track(EVENT_PAGE, entry, "close")

    fun trackProtocolAgree(entry: String?) = track(EVENT_PAGE, entry, "protocol_agree")

    fun trackGoodsSelected(entry: String?, goods: UserProfile.MemberInfo.MemberGoods?) =
        track(EVENT_PAGE, entry, "goods_selected", goods)

    fun trackConfirmClick(entry: String?, goods: UserProfile.MemberInfo.MemberGoods?) =
        track(EVENT_PAGE, entry, "confirm_click", goods)

    /**
     * A null result is sent as an empty string, so pay_result events always carry the result key.
     */
    fun trackPayResult(entry: String?, goods: UserProfile.MemberInfo.MemberGoods?, result: String?) =
        track(EVENT_PAGE, entry, "pay_result", goods) { put("result", result ?: "") }

    fun trackDialogShow(entry: String?, dialog: String?) =
        track(EVENT_DIALOG, entry, "show") { put("dialog", dialog ?: "") }

    /**
     * Both the dialog and the button name fall back to an empty string when null.
     */
    fun trackDialogClick(entry: String?, dialog: String?, button: String?) =
        track(EVENT_DIALOG, entry, "click") {
            put("dialog", dialog ?: "")
            put("button", button ?: "")
        }

    private fun track(
        event: String,
        entry: String?,
        action: String,
        goods: UserProfile.MemberInfo.MemberGoods? = null,
        extra: (JSONObject.() -> Unit)? = null
    ) {
        val properties = JSONObject()
        // A null entry becomes an empty string, so every event carries page_entry.
        properties.put("page_entry", entry ?: "")
        properties.put("action", action)
        if (goods != null) {
            properties.put("commodity_id", goods.commodityId ?: "")
            // member_type is put as it stands, with no fallback, unlike commodity_id.
            properties.put("member_type", goods.memberType)
        }
        // The lambda runs on the built properties last, so a key it puts replaces an earlier one
        // with the same name.
        extra?.invoke(properties)
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
