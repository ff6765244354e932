package unnamed

/** The main screen (DramaMainFragment) as its presenter sees it. */
interface DramaMainView : AwardView
