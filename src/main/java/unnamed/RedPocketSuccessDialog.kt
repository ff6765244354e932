/*
 * Shows a non-cancelable reward dialog with a balance gain and, when showExp is set, an experience
 * gain, then hands the on-screen positions of the red pocket and exp icon to a callback. initViews
 * binds views and wires the go and close buttons, and onStart fills the texts from config and the
 * public fields. onShow then measures the icons and passes their window rectangles to the balance
 * view's playAnimation. Go selects endCallback and close selects startCallback. The dismiss that
 * follows re-measures both icons in onDismiss and passes the fresh rectangles to the chosen
 * callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RedPocketSuccessDialog(activity: Activity) : AnimationDialog3(activity) {
    private var animContainer: ViewGroup? = null
    private var balanceNumText: TextView? = null
    private var expIconRect: IntArray? = null
    private var contentContainer: ViewGroup? = null
    private var balanceDescText: TextView? = null
    private var titleImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var balanceUnitText: TextView? = null
    private var redPocketRect: IntArray? = null
    private var expIcon: ImageView? = null
    /**
     * Set descText, goButtonText and showExp before the dialog starts, because onStart reads them;
     * an empty text falls back to the decoded default.
     */
    var descText = ""
    var goButtonText = ""
    var showExp = false
    /**
     * Chosen by the button that closed the dialog and invoked in onDismiss; it stays null if the
     * dialog is dismissed any other way, so no callback runs.
     */
    private var resultCallback: IntArrayCallback<IntArray?, IntArray?, Unit>? = null

    @SensorsDataInstrumented
    private fun onGoClicked(v: View) {
        // The callback must be stored before dismiss, because dismissing runs onDismiss, which
        // invokes whatever callback is stored at that moment.
        resultCallback = endCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun closeWithResult() {
        resultCallback = startCallback
        dismiss()
    }

    @SensorsDataInstrumented
    private fun onCloseClicked(v: View) {
        closeWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private var balanceView: DramaBalanceView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var goButton: TextView? = null

    // Returns [x, y, width, height] of the view in window coordinates, or null if it is not laid out yet
    private fun getViewRectInWindow(view: View): IntArray? {
        val location = IntArray(2)
        // For a 100x80 view whose top-left is at (40, 200), the result is [40, 200, 100, 80]; a
        // zero width or height yields null without querying the location.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.width, view.height)
        } else {
            null
        }
    }

    override fun onShow() {
        super.onShow()
        // The exp icon is measured only when shown; otherwise expIconRect keeps its earlier value,
        // null until first set, and that is what playAnimation receives.
        if (showExp) {
            val iv = expIcon
            if (iv != null) {
                expIconRect = getViewRectInWindow(iv)
            }
        }
        val pocket = redPocketImage
        if (pocket != null) {
            redPocketRect = getViewRectInWindow(pocket)
        }
        val balancInfo = config
        val container = animContainer
        // The animation runs only when both config and the fl_ani container exist; the rectangles
        // passed may be null if the icons had no size yet.
        if (balancInfo != null && container != null) {
            val bv = balanceView
            if (bv != null) {
                bv.playAnimation(container, expIconRect, redPocketRect, balancInfo)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }

    override fun initViews() {
        super.initViews()
        // With cancelling and outside touches disabled, the go and close buttons are the only
        // shown ways to close the dialog and pick a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        contentContainer = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        expIcon = findViewById(R.id.iv_exp)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)
        // The go and description texts set here are always replaced in onStart, and the unit text
        // is replaced when config is present.
        if (goButton != null) {
            goButton!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (balanceUnitText != null) {
            balanceUnitText!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (balanceDescText != null) {
            balanceDescText!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (goButton != null) {
            goButton!!.setOnClickListener { v: View -> onGoClicked(v) }
        }
        val closeView = findViewById<View>(R.id.iv_close)
        closeView?.setOnClickListener(View.OnClickListener { v: View -> onCloseClicked(v) })
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)
        if (balanceView != null) {
            balanceView!!.setAnimEnabled(false)
        }
        animContainer = findViewById<ViewGroup>(R.id.fl_ani)
    }

    override fun onDismiss() {
        // Rectangles are taken again at dismiss time so the callback gets current positions; a
        // view without size yields null here, replacing the earlier rectangle.
        if (redPocketImage != null) {
            redPocketRect = getViewRectInWindow(redPocketImage!!)
        }
        if (showExp && expIcon != null) {
            expIconRect = getViewRectInWindow(expIcon!!)
        }
        if (resultCallback != null) {
            resultCallback!!.invoke(redPocketRect, expIconRect)
        }
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without config, the balance and exp views keep their layout state, and only the
        // description and button texts are filled.
        val balance = config
        if (balance != null) {
            if (balanceNumText != null) {
                // For addBalance 30 this shows +30; expAdd below is formatted the same way.
                balanceNumText!!.text = "+" + balance.addBalance
            }
            if (balanceUnitText != null) {
                balanceUnitText!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (showExp) {
                if (expIcon != null) {
                    expIcon!!.visibility = View.VISIBLE
                }
                if (expNumText != null) {
                    expNumText!!.visibility = View.VISIBLE
                }
                if (expUnitText != null) {
                    expUnitText!!.visibility = View.VISIBLE
                }
                if (expNumText != null) {
                    expNumText!!.text = "+" + balance.expAdd
                }
                if (expUnitText != null) {
                    expUnitText!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                if (expIcon != null) {
                    expIcon!!.visibility = View.GONE
                }
                if (expNumText != null) {
                    expNumText!!.visibility = View.GONE
                }
                if (expUnitText != null) {
                    expUnitText!!.visibility = View.GONE
                }
            }
        }
        // A non-empty descText overrides the decoded default description, and goButtonText below
        // works the same way for the button.
        if (descText.length > 0) {
            if (balanceDescText != null) {
                balanceDescText!!.text = descText
            }
        } else {
            if (balanceDescText != null) {
                balanceDescText!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        if (goButtonText.length > 0) {
            if (goButton != null) {
                goButton!!.text = goButtonText
            }
        } else {
            if (goButton != null) {
                goButton!!.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
