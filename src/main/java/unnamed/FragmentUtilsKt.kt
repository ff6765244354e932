/*
 * Reports whether the given fragment is unusable: true when it is null, has no activity, its
 * activity is destroyed, or it is detached or not added.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.isFragmentUnavailable(fragment: Fragment?): Boolean {
    if (fragment == null) {
        return true
    }
    return fragment.activity?.let {
        if (it.isDestroyed) {
            return true
        }
        if (fragment.isDetached) {
            return true
            } else if (!fragment.isAdded) {
            return true
            }
        return false
    }?: true
}
