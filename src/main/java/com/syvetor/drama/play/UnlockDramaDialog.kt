/*
 * Shows a dialog that offers to unlock a drama episode. A style number picks the layout and label
 * texts, and the dialog runs one caller-supplied Runnable after it closes. Each exit path (open,
 * close, back, time-out) stores its Runnable in one pending slot, and callDismiss stops the
 * countdown and then runs whatever that slot holds. show(dramaItem, episode, style) stores the
 * data, shows the dialog and may start an auto-open countdown timed by a config value.
 * pauseOpenTimber and resumeOpenTimber only gate the countdown's ticks.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaInfo
import unnamed.StringDecoder

class UnlockDramaDialog(activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Length of the auto-open countdown in seconds, taken from the fast-ad config. A value of 0 or
     * less means no countdown is shown.
     */
    private var countDownTotalSecond = 0.0
    var activity: Activity = activity
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var backPressedRunnable: Runnable? = null
    /**
     * The one action that callDismiss runs. The last exit path to write it wins, and null means
     * nothing runs.
     */
    private var runnable: Runnable? = null
    /**
     * Read only in init, so it must be set before init runs to make the dialog cancelable.
     */
    var enableBackPressedCancel: Boolean = false
    private var episode: DramaInfo.Episode? = null
    private var dramaItem: DramaInfo? = null
    /**
     * When null, the money line is left untouched. An empty string gets fixed text, and any other
     * value is wrapped between two fixed strings and parsed as HTML.
     */
    var addBalance: String? = null
    var gotoMemberRunnable: Runnable? = null
    private var style_2 = 1

    private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSubTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_sub_title) }
    private val tvUnlockitle: TextView? by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    private val timberTv: TextView? by lazy { findViewById<TextView>(R.id.timber_tv) }

    private val canGetMoneyTv: TextView? by lazy { findViewById<TextView>(R.id.tv_can_get_money) }

    private val tvUnlockTitle1: TextView? by lazy { findViewById<TextView>(R.id.tv_unlock_title1) }
    private val tvUnlockTitle2: TextView? by lazy { findViewById<TextView>(R.id.tv_unlock_title2) }


    private val ivOpen: ImageView? by lazy { findViewById<ImageView>(R.id.iv_open) }

    var openTimeOutRunnable: Runnable? = null

    /**
     * Stores the data and style before calling show(), so the layout and text choices read the new
     * style. The countdown check runs only after the dialog is shown.
     */
    fun show(
        dramaItem: DramaInfo?,
        episode: DramaInfo.Episode?,
        style_2: Int
    ) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style_2 = style_2
        show()
        checkStartOpenTimber()
    }

    override fun getLayoutResource(): Int {
        // Styles 2, 3, 4 and 7 have their own layouts. Every other value, including the default 1
        // and 8, falls through to the base layout.
        if (style_2 == 2) {
            return R.layout.gz_drama_un_lock_drama_dialog2
        }

        if (style_2 == 3) {
            return R.layout.gz_drama_un_lock_drama_dialog3
        }

        if (style_2 == 4) {
            return R.layout.gz_drama_un_lock_drama_dialog4
        }

        if (style_2 == 7) {
            return R.layout.gz_drama_un_lock_drama_dialog7
        }
        return R.layout.gz_drama_un_lock_drama_dialog
    }

    override fun init() {
        super.init()
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)

        // Text branches do not match the layout branches. Style 7 takes the else branch here, and
        // style 8 keeps the base layout but swaps the open button image.
        if (style_2 == 2) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style_2 == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        } else if (style_2 == 4) {
            tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        } else if (style_2 == 8) {

            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        } else {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        }


        // Open and close only record their action and dismiss. The action itself runs later, in
        // callDismiss.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        // Does not dismiss. It runs the member action right away and clears the pending action, so
        // a later dismiss runs nothing unless another path sets it again.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()

        }
        // Fills the unlock title with the config result's string form whenever the callback
        // delivers it.
        DataCenter.getInstance().getUnlockEpisodeConfigInfo {
            tvUnlockitle?.text = it.toString()
        }
    }

    /**
     * Records the back action before the base handling. It runs only if that handling ends in a
     * dismiss, which depends on whether the dialog is cancelable.
     */
    override fun onBackPressed() {
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()



        // Titles longer than 8 characters keep their first 7 plus a fixed suffix. A 10-character
        // title shows 7 characters plus the suffix, and an 8-character title stays whole.
        val name = if ((dramaItem?.title?.length ?: 0) > 8) {
            dramaItem?.title?.substring(
                0, 7
            ) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            dramaItem?.title
        }
        addBalance?.let {
            val mm = if (it == "") {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            canGetMoneyTv?.text = Html.fromHtml(mm)

            canGetMoneyTv?.visibility = View.VISIBLE

        }

        // Builds the content line as the shortened title, then a space, then the episode's display
        // text.
        tvTitleContent?.text = name + " " + episode?.displayText

    }

    override fun callDismiss() {
        super.callDismiss()

        // Stops the interval first so a tick cannot fire a time-out after the chosen action has
        // run.
        openTimberDisposable?.dispose()

        // Kotlin's scope function run on the nullable field. The pending Runnable is invoked only
        // when it is non-null.
        runnable.run {

            this?.run()
        }


    }

    private var pauseOpenCountDown = false
    private var openTimberDisposable: Disposable? = null
    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val mCountdown = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        // Ticks once per second; when the remaining count reaches zero the dialog closes with the time-out action
        openTimberDisposable = Observable.interval(
            1, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (pauseOpenCountDown) {
                return@subscribe
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val remaining = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond
            // Counts down from total minus one. With a total of 5, ticks show 4, 3, 2, 1, 0, and
            // the dialog closes on the fifth unpaused second.
            val currentCount = (countDownTotalSecond - 1 - countDownSecond).toInt()
            timberTv?.text = currentCount
                .toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // On reaching zero, stops ticking, selects the time-out action and dismisses.
            if (currentCount <= 0) {
                openTimberDisposable?.dispose()
                runnable = openTimeOutRunnable
                dismiss()
                return@subscribe
            }
            // Advances only on unpaused ticks, so a pause lengthens the wait instead of skipping
            // seconds.
            countDownSecond++
        }
    }

    /**
     * Number of unpaused ticks seen so far; it feeds the remaining-count formula.
     */
    private var countDownSecond = 0.0


    /**
     * Hides the label and stops when the countdown is disabled. Otherwise it asks the config for
     * the duration; a null config keeps the previous total.
     */
    fun checkStartOpenTimber() {
        if (!isEnableStartOpenTimber) {
            timberTv?.visibility = View.GONE
            return
        }

        DataCenter.getInstance().getFastAdConfig {
            if (it != null) {
                countDownTotalSecond = it.redPacketAutoOpenSec.toDouble()
            }
            if (countDownTotalSecond > 0) {
                // The countdown starts only when the label view exists, so layouts without it get
                // no auto-open.
                timberTv?.let {
                    timberTv?.visibility = View.VISIBLE
                    timberTv?.text = countDownTotalSecond.toInt()
                        .toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    startOpenTimber()

                }
            } else {
                timberTv?.visibility = View.GONE
            }

        }
    }

    /**
     * Only sets the flag. The interval keeps running and its ticks return early.
     */
    fun pauseOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val mCountdown = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""

        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val pausedCountdown = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""

    }

    /**
     * Clears the flag so the next tick counts again from where the count stopped.
     */
    fun resumeOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val mCountdown = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val resumedCountdown = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""

    }

    /**
     * Checked in checkStartOpenTimber, so enableStartOpenTimber must be called before
     * show(dramaItem, episode, style_2).
     */
    private var isEnableStartOpenTimber: Boolean = false

    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }
}
