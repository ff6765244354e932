/*
 * Shows an ad through the given controller each time an activity resumes and the controller's
 * canShow check passes. Every other lifecycle callback here is empty.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity

class ResumeAdCallbacks(private val adController: AdController) : Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (adController.canShow(activity)) {
            adController.show(activity)
        }else{
            // When canShow refuses, BaseTitleBarActivity screens whose class name contains a fixed
            // string, compared ignoring case, still get the ad.
            if (activity is BaseTitleBarActivity<*>) {
                if (activity.javaClass.name.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        true
                    )){
                    adController.show(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
