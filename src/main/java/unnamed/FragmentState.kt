package unnamed

import androidx.fragment.app.Fragment

/** One main tab (also named [MainTab]): `loaded` is its selected flag; a tab from the tab config also has a group code and jump url. */
class FragmentState(var fragment: Fragment?) {
    var loaded: Boolean = false
    var title: String? = null
    var offset: Int = 0
    var index: Int = 0
    var pageSize: Int = 0
    var height: Int = 0
    var groupCode: String? = null
    var jumpUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FragmentState

        if (loaded != other.loaded) return false
        if (title != other.title) return false
        if (offset != other.offset) return false
        if (index != other.index) return false
        if (pageSize != other.pageSize) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loaded.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + offset
        result = 31 * result + index
        result = 31 * result + pageSize
        result = 31 * result + height
        return result
    }
}
