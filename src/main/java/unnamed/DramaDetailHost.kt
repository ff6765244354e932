package unnamed

/** A heat-type page of the home list as its presenter fills it. */
interface DramaDetailHost {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
    fun fillDramaByRecommend(dramaItem: List<DramaInfo>, currentPageAdd: Boolean)
}
