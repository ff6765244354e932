/*
 * The presenter calls each method as its home request returns. The icon URL and the mode may be
 * null, and the list top comes from DramaDataTopProvider.
 */
package unnamed

/** The home page as its presenter fills it. */
interface DramaHomeCallback : DramaDataTopProvider {
    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)
    fun balanceInfoCallback(balanceInfo: UserProfile.BalanceInfo)
    fun dramaListHistoryCallback(dramaList: List<DramaInfo>)
    fun userLevelCallback(userLevel: Int)
    fun userBindInfoCallback(userIconUrl: String?)
    fun userModeCallback(userMode: String?)
}
