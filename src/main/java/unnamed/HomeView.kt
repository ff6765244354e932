package unnamed

/** The Kuaishou home page as its presenter fills it. */
interface HomeView : DramaDataTopProvider {
    fun balanceInfoCallback(result: UserProfile.BalanceInfo)
}
