/*
 * Returns a Glide request manager. For an Activity it uses that activity's Application, so the
 * manager follows the application's lifecycle and not the activity's.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideManagerProvider {

    fun getRequestManager(cxt: Context): RequestManager {
        if (cxt is Activity) {
            return Glide.with(cxt.application)
        }

        return Glide.with(cxt)
    }
}
