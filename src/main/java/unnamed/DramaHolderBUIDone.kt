package unnamed

import android.view.View

/** A home list item is laid out: the new-user guide may point at [targetView] (corner [radius] px). */
class DramaHolderBUIDone(@JvmField val targetView: View?, @JvmField val radius: Int)
