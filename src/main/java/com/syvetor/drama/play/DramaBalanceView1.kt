/*
 * Displays two counter rows inflated from a layout, a ticket-number row and a balance row, and
 * animates them when showSuccessMovieTicketAni receives a MovieTicketBalanceBean. That method asks
 * OperateModeUtil for the operate mode and picks the drawables, texts and totals each row shows.
 * It calls playRewardAnimation to roll each row's number from its old value to its new one, with a
 * floating add tip, and chooses window-space targets for icons that fly into the rows over a
 * caller-supplied overlay. Running animator sets are kept per view in a shared map, so a new
 * reward cancels the previous one on the same view and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceRefreshEvent
import unnamed.BalanceViewCallback
import unnamed.DecimalUtils
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.ViewUtils
import java.util.HashMap

class DramaBalanceView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceViewCallback {

    /**
     * Uses the system Resources density rather than the view's context; with density 3.0 this is
     * 192 px.
     */
    private val dp64 by lazy { 64 * Resources.getSystem().displayMetrics.density }

    /**
     * Start offset for the add tip's translationY, which playRewardAnimation animates back to 0.
     */
    private val translationOffset: Float
        get() = dp64.toFloat()


    /**
     * Each lazy lookup runs findViewById on first access, which finds a view only after init has
     * inflated the layout; the first use is in init, right after inflate.
     */
    private val ticketNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ticketNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val ticketNumText: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val ticketNumUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num_unit) }
    private val balanceNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val balanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val expAddTip: View by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val expAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val expAddText: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val expAddUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add_unit) }
    private val balanceAddUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val balanceAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val balanceNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val balanceNumText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceNumUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val balanceAddText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val aniLeftView: View by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val aniRightView: View by lazy { findViewById<View>(R.id.iv_ani_right) }
    /**
     * Its window bounds replace the red pocket start location in one branch of
     * showSuccessMovieTicketAni.
     */
    private val aniCenterView: View by lazy { findViewById<View>(R.id.iv_ani_center) }

    /**
     * Keyed by the view an animation drives (the iconView argument or the add tip), so a new
     * playRewardAnimation on the same view cancels the earlier set first; entries are overwritten,
     * never removed, and onDetachedFromWindow cancels every stored set.
     */
    private val animators: MutableMap<View, AnimatorSet> = HashMap()

    init {
        // Inflates with this view as parent, so the lazy findViewById lookups resolve against that
        // layout.
        inflate(context, R.layout.gz_drama_balance_1, this)

        // Unit labels get their initial text from StringDecoder; showSuccessMovieTicketAni may
        // overwrite them depending on the mode.
        ticketNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Animates one counter row: fades iconView in, rolls numText from numValue to numValue +
     * addNumValue, pulses numContainer, fades iconView out and, when addTipView is given, floats
     * the tip up and fades it. Timeline from start: fade in 0–150 ms, number roll 0–200 ms, pulse
     * 500–700 ms, fade out 1800–1950 ms; the tip fades in at 400–500 ms, rises at 500–1500 ms and
     * fades out at 1500–1600 ms. Whatever a caller passes as iconView is what fades.
     */
    private fun playRewardAnimation(
        iconView: View,
        numContainer: View,
        numText: TextView,
        numValue: String,
        addNumValue: String,
        addTipView: View?,
        suffix: String
    ) {
        // Cancels a set still running on this view so two sets never write alpha and scale at
        // once; if it was mid-roll, its AmountAnimatorListener still writes that earlier total,
        // because cancelling a running ValueAnimator also calls onAnimationEnd.
        animators[iconView]?.cancel()

        var animatorSet = AnimatorSet()

        // Made visible before alpha runs from 0 to 1; after the fade out the view is at alpha 0
        // but stays VISIBLE.
        iconView.visibility = View.VISIBLE

        val iconAlphaAni = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150L
            addUpdateListener {
                iconView.alpha = it.animatedValue as Float
            }
        }

        // Scales numContainer, not iconView; repeatCount 1 plays the 1→1.2→1 curve twice, 100 ms
        // each.
        val iconScaleAni = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500L
            duration = 100L
            addUpdateListener {
                numContainer.scaleX = it.animatedValue as Float
                numContainer.scaleY = it.animatedValue as Float
            }
        }

        // Drives a fraction f from 0 to 1; each frame shows numValue + addNumValue × f, computed
        // by DecimalUtils on decimal strings rather than on floats.
        val iconNumTAni = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            // The end listener writes the exact sum, since the last frame's text may have been
            // padded or cut to numValue's length.
            addListener(AmountAnimatorListener(numValue, addNumValue, numText, suffix))
            addUpdateListener { valueAnimator ->

                var finNumValue =
                    DecimalUtils.addAndFormat(
                        numValue,
                        DecimalUtils.multiplyBigDecimals(
                            addNumValue,
                            valueAnimator.animatedValue.toString()
                        ).toString()
                    )

                // 补零或截断，保持与起始数值相同的长度
                val length = numValue.length - finNumValue.length
                // Example: numValue "10.50" has 5 characters, so an intermediate "11.5" becomes
                // "11.50" and an intermediate "11.525" is cut to "11.52".
                if (length > 0) {
                    for (i in 0 until length) {
                        finNumValue += "0"
                    }
                } else {
                    // Also runs when the lengths are equal, where substring returns the whole
                    // string.
                    finNumValue = finNumValue.substring(0, numValue.length)
                }
                numText.text = finNumValue + suffix
            }
        }

        // Fades iconView back to 0 after 1800 ms; the number text keeps its final value.
        val iconAni = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1800L
            duration = 150L
            addUpdateListener {
                iconView.alpha = it.animatedValue as Float
            }
        }


        // playTogether starts all four at once, so each startDelay above counts from the set's
        // start.
        animatorSet.playTogether(iconAlphaAni, iconScaleAni, iconNumTAni, iconAni)

        // Stored before start so a later call or onDetachedFromWindow can cancel it.
        animators[iconView] = animatorSet
        animatorSet.start()


        // The tip is set to alpha 0 and pushed down by translationOffset before its delayed set
        // starts, so it does not show at its resting place during the 400 ms delay.
        if (addTipView != null) {
            addTipView.alpha = 0f
            addTipView.visibility = View.VISIBLE
            addTipView.translationY = translationOffset
            // The tip has its own entry in animators, separate from the icon's, so it is cancelled
            // on its own.
            animators[addTipView]?.cancel()
            animatorSet = AnimatorSet()

            val addTipAlphaAni = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100L
                addUpdateListener {
                    addTipView.alpha = it.animatedValue as Float
                }
            }

            val addTipLocationYAni =
                ValueAnimator.ofFloat(translationOffset, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    addUpdateListener {
                        addTipView.translationY = it.animatedValue as Float
                    }
                }
            val addTipAlphaAfterAni = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100L
                addUpdateListener {
                    addTipView.alpha = it.animatedValue as Float
                }
            }

            // Chains fade in, the 1000 ms rise from translationOffset to 0 and fade out, 1200 ms
            // in total.
            animatorSet.playSequentially(addTipAlphaAni, addTipLocationYAni, addTipAlphaAfterAni)

            // Applies to the whole sequence, so the tip appears 400 ms after the icon set starts,
            // just before the pulse at 500 ms.
            animatorSet.startDelay = 400L
            animators[addTipView] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Cancels each stored set so update listeners stop writing to views of a detached layout; the
     * map keeps its entries.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { (view, animatorSet) ->
            animatorSet.cancel()
        }
    }

    /**
     * reset, onVisibilityChanged and refresh are empty, so after init the rows change only through
     * showSuccessMovieTicketAni.
     */
    override fun reset() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onBackPressed(): Boolean = false

    override fun refresh() {

    }

    /**
     * flAni is the overlay that receives the flying icons; ivMoveTickectLocation and
     * ivRedPocketLocation are their start bounds, read as [x, y, width, height]. With a null flAni
     * the rows still update and animate, but nothing flies.
     */
    override fun showSuccessMovieTicketAni(
        flAni: ViewGroup?,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
        // The refresh event is posted before any view work, whatever flAni or the mode.
        if (movieTicketBalanceBean.showAnimation) {
            EventBus.getDefault().post(BalanceRefreshEvent())
        }

        // Shadowed as vars so the mode callback can replace the red pocket start location.
        var ivMoveTickectLocation = ivMoveTickectLocation
        var ivRedPocketLocation = ivRedPocketLocation

        /**
         * @param ivMoveTickectLocation 奖券图标起点
         * @param ivRedPocketLocation 红包图标起点
         * @param ivTicketNumPositon 奖券图标终点
         * @param flAni 动画布局
         * @param container 父布局
         * @param ivExpLocation 红包图标终点
         * @param startDelay 延迟时间
         */
        fun startIvMoveTickectBalanceAni(
            ivMoveTickectLocation: IntArray?,
            ivRedPocketLocation: IntArray?,
            ivTicketNumPositon: IntArray?,
            flAni: ViewGroup,
            container: ViewGroup,
            ivExpLocation: IntArray?,
            startDelay: Long
        ) {

            // Both bounds are needed; callers null ivTicketNumPositon to skip this flight when the
            // ticket or exp count did not grow.
            if (ivMoveTickectLocation != null && ivTicketNumPositon != null) {

                //当前场景
                OperateModeUtil.getInstance().getOperateMode { operateMode ->
                    //奖券特效
                    val ivMoveTickect = ImageView(flAni.context)
                    // Sized to the start bounds' width and height; translationX and translationY
                    // then place it at the start x and y.
                    val lp =
                        FrameLayout.LayoutParams(
                            ivMoveTickectLocation[2],
                            ivMoveTickectLocation[3]
                        )
                    ivMoveTickect.scaleType = ImageView.ScaleType.FIT_XY
                    // Matches the row drawables: in VIP or LOTTERY mode the flying icon uses the
                    // exp drawable the balance row shows, otherwise the ticket drawable.
                    if (operateMode != OperateModeUtil.MODE_VIP && operateMode != OperateModeUtil.MODE_LOTTERY) {
                        ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    } else {
                        ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_exp)
                    }
                    // Added views stay in container at scale 0 after the flight; the next
                    // showSuccessMovieTicketAni clears them through removeAllViews on flAni.
                    container.addView(ivMoveTickect, lp)
                    val startXms = ivMoveTickectLocation[0].toFloat()
                    // Offsets the target x by half the size difference so the shrinking icon's
                    // centre ends on the target's centre. Example: start width 120 and target x
                    // 300 with width 40 give 300 − 40 = 260, and 260 + 60 = 320 = 300 + 20.
                    // Scaling from 1 to 0 pivots on the view centre by default.
                    val endXms =
                        ivTicketNumPositon[0].toFloat() - (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f
                    val startYms = ivMoveTickectLocation[1].toFloat()
                    val endYms =
                        ivTicketNumPositon[1].toFloat() - (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f
                    ivMoveTickect.translationX = startXms
                    ivMoveTickect.translationY = startYms

                    val moveTicketReward = AnimatorSet()
                    moveTicketReward.playTogether(
                        ValueAnimator.ofFloat(startXms, endXms).apply {
                            // Overshoot on x only makes the icon pass the target horizontally and
                            // come back while y moves linearly, so the path curves over 800 ms.
                            interpolator = OvershootInterpolator()
                            duration = 800L
                            addUpdateListener {
                                ivMoveTickect.translationX = it.animatedValue as Float
                            }
                        },
                        ValueAnimator.ofFloat(startYms, endYms).apply {
                            interpolator = LinearInterpolator()
                            duration = 800L
                            addUpdateListener {
                                ivMoveTickect.translationY = it.animatedValue as Float
                            }
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 800L
                            addUpdateListener {
                                ivMoveTickect.scaleX = it.animatedValue as Float
                                ivMoveTickect.scaleY = it.animatedValue as Float
                            }
                        })
                    // The delay lets the three calls below stagger their copies 100 ms apart.
                    moveTicketReward.startDelay = startDelay
                    moveTicketReward.start()
                }


            }

            // Same path as the ticket flight with the red pocket drawable and a shorter 500 ms
            // duration; this one does not wait for the operate mode.
            if (ivRedPocketLocation != null && ivExpLocation != null) {
                //红包特效
                val redPocketAni = ImageView(flAni.context)
                val lp =
                    FrameLayout.LayoutParams(ivRedPocketLocation[2], ivRedPocketLocation[3])
                redPocketAni.scaleType = ImageView.ScaleType.FIT_XY
                redPocketAni.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                container.addView(redPocketAni, lp)
                val startXred = ivRedPocketLocation[0].toFloat()
                val endXred =
                    ivExpLocation[0].toFloat() - (ivRedPocketLocation[2] - ivExpLocation[2]) / 2f
                val startYred = ivRedPocketLocation[1].toFloat()
                val endYred =
                    ivExpLocation[1].toFloat() - (ivRedPocketLocation[3] - ivExpLocation[3]) / 2f

                redPocketAni.translationX = startXred
                redPocketAni.translationY = startYred
                val moveTicketReward2 = AnimatorSet()
                moveTicketReward2.playTogether(
                    ValueAnimator.ofFloat(startXred, endXred).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500L
                        addUpdateListener {
                            redPocketAni.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(startYred, endYred).apply {
                        interpolator = LinearInterpolator()
                        duration = 500L
                        addUpdateListener {
                            redPocketAni.translationY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500L
                        addUpdateListener {
                            redPocketAni.scaleX = it.animatedValue as Float
                            redPocketAni.scaleY = it.animatedValue as Float
                        }
                    })
                moveTicketReward2.startDelay = startDelay
                moveTicketReward2.start()
            }

        }

        // All row setup runs in this callback; the two targets start as window bounds of the row
        // icons and are set to null wherever a reward is zero, which disables that flight.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            var ivTicketNumPositon: IntArray? = null //奖券图标终点
            var ivRedPocketTargetLocation: IntArray? = null //红包图标终点

            // 模式 4、5 展示经验
            if (operateMode != OperateModeUtil.MODE_VIP && operateMode != OperateModeUtil.MODE_LOTTERY) {
                // Defaults for these modes: the red pocket targets ticketNumIcon and the ticket
                // targets balanceNumIcon; the branch below may swap them.
                ivRedPocketTargetLocation = ViewUtils.getWindowBounds(ticketNumIcon)
                ivTicketNumPositon = ViewUtils.getWindowBounds(balanceNumIcon)

                val newUserRedPocketCount = DataCenter.getInstance().newUserRedPocketCount

                // When none of the UserUtil checks match newUserRedPocketCount, the ticket row
                // shows tickets and the balance row shows cash; otherwise the ticket row shows
                // cash and no ticket flies.
                if (!UserUtil.isSourceCode9(newUserRedPocketCount)
                    && !UserUtil.isSourceCode13(newUserRedPocketCount)
                    && !UserUtil.isSourceCode11(newUserRedPocketCount)
                    && !UserUtil.isSourceCode12(newUserRedPocketCount)
                    && !UserUtil.isSourceCode10(newUserRedPocketCount)
                    && !UserUtil.isSourceCode14(newUserRedPocketCount)
                ) {
                    // Swapped so each flying icon lands on the row that shows its drawable: the
                    // ticket on ticketNumIcon, the red pocket on balanceNumIcon.
                    ivTicketNumPositon = ViewUtils.getWindowBounds(ticketNumIcon)
                    ivRedPocketTargetLocation = ViewUtils.getWindowBounds(balanceNumIcon)

                    // Set to the final total here; playRewardAnimation below rewrites it on its
                    // first frame to the earlier value and rolls up.
                    balanceNumText.text = movieTicketBalanceBean.totalAmount.toString()
                    balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceAddText.text = "+" + movieTicketBalanceBean.cashAmount
                    balanceAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceAddText.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    )
                    balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    expAddIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    expAddText.text = "+" + movieTicketBalanceBean.ticketAdd
                    expAddUnitText.visibility = View.VISIBLE
                    // Shows the count before the reward; e.g. ticketTotal 15 and ticketAdd 5 show
                    // 10, which the roll carries to 15.
                    ticketNumText.text =
                        (movieTicketBalanceBean.ticketTotal - movieTicketBalanceBean.ticketAdd).toString()
                    ticketNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // Passes the row layout as the fading view and the icon as the pulsing one;
                    // with ticketAdd zero or negative there is no roll and no ticket flight.
                    if (movieTicketBalanceBean.ticketAdd > 0) {
                        playRewardAnimation(
                            ticketNumLayout,
                            ticketNumIcon,
                            ticketNumText,
                            (movieTicketBalanceBean.ticketTotal - movieTicketBalanceBean.ticketAdd).toString(),
                            movieTicketBalanceBean.ticketAdd.toString(),
                            expAddTip,
                            ""
                        )
                    } else {
                        ivTicketNumPositon = null
                    }

                    // cashValue decides whether cash grew, but the amounts come from totalAmount
                    // and the cashAmount string; e.g. totalAmount 12.5 and cashAmount "2.5" give a
                    // start of 12.5 − 2.5 = 10 before formatNumber, rolled up by 2.5.
                    if (movieTicketBalanceBean.cashValue > 0.0) {
                        val subResult = DecimalUtils.subtractStrings(
                            movieTicketBalanceBean.totalAmount.toString(),
                            movieTicketBalanceBean.cashAmount
                        )
                        val addTotalPrice = DecimalUtils.formatNumber(subResult.toDouble())
                        playRewardAnimation(
                            balanceNumLayout,
                            balanceNumIcon,
                            balanceNumText,
                            addTotalPrice,
                            movieTicketBalanceBean.cashAmount,
                            balanceAddTip,
                            ""
                        )
                    } else {
                        ivRedPocketTargetLocation = null
                    }
                } else {
                    // The ticket row and its add tip take the red pocket drawable because this row
                    // now shows cash; the balance row is not touched in this branch.
                    ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    expAddIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    ticketNumText.text = movieTicketBalanceBean.totalAmount.toString()
                    ticketNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    expAddText.text = "+" + movieTicketBalanceBean.cashAmount
                    expAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // The ticket flight is always skipped in this branch.
                    ivTicketNumPositon = null

                    if (movieTicketBalanceBean.cashValue > 0.0) {
                        val addStrValue = DecimalUtils.subtractStrings(
                            movieTicketBalanceBean.totalAmount.toString(),
                            movieTicketBalanceBean.cashAmount
                        )
                        val addStrValueFormat = DecimalUtils.formatNumber(addStrValue.toDouble())
                        playRewardAnimation(
                            ticketNumLayout,
                            ticketNumIcon,
                            ticketNumText,
                            addStrValueFormat,
                            movieTicketBalanceBean.cashAmount,
                            expAddTip,
                            "",
                        )
                    } else {
                        ivRedPocketTargetLocation = null
                    }

                    // The red pocket then starts from aniCenterView instead of the caller's
                    // location; it lands on ticketNumIcon unless a non-positive cashValue nulled
                    // the target.
                    if (movieTicketBalanceBean.showRedPocket) {
                        ivRedPocketLocation = ViewUtils.getWindowBounds(aniCenterView)
                    }
                }
            } else {
                // In VIP and LOTTERY mode the ticket row shows cash and the balance row shows
                // experience; the flying icon uses the exp drawable and lands on balanceNumIcon.
                ivRedPocketTargetLocation = ViewUtils.getWindowBounds(ticketNumIcon)
                ivTicketNumPositon = ViewUtils.getWindowBounds(balanceNumIcon)

                ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                expAddIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                ticketNumText.text = movieTicketBalanceBean.totalAmount.toString()
                ticketNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                expAddText.text = "+" + movieTicketBalanceBean.cashAmount
                expAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                //------------------------

                balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                balanceAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                // Both unit labels are emptied below, replacing whatever init or an earlier call
                // set.
                balanceAddText.text = "+${movieTicketBalanceBean.expAdd}"
                balanceAddText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                )
                // Starts from expTotal − expAdd, e.g. 300 − 20 = 280, and rolls to 300.
                balanceNumText.text =
                    (movieTicketBalanceBean.expTotal - movieTicketBalanceBean.expAdd).toString()
                balanceNumUnitText.text = ""
                balanceAddUnitText.text = ""

                // With expAdd zero or negative, neither the exp roll nor the exp flight runs.
                if (movieTicketBalanceBean.expAdd > 0L) {
                    playRewardAnimation(
                        balanceNumLayout,
                        balanceNumIcon,
                        balanceNumText,
                        "${movieTicketBalanceBean.expTotal - movieTicketBalanceBean.expAdd}",
                        "${movieTicketBalanceBean.expAdd}",
                        balanceAddTip,
                        ""
                    )
                } else {
                    ivTicketNumPositon = null
                }

                // Same cash computation as the other branches, aimed at the ticket row.
                if (movieTicketBalanceBean.cashValue > 0.0) {
                    val subResult = DecimalUtils.subtractStrings(
                        movieTicketBalanceBean.totalAmount.toString(),
                        movieTicketBalanceBean.cashAmount
                    )
                    val addTotalPrice = DecimalUtils.formatNumber(subResult.toDouble())
                    playRewardAnimation(
                        ticketNumLayout,
                        ticketNumIcon,
                        ticketNumText,
                        addTotalPrice,
                        movieTicketBalanceBean.cashAmount,
                        expAddTip,
                        ""
                    )
                } else {
                    ivRedPocketTargetLocation = null
                }
            }


            //飞入动画
            if (flAni != null) {
                // Clears icons left from an earlier call before adding new ones.
                flAni.removeAllViews()
                // Three calls with delays 0, 100 and 200 ms each add their own copies of the
                // flying icons, so up to three of each trail one another to the same targets.
                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    flAni,
                    flAni,
                    ivRedPocketTargetLocation,
                    0L
                )
                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    flAni,
                    flAni,
                    ivRedPocketTargetLocation,
                    100L
                )
                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    flAni,
                    flAni,
                    ivRedPocketTargetLocation,
                    200L
                )
            }


        }
    }

    /**
     * 数值滚动结束时显示最终数值
     */
    private class AmountAnimatorListener(
        private val numValue: String,
        private val addNumValue: String,
        private val numText: TextView,
        private val suffix: String
    ) : AnimatorListenerAdapter() {

        /**
         * Runs when the roll ends or is cancelled mid-run, replacing the padded or cut frame text
         * with the full DecimalUtils sum plus suffix.
         */
        override fun onAnimationEnd(animation: Animator) {
            numText.text = DecimalUtils.addAndFormat(numValue, addNumValue) + suffix
        }
    }
}
