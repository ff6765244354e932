/*
 * Shows a non-cancelable popup with the added balance and two buttons, each reporting the
 * red-packet image's window bounds to its caller. Callers set addBalance, the callbacks and
 * optionally xy before the dialog starts. onStart then pops the root in from scale 0 and starts an
 * endless pulse on the go button, and onStop cancels both. The close button shrinks the root
 * before dismissing, while the go button dismisses at once; each captures the bounds first so the
 * callback gets them after the views are gone.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import kotlin.math.abs
import unnamed.StringDecoder
import unnamed.ViewUtils

class RadarRedPacketsBigViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Called after the dialog is dismissed, with the bounds captured from ivRedPocket, or null if
     * that view was never found.
     */
    var goRunnable: ((position: IntArray?) -> Unit)? = null

    var closeRunnable: ((position: IntArray?) -> Unit)? = null

    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }
    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc: TextView? by lazy { findViewById(R.id.tv_balance_bottom_desc) }


    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null

    /**
     * Written only by the click handlers, so a value from an earlier click remains if ivRedPocket
     * is missing.
     */
    private var ivRedPocketPosition: IntArray? = null

    /**
     * Read as four ints in onStart to place the root's scale pivot, so it needs at least four
     * elements.
     */
    private var xy: IntArray? = null
    var addBalance: String? = null

    override fun init() {
        super.init()

        // Back presses and outside taps do not close the dialog, so only the close and go buttons
        // end it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {
                // Bounds are read before the shrink starts, while the view still has its full
                // size.
                ivRedPocketPosition = ViewUtils.getWindowBounds(it)
            }

            clRoot?.apply {
                animate().setDuration(300L)
                    .scaleX(0F)
                    .scaleY(0F)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            dismissNoAnimation()
                            // The view reuses one ViewPropertyAnimator, so clearing the listener
                            // stops this handler from firing again on a later animate() call.
                            animate().setListener(null)
                            closeRunnable?.invoke(ivRedPocketPosition)
                        }
                    }).start()
            }
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewUtils.getWindowBounds(it)
            }

            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    override fun getLayoutResource(): Int =
        R.layout.gz_drama_radar_red_packets_big_success_dialog

    override fun onStart() {
        super.onStart()

        // Set before show; onStart copies it, so a null value leaves the layout's text as it is.
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.apply {
            scaleX = 0F
            scaleY = 0F

            xy?.let {
                //pivotX 和 pivotY 默认是 view 的中心点
                pivotX = it[0] + abs(it[2].toFloat()) / 2
                pivotY = it[1] + abs(it[3].toFloat()) / 2
            }

            // Cancelling first keeps a repeated onStart from running two scale animators on the
            // same view.
            clRootAni?.cancel()

            clRootAni = AnimatorSet()
            clRootAni?.playTogether(
                ValueAnimator.ofFloat(0F, 1.2F, 1F).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        scaleX = value
                        scaleY = value
                    }
                }
            )
            clRootAni?.start()
        }


        // The pulse below repeats forever, so an old set must be cancelled or it keeps running
        // beside the new one.
        ivGoAni?.cancel()

        ivGoAni = AnimatorSet()
        ivGoAni?.playTogether(
            ValueAnimator.ofFloat(0F, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener {
                    val value = it.animatedValue as Float
                    ivGo?.scaleX = value
                    ivGo?.scaleY = value
                }
            },
            ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                duration = 880
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val value = it.animatedValue as Float
                    ivGo?.scaleX = value
                    ivGo?.scaleY = value
                }
            }
        )
        ivGoAni?.start()
    }

    override fun onStop() {
        super.onStop()

        // Stops the endless pulse while the dialog is not visible.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    fun xy(it: IntArray) {
        xy = it
    }

    /**
     * Supplies no AnimationSet; the visible entry and exit come from onStart's animators and the
     * close handler's shrink.
     */
    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun getInAnimation(): AnimationSet? {
        return null
    }
}
