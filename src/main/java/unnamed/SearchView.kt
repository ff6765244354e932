package unnamed

/** The search page as its presenter fills it. */
interface SearchView {
    fun allSeeDramaListCallback(list: List<DramaInfo>)
    fun guestYouLikeDramaListCallback(list: List<DramaInfo>)
    fun searchDramaResultCallback(list: List<DramaInfo>)
    fun searchDramaTipCallback(list: List<DramaInfo>)
    fun searchRecordListCallback(list: MutableList<String>)
}
