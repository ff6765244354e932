package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/** What a web page asks of its host; each is optional. */
open class QuanWebListener {
    /** The page does (true) or does not want the back key. */
    open fun enableOnBackPressed(enable: Boolean) {}

    /** The page names the areas where touches reach it. */
    open fun onDisableTouchAreas(list: List<DisableTouchAreaBean>) {}
}
