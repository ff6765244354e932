/*
 * Shows a radar-style red-packet widget over drama playback. It keeps a count of collected packets
 * against a maximum, animates packets flying into the radar centre or into a balance icon, and
 * opens reward dialogs. bindRadarConfig sets up the count and the ring's tick callback that raises
 * it, and, once per view, the listeners on RadarRedPacketsCenter. Taps go through onRadarClick,
 * and big packets from the center go through startWatchBigVideo. A reward then passes through
 * startRadarRedPacketAni, a dialog, doubleItSuccessRedEnvelopeViewDone and showRedPocketResult.
 * Animator fields hold the running sets so each new run cancels the last, and releaseRadar cancels
 * them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.TriFunction
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus

import unnamed.AdDisplayController
import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.DramaEvent
import unnamed.MainThreadRunner
import unnamed.RadarConfig
import unnamed.StringDecoder
import unnamed.ViewUtils

/**
 * Starts invisible and becomes visible only when bindRadarConfig gets a mode-0 config with an
 * item, or when testRadar is called.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Views created for each flight in startRadarRedPacketAni and added to aniContainer; each run
     * removes the previous ones first, and the animators reach the views through these fields
     * rather than local references.
     */
    private var lottieView: LottieAnimationView? = null
    private var bigPocketView: ImageView? = null
    private var centerLightView: ImageView? = null

    /**
     * Collected packets, kept within 0..maxCount by bindRadarConfig; a ring tick raises it by one,
     * consumeCount lowers it, and the count text shows it as current/max.
     */
    private var currentCount = 0
    private var maxCount = 0

    /**
     * Set once the center listeners are installed, so later bindRadarConfig calls do not replace
     * them.
     */
    private var radarStarted = false
    /**
     * Set by releaseRadar; the center's big-packet listener checks it and ignores packets after
     * release.
     */
    private var destroyed = false

    /**
     * balanceAnimator and cycleAnimator belong to the flight to the radar centre; radarAnimator
     * and balanceAddAnimator belong to the balance display. Each is cancelled before it is
     * replaced.
     */
    private var balanceAnimator: AnimatorSet? = null
    private var cycleAnimator: AnimatorSet? = null
    private var radarAnimator: AnimatorSet? = null
    private var balanceAddAnimator: AnimatorSet? = null

    /**
     * Stored even when null or in another mode; startWatchBigVideo and showBalanceNum do nothing
     * without it.
     */
    private var radarConfig: RadarConfig? = null

    /**
     * Receives the current count and must reply with the award text, or with null when nothing was
     * awarded.
     */
    var watchVideoCallback: ((Int, (String?) -> Unit) -> Unit)? = null
    var fullCallback: (() -> Unit)? = null
    /**
     * fanliClickCallback replies with an ad controller or null; addTipCallback replies with the
     * balance text to show.
     */
    var fanliClickCallback: (((AdDisplayController?) -> Unit) -> Unit)? = null
    var addTipCallback: (((String) -> Unit) -> Unit)? = null
    var balanceNumCallback: ((String) -> Unit)? = null
    var fanliCloseCallback: ((String) -> Unit)? = null
    var fanliGoCallback: ((String) -> Unit)? = null
    var dialogCloseCallback: ((String) -> Unit)? = null
    var fanliDialogShowCallback: (() -> Unit)? = null
    var goCallback: (() -> Unit)? = null
    var fanliDoneCallback: (() -> Unit)? = null
    var validCacheCallback: ((ValidCache) -> Unit)? = null
    var smallRedPacketCallback: ((String, Boolean) -> Unit)? = null
    var bigRedPacketCallback: ((String, Boolean) -> Unit)? = null
    var redPacketResultCallback: ((String, Boolean) -> Unit)? = null
    var doubleItCallback: ((String, String, Boolean) -> Unit)? = null
    var bigDoubleItCallback: ((String, String, Boolean) -> Unit)? = null
    var doubleItResultCallback: ((String, String, Boolean) -> Unit)? = null

    /**
     * Lazy lookups resolve against the inflated layout on first use, so none may be read before
     * the inflate call in init.
     */
    private val cirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view) }

    private val cirqueImageView by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view) }

    private val countText by lazy { findViewById<TextView>(R.id.tv_circle) }

    private val balanceNumText by lazy { findViewById<TextView>(R.id.tv_balance_num) }

    private val balanceAddText by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val balanceNumLayout by lazy { findViewById<View>(R.id.ll_balance_num) }

    private val balanceAddTipLayout by lazy { findViewById<View>(R.id.ll_balance_add_tip) }

    private val aniContainer by lazy { findViewById<ViewGroup>(R.id.fl_ani) }

    private val balanceIconView by lazy { findViewById<View>(R.id.iv_balance_num) }

    private val redPocketView by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }

    private val fullTipView by lazy { findViewById<View>(R.id.iv_full_tip) }

    private val fullTipText by lazy { findViewById<TextView>(R.id.tv_full_tip) }

    private val radarCenterView by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani) }

    private val balanceNumUnitText by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }

    private val balanceUnitText by lazy { findViewById<TextView>(R.id.tv_balance_unit) }

    /**
     * Views whose animate() runs are cancelled in releaseRadar; the set keeps each view once
     * however often it is added.
     */
    private val cardSet = LinkedHashSet<View>()

    /**
     * Start offset of the +amount tip, which rises from this distance down to its resting place.
     */
    private val dp64 = DimenUtil.getDimension(R.dimen.gz_dp_64)

    private val noFullTipHandler by lazy { Handler() }

    private val balanceNumHandler by lazy { Handler() }

    /**
     * Dialogs are built on first use and reused, so their runnables and amounts are overwritten on
     * every award.
     */
    private val doubleItDialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }

    private val radarBigDialog by lazy { RadarRedPacketsBigViewDialog(context) }

    private val fanliSuccessDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    init {
        // Must come first, since every lazy view lookup depends on the inflated layout.
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        // The full tip and the ring image both send taps to the same handler, with click tracking
        // after it.
        fullTipView.setOnClickListener {
            onRadarClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cirqueImageView.setOnClickListener {
            onRadarClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        balanceNumUnitText.text = StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
        balanceUnitText.text = StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
        fullTipText.text = StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
    }

    /**
     * Initialised after the init block has run, so init must not read it; it sizes the rotating
     * light in startRadarRedPacketAni.
     */
    private val dp638 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_638)

    /**
     * Unlike resumeCirque, also posts DramaEvent(1) on the default EventBus; pauseRadar posts
     * DramaEvent(0) in the same way.
     */
    private fun resumeRadar() {
        cirqueView.resume()
        EventBus.getDefault().post(DramaEvent(1))
    }

    private fun pauseRadar() {
        cirqueView.pause()
        EventBus.getDefault().post(DramaEvent(0))
    }

    /**
     * These public versions touch only the ring and post no event.
     */
    fun resumeCirque() {
        cirqueView.resume()
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    /**
     * Reached through dealShowFanli from onRadarClick. A null award just resumes the radar. A
     * non-null award pauses it and fills the success dialog, whose close action resumes the radar
     * and reports the award.
     */
    private fun startWatchVideo() {
        watchVideoCallback?.invoke(currentCount) { value ->
            if (value == null) {
                resumeRadar()
            } else {
                fanliSuccessDialog.awardNumber = value
                fanliSuccessDialog.closeRunnable = {
                    resumeRadar()
                    fanliCloseCallback?.invoke(value)
                }
                fanliSuccessDialog.goRunnable = {
                    fanliGoCallback?.invoke(value)
                }
                fanliDialogShowCallback?.invoke()
                pauseRadar()
                fanliSuccessDialog.show()
            }
        }
    }

    /**
     * Does nothing, and never calls callback, when no config is bound. A null award resumes the
     * radar and calls callback at once. Otherwise the packet flies to the centre and the big
     * dialog opens at the centre's bounds; its go action calls callback, and its close action
     * sends the packet back and books the award.
     */
    private fun startWatchBigVideo(cache: ValidCache, isBig: Boolean, callback: () -> Unit) {
        radarConfig?.let { config ->
            RadarRedPacketsCenter.getInstance().startWatchBigVideo(
                ActivityUtils.getTopActivity(),
                cache,
                config.adPositionId,
                currentCount
            ) { award: String? ->
                if (award == null) {
                    resumeRadar()
                    callback.invoke()
                } else {
                    startRadarRedPacketAni(isBig, { xy, close, go ->
                        radarBigDialog.addBalance = award
                        radarBigDialog.goRunnable = { go.invoke() }
                        radarBigDialog.closeRunnable = {
                            close.invoke()
                            doubleItSuccessRedEnvelopeViewDone(xy, award)
                        }
                        radarBigDialog.xy(xy)
                        radarBigDialog.show()
                    }, callback)
                }
            }
        }
    }

    /**
     * Flies the red packet from its icon to the radar centre; a big packet shakes twice before flying.
     */
    private fun startRadarRedPacketAni(
        isBig: Boolean,
        callBack: (IntArray, () -> Unit, () -> Unit) -> Unit,
        fanliExeCallback: () -> Unit
    ) {
        // Tints the animation layer and stops animators that may still be running, so they stop
        // moving the views about to be replaced.
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(byteArrayOf(), byteArrayOf())))
        balanceAnimator?.cancel()
        cycleAnimator?.cancel()

        redPocketView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // Bounds are read as x, y, width, height, matching the LayoutParams below that take
        // indices 2 and 3 as size; if either view has no bounds, nothing animates and callBack
        // never runs.
        val xy = ViewUtils.getWindowBounds(redPocketView)
        val xy2 = ViewUtils.getWindowBounds(radarCenterView)

        if (xy == null || xy2 == null) {
            return
        }

        val prevX = xy[0].toFloat()
        // The target is the centre view's corner shifted so both centres coincide: a 60-wide
        // packet over a 100-wide centre at x 300 gives 300 - (60 - 100) / 2 = 320.
        val nextX = xy2[0] - (xy[2] - xy2[2]) / 2f
        val prevY = xy[1].toFloat()
        val nextY = xy2[1] - (xy[3] - xy2[3]) / 2f

        // Clears the previous flight's views; removal errors are swallowed so a stale view cannot
        // stop a new run.
        bigPocketView?.let {
            try {
                aniContainer.removeView(it)
            } catch (ignore: Exception) {
            }
        }
        lottieView?.let {
            try {
                aniContainer.removeView(it)
            } catch (ignore: Exception) {
            }
        }
        centerLightView?.let {
            try {
                aniContainer.removeView(it)
            } catch (ignore: Exception) {
            }
        }
        cycleAnimator?.cancel()

        val showBigView: ImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
        // Sized to the small packet's bounds and moved to its window position, so it starts
        // exactly over the icon.
        aniContainer.addView(
            showBigView,
            LayoutParams(xy[2], xy[3])
        )
        showBigView.translationX = prevX
        showBigView.translationY = prevY
        val animators = mutableListOf<Animator>()
        val delay: Long
        // Big timeline: a scale pulse and a shake of 700 ms each at 0 ms, then the same again at
        // 850 ms, ending at 1550 ms; the flight starts at 1700 ms and lands at 2200 ms. A small
        // packet flies at once.
        if (isBig) {
            showBigView.scaleX = 0f
            showBigView.scaleY = 0f
            // Scale rises from 0 past 1.2 and settles back at 1 within one linear run.
            animators.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    bigPocketView?.scaleX = it.animatedValue as Float
                    bigPocketView?.scaleY = it.animatedValue as Float
                }
            })
            animators.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener {
                    bigPocketView?.scaleX = it.animatedValue as Float
                    bigPocketView?.scaleY = it.animatedValue as Float
                }
            })
            // Rotation swings between -15 and 15 degrees twice and returns to 0.
            animators.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { anim ->
                    bigPocketView?.rotation = anim.animatedValue as Float
                }
            })
            animators.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener { anim ->
                    bigPocketView?.rotation = anim.animatedValue as Float
                }
            })
            delay = 1_700
        } else {
            delay = 0
        }

        // X and Y share duration, delay and interpolator, so the packet moves along a straight
        // line, speeding up toward the centre.
        animators.add(ValueAnimator.ofFloat(prevX, nextX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delay
            addUpdateListener { bigPocketView?.translationX = it.animatedValue as Float }
        })
        animators.add(ValueAnimator.ofFloat(prevY, nextY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delay
            addUpdateListener { bigPocketView?.translationY = it.animatedValue as Float }
            // Only the Y animator carries the end listener, so the landing work runs once.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    aniContainer.setBackgroundColor(
                        Color.parseColor(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))
                    )

                    // On landing the static packet is hidden and the Lottie view, which was added
                    // hidden, plays in its place.
                    bigPocketView?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.setImageAssetsFolder(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()

                    cycleAnimator?.cancel()

                    // After 800 ms the light grows in 300 ms while it spins one turn per 10 s with
                    // no end; the spin lasts until cycleAnimator is cancelled by the next flight
                    // or by releaseRadar.
                    val cycle = AnimatorSet()
                    cycle.playTogether(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 300
                            addUpdateListener {
                                centerLightView?.scaleX = it.animatedValue as Float
                                centerLightView?.scaleY = it.animatedValue as Float
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Once the light is fully grown, the caller gets the centre
                                    // bounds plus a close action and a go action.
                                    callBack.invoke(xy2, {
                                        // Closing sends the red packet back to its icon.
                                        bigPocketView?.let { pocket ->
                                            pocket.visibility = View.VISIBLE
                                            // Starts from the landing point even if the packet was
                                            // hidden, then slides back to the icon in 500 ms.
                                            pocket.translationX = nextX
                                            pocket.translationY = nextY
                                            pocket.animate().translationX(prevX).translationY(prevY)
                                                .setDuration(500).start()
                                        }
                                    }, {
                                        fanliExeCallback.invoke()
                                    })
                                }
                            })
                        },
                        ValueAnimator.ofFloat(0f, 360f).apply {
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            duration = 10000
                            addUpdateListener {
                                centerLightView?.rotation = it.animatedValue as Float
                            }
                        }
                    )
                    cycle.startDelay = 800
                    cycle.start()
                    cycleAnimator = cycle
                }
            })
        })

        // All pieces play together; the start delays set on each animator give the order.
        val ani = AnimatorSet()
        ani.playTogether(animators)
        ani.start()
        balanceAnimator = ani

        // The update listeners read this field, so it must point at the new view while the set
        // runs.
        bigPocketView = showBigView

        // The light starts at zero scale, centred in the layer, and is grown by the cycle set
        // after landing.
        val lightView = ImageView(context).apply {
            scaleX = 0f
            scaleY = 0f
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        }
        aniContainer.addView(
            lightView,
            LayoutParams(dp638, dp638).apply {
                gravity = Gravity.CENTER
            })
        centerLightView = lightView

        // Full-size Lottie layer, added last so it draws above the packet and the light; it stays
        // hidden until landing.
        lottieView = LottieAnimationView(context).apply {
            aniContainer.addView(
                this,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            visibility = View.INVISIBLE
        }
    }

    @SuppressLint("")
    private fun consumeCount() {
        // A full count only reports through fullCallback and is not lowered. Otherwise one packet
        // is spent if any remain, e.g. 3/5 becomes 2/5, and the ring resumes.
        if (currentCount == maxCount) {
            fullCallback?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                countText.text = "$currentCount/$maxCount"
            }
            cirqueView.resume()
        }
    }

    /**
     * While the center is paused, a tap only makes the view opaque and asks the center to check
     * again for packets. Otherwise a tap needs at least one collected packet. The ad reply must
     * carry request params; its price times 1000 goes to dealShowFanli, which then starts the
     * reward video. Without such an ad the radar resumes.
     */
    private fun onRadarClick() {
        val center = RadarRedPacketsCenter.getInstance()
        if (center.isPaused()) {
            alpha = 1f
            center.checkScanRedPacked(true)
            return
        }

        if (currentCount > 0) {
            alpha = 1f
            fanliClickCallback?.invoke { ad ->
                if (ad != null && ad.getRequestParam() != null) {
                    DataCenter.getInstance().dealShowFanli(
                        DecimalUtils.multiplyDoubles(ad.getAdInfo().getPrice(), 1000.0).toString()
                    ) { startWatchVideo() }
                } else {
                    resumeRadar()
                }
            }
        }
    }

    @SuppressLint("")
    private fun showBalanceNum(item: RadarConfig.Item) {
        if (radarConfig != null) {
            addTipCallback?.invoke { balance ->
                balanceNumText.text = balance
            }
            countText.text = "$currentCount/$maxCount"
        }
    }

    /**
     * Each copy flies from the source bounds until it is centred on the target, shrinking from
     * full size to nothing in 500 ms. Y moves linearly and X uses an overshoot interpolator, so a
     * higher tension swings it further past the target before it settles; delay staggers the
     * copies.
     */
    private fun spawnRedPocket(xy: IntArray, xy2: IntArray, tension: Float, delay: Long) {
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        aniContainer.addView(
            view,
            LayoutParams(xy[2], xy[3])
        )
        val nY = xy[1].toFloat()
        val tY = xy2[1] - (xy[3] - xy2[3]) / 2f
        val nX = xy[0].toFloat()
        val tX = xy2[0] - (xy[2] - xy2[2]) / 2f
        AnimatorSet().apply {
            view.translationY = nY
            view.translationX = nX
            playTogether(
                ValueAnimator.ofFloat(nY, tY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener {
                        view.translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(nX, tX).apply {
                    interpolator = OvershootInterpolator(tension)
                    duration = 500
                    addUpdateListener {
                        view.translationX = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener {
                        view.scaleX = it.animatedValue as Float
                        view.scaleY = it.animatedValue as Float
                    }
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            startDelay = delay
            start()
        }
    }

    /**
     * balance is the new total and addBalance the gain. The balance card fades in over 150 ms and
     * out from 1150 ms. The +amount tip waits 400 ms, fades in over 100 ms, rises by dp64 over
     * 1000 ms and fades out over 100 ms.
     */
    private fun showRedPocketResult(balance: String, addBalance: String, xy: IntArray?, tension: Float) {
        balanceNumText.text = balance
        balanceAddText.text = "+$addBalance"

        // Registered so releaseRadar can cancel its animate() runs.
        cardSet.add(balanceNumLayout)

        radarAnimator?.cancel()

        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = View.VISIBLE
        radarAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener {
                        balanceNumLayout.alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1150
                    duration = 150
                    addUpdateListener {
                        balanceNumLayout.alpha = it.animatedValue as Float
                    }
                }
            )
        }
        radarAnimator?.start()

        balanceAddAnimator?.cancel()

        balanceAddTipLayout.alpha = 0f
        balanceAddTipLayout.visibility = View.VISIBLE
        balanceAddTipLayout.translationY = dp64
        balanceAddAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        balanceAddTipLayout.alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        balanceAddTipLayout.translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        balanceAddTipLayout.alpha = it.animatedValue as Float
                    }
                }
            )
            startDelay = 400
        }
        balanceAddAnimator?.start()

        // Clearing the layer also drops the previous flight's packet, light and Lottie view.
        // Without both bounds no packets fly, but the card and tip still animate.
        val xy2 = ViewUtils.getWindowBounds(balanceIconView)
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(byteArrayOf(), byteArrayOf())))
        aniContainer.removeAllViews()
        if (xy == null || xy2 == null) {
            return
        }
        // Three copies, 100 ms apart.
        spawnRedPocket(xy, xy2, tension, 0L)
        spawnRedPocket(xy, xy2, tension, 100L)
        spawnRedPocket(xy, xy2, tension, 200L)

        // From 500 ms the balance icon pulses 1 to 1.2 to 1 twice, as one repeat of 100 ms, while
        // the number rolls for 200 ms.
        AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener {
                        balanceIconView.scaleX = it.animatedValue as Float
                        balanceIconView.scaleY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        // Writes the exact final text at the end, replacing any padded or cut
                        // value left by the last frame.
                        override fun onAnimationEnd(animation: Animator) {
                            balanceNumText.text = balance
                        }
                    })
                    addUpdateListener {
                        // Shows balance minus addBalance times the fraction, so the number rolls
                        // from the old total up to the new one.
                        var text = DecimalUtils.subtractStrings(
                            balance,
                            DecimalUtils.multiplyBigDecimals(addBalance, it.animatedValue.toString()).toString()
                        ).toString()
                        // Keep the rolling number as wide as the final balance.
                        val missing = balance.length - text.length
                        // With a final text of 12.50, a rolled 12.3 is padded to 12.30 and a
                        // rolled 12.350 is cut to 12.35.
                        if (missing > 0) {
                            for (i in 0 until missing) {
                                text += "0"
                            }
                        } else {
                            text = text.substring(0, balance.length)
                        }
                        balanceNumText.text = text
                    }
                }
            )
            startDelay = 500
            start()
        }
    }

    /**
     * Runs when the big dialog closes, with the centre bounds the packet left from. The radar
     * resumes, one count is spent and scanning restarts; the fetched user balance plus the award,
     * formatted, becomes the total passed to showRedPocketResult with tension 1.0.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray, addBalance: String) {
        resumeRadar()
        DataCenter.getInstance().requestUserInfo { info ->
            val total = DecimalUtils.formatNumberString(DecimalUtils.addBigDecimals(info.balance.toString(), addBalance).toString())
            showRedPocketResult(total, addBalance, ivRedPocketPosition, 1.0f)
        }
        consumeCount()
        RadarRedPacketsCenter.getInstance().startScanRedPacked()
    }

    /**
     * From here on the center's big packets are ignored. Card, balance and flight animators are
     * cancelled, the layer is emptied, the ring is destroyed, the center stops, pending handler
     * messages are dropped and the callbacks below are cleared.
     */
    fun releaseRadar() {
        destroyed = true

        cardSet.forEach {
            it.animate()?.cancel()
        }

        cardSet.clear()

        radarAnimator?.cancel()
        balanceAddAnimator?.cancel()
        aniContainer.removeAllViews()
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(byteArrayOf(), byteArrayOf())))

        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().stop()
        noFullTipHandler.removeCallbacksAndMessages(null)
        balanceNumHandler.removeCallbacksAndMessages(null)

        watchVideoCallback = null
        fullCallback = null
        fanliClickCallback = null
        addTipCallback = null
        balanceNumCallback = null
        fanliCloseCallback = null
        fanliGoCallback = null
        fanliDialogShowCallback = null
        goCallback = null
        fanliDoneCallback = null

        balanceAnimator?.cancel()
        cycleAnimator?.cancel()
    }

    /**
     * Takes effect only for a config in mode 0 with an item, but the config is stored in every
     * case.
     */
    @SuppressLint("")
    fun bindRadarConfig(config: RadarConfig?) {
        radarConfig = config
        if (config == null || config.mode != 0) {
            return
        }
        val item = config.item ?: return

        visibility = VISIBLE

        val max = item.maxCount
        maxCount = max

        // The starting count is clamped to 0..max: a balance of 7 with max 5 shows 5/5 and the
        // full tip, and -2 shows 0/5.
        currentCount = item.balance
        if (currentCount < 0) {
            currentCount = 0
        }
        if (currentCount > max) {
            currentCount = max
        }

        countText.text = "$currentCount/$maxCount"
        countText.visibility = VISIBLE

        if (currentCount >= maxCount) {
            fullTipView.alpha = 1f
            fullTipText.alpha = 1f
            fullTipView.visibility = View.VISIBLE
            fullTipText.visibility = View.VISIBLE

            countText.visibility = View.INVISIBLE
        } else {
            fullTipView.alpha = 0f
            fullTipText.alpha = 0f
            fullTipView.visibility = View.INVISIBLE
            fullTipText.visibility = View.INVISIBLE
            // Below the max the view is opaque and dims to 0.6 after 15 s.
            alpha = 1f
            MainThreadRunner.runDelayed({
                alpha = 0.6f
            }, 15000L)
        }

        // Each ring tick adds one packet up to the max; reaching it hides the count, fades the
        // full tip in over 300 ms and restarts the 15 s dim. The second argument is max - current
        // - 1, e.g. 4 for 0/5.
        cirqueView.start(item.item, maxCount - currentCount - 1) {
            if (currentCount < maxCount) {
                currentCount += 1

                showBalanceNum(item)
                countText.visibility = View.VISIBLE

                if (currentCount == maxCount) {
                    alpha = 1f
                    MainThreadRunner.runDelayed({
                        alpha = 0.6f
                    }, 15000L)

                    countText.visibility = View.INVISIBLE
                    fullTipView.alpha = 0f
                    fullTipText.alpha = 0f
                    fullTipView.visibility = View.VISIBLE
                    fullTipText.visibility = View.VISIBLE

                    cardSet.add(fullTipView)
                    fullTipView.animate().setDuration(300).alpha(1f).start()
                    fullTipText.animate().setDuration(300).alpha(1f).start()
                }
            }
        }

        // Installed once per view. The icon shows the big artwork while the center holds any
        // cache. The cache listener takes validCacheCallback as it is at this moment, so later
        // assignments do not reach the center. Big packets pause the ring and post DramaEvent(0)
        // before dealShowFanli leads to startWatchBigVideo. The center is stopped one second
        // later.
        if (!radarStarted) {
            val center = RadarRedPacketsCenter.getInstance()
            center.listListener = { caches: Set<ValidCache> ->
                if (caches.isEmpty()) {
                    redPocketView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                } else {
                    redPocketView.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                }
            }
            center.cacheListener = validCacheCallback
            center.redPacketListener = TriFunction { isBig: Boolean, cache: ValidCache, callback: () -> Unit ->
                if (!destroyed) {
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                    cirqueView.pause()
                    EventBus.getDefault().post(DramaEvent(0))
                    DataCenter.getInstance().dealShowFanli(
                        DecimalUtils.multiplyBigDecimals(
                            cache.cacheValue.toString(),
                            StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                        ).toString()
                    ) {
                        startWatchBigVideo(cache, isBig, callback)
                    }
                }
            }
            MainThreadRunner.runDelayed({
                RadarRedPacketsCenter.getInstance().stop()
            }, 1000L)
            radarStarted = true
        }
    }

    /**
     * Plays the big flight and dialog without any video or award request; go puts the big packet
     * artwork on the icon, and close only sends the packet back, booking nothing.
     */
    fun testRadar() {
        visibility = View.VISIBLE
        startRadarRedPacketAni(true, { xy, close, go ->
            radarBigDialog.addBalance = StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
            radarBigDialog.goRunnable = { go.invoke() }
            radarBigDialog.closeRunnable = { close.invoke() }
            radarBigDialog.xy(xy)
            radarBigDialog.show()
        }, {
            redPocketView.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }
}
