package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/** A web page host that lets touches through only in the areas the page names. */
interface DisableTouchAreaReceiver {
    fun setDisableTouchAreas(areas: List<DisableTouchAreaBean>)
}
