/*
 * Drives an in-app membership purchase page: it loads the goods list and a carousel of recommended
 * dramas and reports each result to the view. A purchase through InnerPay starts a timer that asks
 * DataCenter about membership every 500 ms until it gets a positive answer or has three answers,
 * then reports the outcome on the main thread. Carousel data flows from DataCenter's recommend
 * list through a source-type lookup into CarouselDramaCallback, which matches dramas, pads the
 * list for looping and picks the selected index. View calls go through the nullable view, so they
 * become no-ops after destroy().
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.DramaInfo
import unnamed.DramaInnerBuyView
import unnamed.MainThreadRunner
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.UserProfile

class DramaInnerBuyPresenter(var view: DramaInnerBuyView?) : BasePresenter {
    val key: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Counts membership-check answers across timer ticks; compared with maxTicks to end polling.
     */
    private var tickCount = 0
    private val maxTicks = 3
    /**
     * Holds the running poll timer so a new poll, the final answer or page destruction can stop
     * it.
     */
    private var timerDisposable: Disposable? = null

    //获取商品列表
    fun requestGoodsList() {
        InnerPay.instance.queryCommodityList(object : ResultCallback<List<UserProfile.MemberInfo.MemberGoods>> {
            override fun onResult(goodsList: List<UserProfile.MemberInfo.MemberGoods>?) {
                // A null result is passed to the view as an empty list, so the view never sees
                // null.
                if (goodsList == null) {
                    view?.goodsListCallback(listOf())
                } else {
                    view?.goodsListCallback(goodsList)
                }
            }

        })
    }

    /** Stops the membership polling when [owner] (the page) is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Only the timer is released here; the view reference is cleared separately by
                // destroy().
                timerDisposable?.dispose()
            }
        })
    }

    override fun destroy() {
        view = null
    }

    override fun resume() {

    }

    override fun pause() {

    }

    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas { recommendList ->
            if (recommendList == null || recommendList.isEmpty()) {
                view?.carouselDramasCallback(listOf(), 0)
                return@getCarouselDramas
            }
            val dpIds = mutableListOf<String>()
            for (item in recommendList) {
                // Entries without an id are left out of dpIds but stay in recommendList, so
                // CarouselDramaCallback can still build them from config.
                if (TextUtils.isEmpty(item.id)) {
                    continue
                }
                dpIds.add(item.id)
            }
            DataCenter.getInstance().getDramaSourceType(CarouselSourceCallback(dpIds, recommendList, this))
        }
    }

    fun startPay(activity: Activity, productId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerPay.instance.pay(activity, productId, payMode, object : ResultCallback<String> {
            override fun onResult(orderId: String?) {
                // The first callback leads to membership polling and the second reports failure
                // straight away.
                startPolling(orderId)
            }
        }, object : ResultCallback<String> {
            override fun onResult(orderId: String?) {
                MainThreadRunner.runOnMainThread {
                    view?.orderWithCommodityCallback(false, orderId)
                }
            }
        })
    }

    private fun findSelectedIndex(recommendList: List<UserProfile.AppConfig.RecommendDrama>, dramaList: List<DramaInfo?>): Int {
        val size = recommendList.size
        var selectedDrama = "" to ""

        // 1. 获取中心推荐剧
        for (appConfig in recommendList) {
            // The first entry with center == 1 supplies the id and name to look for.
            if (appConfig.center == 1) {
                selectedDrama = (appConfig.id ?: "") to (appConfig.dramaName ?: "")
                break
            }
        }

        // Stays 0 when no allowed item matches. An empty dramaList gives the range 0..-1, so the
        // loop body never runs.
        var selectedIndex = 0
        val type = dramaList.size
        for (i in 0..dramaList.size.minus(1)) {
            val takeIf =
                    if (type >= 6) !(i > 1 && i < size - 2) else false
            if (takeIf) {
                continue
            }
            val item = dramaList[i]
            // An item matches on either its id or its title.
            if (item?.idText.toString() == selectedDrama.first || item?.title == selectedDrama.second) {
                selectedIndex = i
                break
            }
        }
        return selectedIndex
    }


    /**
     * 轮询 获取是否是 会员
     */
    fun startPolling(orderId: String?) {
        // Any earlier poll is stopped first, so only one timer runs at a time.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    // Each 500 ms tick requests another check. Polling ends on a true answer or
                    // when tickCount reaches 3, and that answer is sent to the view with the order
                    // id.
                    DataCenter.getInstance().checkNewUserAfterDelay {
                        tickCount++
                        if (it || tickCount >= maxTicks) {
                            timerDisposable?.dispose()
                            MainThreadRunner.runOnMainThread {
                                view?.orderWithCommodityCallback(it, orderId)
                            }
                        }
                    }
                }
    }

    private fun wrapForCarousel(list: List<DramaInfo?>): List<DramaInfo?> {
        val result = mutableListOf<DramaInfo?>()
        val size = list.size
        // The last two items are put in front and the first two at the back so a looping carousel
        // can wrap. For example [A,B,C] becomes [B,C,A,B,C,A,B]. Lists shorter than 2 are copied
        // unchanged.
        if (size >= 2) {
            result.add(list[size - 2])
            result.add(list[size - 1])
            result.addAll(list)
            result.add(list[0])
            result.add(list[1])
        } else {
            result.addAll(list)
        }
        return result
    }

    class CarouselDramaCallback(private val recommendList: List<UserProfile.AppConfig.RecommendDrama>, private val sourceType: Int, private val dpIds: List<String>, private val presenter: DramaInnerBuyPresenter) : Function1<List<DramaInfo?>?, Unit> {

        override fun invoke(dramaList: List<DramaInfo?>?) {
            val dramaInfos = mutableListOf<DramaInfo?>()
            // Keeps recommendList order. An id-less entry is built from its config, and an entry
            // with an id takes the first non-null drama whose idText equals it.
            for (item in recommendList) {
                if (TextUtils.isEmpty(item.id)) {
                    dramaInfos.add(DramaUtil.buildDramaItem(sourceType, item))
                    continue
                }
                if (!dramaList.isNullOrEmpty()) {
                    for (drama in dramaList) {
                        if (drama == null) {
                            continue
                        }
                        if (item.id == drama.idText) {
                            dramaInfos.add(drama)
                            break
                        }
                    }
                }
            }

            // Fewer entries than requested ids means some ids found no drama, so DramaUtil fetches
            // by dpIds before the list is wrapped and the selection is made.
            if (dpIds.size > dramaInfos.size) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaUtil.fetchUpDpDramaByIndex(dpIds, dramaInfos.filterNotNull()) {
                    val carouselList = presenter.wrapForCarousel(it)
                    val selectedIndex = presenter.findSelectedIndex(recommendList, carouselList)
                    presenter.view?.carouselDramasCallback(carouselList, selectedIndex)
                }
            } else {
                val carouselList = presenter.wrapForCarousel(dramaInfos)
                val selectedIndex = presenter.findSelectedIndex(recommendList, carouselList)
                presenter.view?.carouselDramasCallback(carouselList, selectedIndex)

            }
        }
    }
}
