/*
 * Shows a non-cancelable dialog that reports an added balance, can hand the ticket icon's bounds
 * to the balance view for display, and passes two position arrays to a callback when it closes.
 * onInitView binds the views and wires the two exit buttons. onStart picks the normal or over
 * title and fills the amounts from balance info that DataCenter delivers. onBindData measures the
 * ticket icon as the target rectangle. Each exit path stores one of the inherited callbacks in
 * onCompleteCallback before calling dismiss, and onDismiss then stops the countdown, measures the
 * icon again and invokes that stored callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.AnimationDialog3
import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog6(activity: Activity) : AnimationDialog3(activity) {
    // 电影票图标
    private var ticketImageView: ImageView? = null

    // 标题图片
    private var titleImage: ImageView? = null

    // over 状态标题图片
    private var overTitleImage: ImageView? = null

    // 获得数量文字
    private var expNumView: TextView? = null

    /**
     * Unit label beside expNumView; its text is set once in onInitView and again when the balance
     * info arrives.
     */
    private var expUnitView: TextView? = null

    // 余额描述文字
    private var balanceDescView: TextView? = null

    // 按钮
    private var goButton: TextView? = null

    // 余额视图
    private var balanceView: DramaBalanceView? = null

    // 动画容器
    private var aniContainer: ViewGroup? = null

    // 背景容器
    private var container: ViewGroup? = null

    // 原始位置信息
    private var originRect: IntArray? = null

    // 终点位置信息
    private var targetRect: IntArray? = null

    // 自动关闭时间
    private var autoCloseTimeView: TextView? = null

    // 定时任务
    private var timerDisposable: Disposable? = null

    // 弹框关闭时的回调
    private var onCompleteCallback: IntArrayCallback<in IntArray?, in IntArray?, Unit>? = null


    @SuppressLint(
        ""
    )
    /**
     * Closes the dialog after a three-second countdown: interval emits 0, 1, 2, 3 one second
     * apart, so the label reads 3, 2, 1, 0, and the tick with value 3 dismisses through
     * dismissWithCallback.
     */
    private fun startCountdown() {
        // Disposes any earlier timer first, so calling this again cannot leave two countdowns that
        // would each dismiss.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())  // 在子线程执行倒计时
            .observeOn(AndroidSchedulers.mainThread())  // 在主线程更新UI
            .subscribe { aLong: Long ->
                autoCloseTimeView?.text = "${3 - aLong}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

                if (aLong >= 3) {
                    // Stops further ticks before dismissing, so the dismiss path runs once.
                    timerDisposable?.dispose()
                    dismissWithCallback()
                }
            }
    }

    /**
     * Shared by the close button and the countdown; the callback has to be stored before dismiss
     * because onDismiss reads onCompleteCallback.
     */
    private fun dismissWithCallback() {
        // 设置回调
        onCompleteCallback = startCallback
        dismiss()
    }

    /**
     * Returns window coordinates plus size as [x, y, width, height]; for example, a 120x80 view at
     * (40, 300) gives [40, 300, 120, 80].
     */
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // A zero width or height means the view has not been laid out yet, so its location is not
        // usable and null is returned instead.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    // 绑定弹框数据
    override fun onBindData() {
        super.onBindData()
        // Measures the icon first so the balance view receives the target; if the icon is not laid
        // out yet, show receives a null target.
        ticketImageView?.let {
            targetRect = getViewBounds(it)
        }
        val config = config
        if (config != null) {
            if (config.showAnimation) {
                aniContainer?.let {
                    balanceView?.show(it, null, targetRect, config)
                }
            }
            // This check runs whether or not showAnimation is set.
            if (config.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let {
                    balanceView?.show(it, null, targetRect, config)
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog6
    }

    override fun onInitView() {
        super.onInitView()

        // 设置不可取消
        this.setCancelable(false)
        // With cancel and outside-touch closing turned off, back presses and outside taps do not
        // dismiss the dialog, so a close never happens through them without a stored callback.
        this.setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImageView = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setRouteEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        // 设置按钮
        goButton = findViewById<TextView>(R.id.iv_go)?.apply {
            text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            setOnClickListener {
                // The go button stores endCallback rather than the startCallback that the other
                // exits use, so onDismiss reports through a different callback on this path.
                onCompleteCallback = endCallback
                // INVISIBLE hides the balance view but keeps its layout space, so the other views
                // do not shift during the dismiss.
                balanceView?.visibility = View.INVISIBLE
                dismiss()
            }
        }
        // 关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // 隐藏余额
            balanceView?.visibility = View.INVISIBLE
            dismissWithCallback()
        }
        ticketImageView?.let {
            it.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }

    }

    override fun onDismiss() {
        // Disposing here stops a running countdown from calling dismiss again after the dialog has
        // already closed.
        timerDisposable?.dispose()
        ticketImageView?.let {
            // Measures the icon again because its bounds may have changed since onBindData, or it
            // may not have been laid out then.
            targetRect = getViewBounds(it)
        }
        // 弹框还原回调
        onCompleteCallback?.invoke(originRect, targetRect)
        // The callback runs before the base class finishes its own dismiss handling.
        super.onDismiss()
    }

    //弹框显示
    @SuppressLint(
        ""
    )
    override fun onStart() {
        super.onStart()
        //判断是否是over 显示不同ui
        config?.let {

            // The over state uses a 175x40 dp title and shows the over image; the normal state
            // uses 205x40 dp and hides it.
            if (it.isOver) {
                titleImage?.let { image ->
                    image.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                    image.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    image.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    image.requestLayout()
                }
                goButton?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.let { image ->
                    image.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                    image.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    image.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    image.requestLayout()
                }
                if (it.showAnimation) {
                    goButton?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                }
                overTitleImage?.visibility = View.INVISIBLE
            }
            // Inside this callback, data is the balance info and it still refers to config from
            // the enclosing let.
            DataCenter.getLazyInstance()
                .getBalanceInfo { data ->
                    ticketImageView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.text = "+${it.addBalance}"
                    expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // diff is withdrawMinMoney minus cashValue; for example, 0.3 − 0.1 = 0.2,
                    // which is positive, so the formatted 0.2 is shown between the two decoded
                    // texts.
                    val diff = DecimalUtils.subtractDoubles(data.withdrawMinMoney, it.cashValue)
                    if (diff > 0){
                        balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                DecimalUtils.formatNumber(diff) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceDescView?.visibility = View.VISIBLE
                    }else {
                        // When there is no positive gap, the text is cleared and the view is made
                        // INVISIBLE, which keeps its space in the layout.
                        balanceDescView?.text = ""
                        balanceDescView?.visibility = View.INVISIBLE
                    }
                }

        }
    }


}
