/*
 * Acts as a placeholder layout that creates a DramaBalanceView2 child and forwards every
 * BalanceViewCallback call to it. In lottery mode the child is added as soon as the mode is known;
 * otherwise it is added only after DataCenter reports its data ready. Until the child exists,
 * callback is null: forwarded calls do nothing and onBackPressed returns false. While attached,
 * the view also listens on EventBus for balance refresh events.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent2
import unnamed.BalanceViewCallback
import unnamed.MovieTicketBalanceBean

class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceViewCallback {

    /**
     * Assigned only when the DramaBalanceView2 child is added, and it is the only target of
     * forwarding.
     */
    private var callback: BalanceViewCallback? = null

    init {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_LOTTERY) {
                addView(DramaBalanceView2(context).also {
                    callback = it
                })
            } else {
                DataCenter.getInstance()
                    .registerListener(object : DataCenter.DataReadyCallback {
                        override fun onDataReady() {
                            // post queues addView on this view's message queue, so the child is
                            // added on the UI thread whichever thread calls onDataReady.
                            post {
                                addView(DramaBalanceView2(context).also {
                                    this@DramaBalanceView.callback = it
                                })
                            }
                        }

                        override fun onReadyInterceptor(intercept: () -> Unit) {
                            super.onReadyInterceptor(intercept)
                            // The interceptor is queued on this view rather than run inline.
                            post(intercept)
                        }

                        override fun onFail() {
                            // No child is added on failure, so the view stays empty and every
                            // forwarded call is a no-op.
                            Log.e("DRAMA","DramaBalance,DRAMA COMPANION.getInstance get fail");
                        }
                    })
            }
        }
    }

    override fun onDismiss() {
        callback?.onDismiss()
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        callback?.onVisibilityChanged(visibility)
    }

    override fun show(
        rootView: ViewGroup?,
        dialogLocation: IntArray?,
        dialogSize: IntArray?,
        balanceInfo: MovieTicketBalanceBean
    ) {
        // The view becomes visible even before the child exists; in that case the show request
        // itself is dropped.
        visibility = View.VISIBLE
        callback?.show(rootView, dialogLocation, dialogSize, balanceInfo)
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with unregister in onDetachedFromWindow, so events are received only
        // while the view is attached.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        return callback?.onBackPressed()?:false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        callback?.refresh()
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the forwarded refresh can touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent2) {
        refresh()
    }


}
