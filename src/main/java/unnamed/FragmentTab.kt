package unnamed

import androidx.fragment.app.Fragment

/** A page of a tabbed pager: its fragment and its tab title. */
interface FragmentTab {
    fun getFragment(): Fragment
    fun title(): String
}
