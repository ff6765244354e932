/*
 * Supplies decoded label strings and picks which title to show for the home, profile, guest and
 * banner slots. Each chooser reads the cached drama index from DataCenter and the brand match from
 * UserGroupTestManager on every call, so the result follows current state instead of being fixed
 * when the object starts. The checks run in a fixed order: an interaction ad type of 1 wins first,
 * then a brand match, then a fallback label.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object DramaLabels {
    @JvmField val labelHome = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val labelFeed = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val labelProfile = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val labelSearch = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val labelGuest = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelVipGuest = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelDefault = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelLoggedOut = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelGroupTest = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField val labelAlbum = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val labelRecent = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val labelMember = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelMemberTest = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelMemberGroup = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val labelFallback = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelBanner = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val labelBannerTest = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val labels = arrayListOf(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )

    /**
     * The first matching branch wins. A missing index or ad config makes the comparison null,
     * which is not 1, so it falls through to the brand check. The guest branch needs a new-user
     * red pocket count of exactly 7 and a stored long under the labelGuest key below 1. A missing
     * pref reads as 0, so a count of 7 with nothing stored returns labelGuest, while a stored 1
     * gives labelDefault.
     */
    fun getHomeTitle(): String {
        val index = DataCenter.getInstance().getDramaIndexByCache()
        return when {
            index?.fastAdConfig?.interactionAdType == 1 -> labelLoggedOut
            UserGroupTestManager.getInstance().matchesBrand() -> labelGroupTest
            DataCenter.getInstance().getNewUserRedPocketCount() == 7 &&
                SharedPrefsHelper.getInstance(AppHelper.getApplication()).getLong(labelGuest, 0L) < 1L -> labelGuest
            else -> labelDefault
        }
    }

    val profileTitle: String
        get() {
            val index = DataCenter.getInstance().getDramaIndexByCache()
            return when {
                index?.fastAdConfig?.interactionAdType == 1 -> labelMemberTest
                UserGroupTestManager.getInstance().matchesBrand() -> labelMemberGroup
                else -> labelMember
            }
        }

    /**
     * Only the brand match decides this title, and the ad config is not consulted.
     */
    val guestTitle: String
        get() {
            return if (UserGroupTestManager.getInstance().matchesBrand()) {
                labelVipGuest
            } else {
                labelGuest
            }
        }

    val bannerTitle: String
        get() {
            return when {
                DataCenter.getInstance().getDramaIndexByCache()?.fastAdConfig?.interactionAdType == 1 -> labelBanner
                UserGroupTestManager.getInstance().matchesBrand() -> labelBannerTest
                else -> labelFallback
            }
        }
}
