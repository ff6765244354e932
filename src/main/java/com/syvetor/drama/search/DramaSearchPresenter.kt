/*
 * Presenter that links a SearchView to saved search history, DataCenter drama searches and two
 * recommendation lists. History is read on the io scheduler and delivered on the main thread,
 * while saves and clears are handed to MainThreadRunner. Full searches and tip lookups share
 * tipDisposable, so each new request first cancels any pending tip subscription. Every result
 * reaches the view through the nullable view field, which destroy() clears so that late callbacks
 * do nothing.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AnalyticsReporter
import unnamed.BasePresenter
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.SearchView
import unnamed.StringDecoder
import unnamed.UserStatStore

class DramaSearchPresenter(private var view: SearchView? = null) : BasePresenter {

    /**
     * Holds the subscription from the latest loadSearchRecords call; each call overwrites it.
     */
    private var recordDisposable: Disposable? = null
    /**
     * Holds the pending tip subscription; searchDrama and loadSearchTips both dispose it before
     * acting, so older tips cannot reach the view.
     */
    private var tipDisposable: Disposable? = null

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * The disposals come before view is nulled, and any callback that arrives later finds a null
     * view and is dropped.
     */
    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        view = null
    }

    //加载搜索记录
    fun loadSearchRecords() {
        recordDisposable = Observable.create(ObservableOnSubscribe<MutableList<String>> {
            emitSearchRecords(it)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyRecordList(this, it)
            }
    }

    private fun notifyRecordList(
        presenter: DramaSearchPresenter,
        list: MutableList<String>
    ) {
        presenter.view?.searchRecordListCallback(list)
    }

    private fun emitSearchRecords(emitter: ObservableEmitter<MutableList<String>>) {
        // Copies the stored list into a new mutable list, so the view gets its own list rather
        // than the stored one.
        val records = UserStatStore.DramaSourceHolder.getStringList().toMutableList()
        emitter.onNext(records)
    }

    //存储搜索的剧名
    fun saveSearchRecordsAsync(saveList: List<String>) {
        // The write is passed to MainThreadRunner.post rather than done inline.
        MainThreadRunner.post {
            saveSearchRecords(saveList)
        }
    }

    private fun saveSearchRecords(saveList: List<String>) {
        UserStatStore.DramaSourceHolder.saveStringList(saveList)
    }

    //清除所有搜索记录
    fun clearSearchRecordsAsync() {
        MainThreadRunner.post {
            clearSearchRecords()
        }
    }

    private fun clearSearchRecords() {
        // Clearing is done by saving an empty list over the stored records.
        UserStatStore.DramaSourceHolder.saveStringList(listOf())
    }

    fun searchDrama(searchKey: String, searchSource: String) {
        tipDisposable?.dispose()
        // An empty or whitespace-only key returns an empty result at once, with no analytics and
        // no DataCenter call.
        if (searchKey.isBlank()) {
            view?.searchDramaResultCallback(listOf())
        } else {
            AnalyticsReporter.trackSearchEntry(searchKey, searchSource)
            DataCenter.instance().searchDrama(searchKey) {
                // The result event carries the same key and source as the entry event, plus the
                // hit count.
                AnalyticsReporter.trackSearchResult(searchKey, searchSource, it.size)
                view?.searchDramaResultCallback(it)
            }
        }
    }

    fun loadSearchTips(search: String) {
        tipDisposable?.dispose()
        if (search.isBlank()) {
            view?.searchDramaTipCallback(listOf())
        } else {
            AnalyticsReporter.trackSearchEntry(search, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No scheduler is set here, so tips are delivered on whatever thread DataCenter uses
            // for its callback.
            tipDisposable = Observable.create(ObservableOnSubscribe<List<DramaInfo>> {
                emitSearchTips(search, it)
            }).subscribe {
                notifySearchTips(search, this, it)
            }
        }
    }

    fun loadRecommendDramaList() {
        // loadHistoryIds takes two callbacks: the first feeds the all-seen list and the second
        // feeds the guess-you-like list.
        DataCenter.instance().loadHistoryIds({ allSeeIdList ->
            DataCenter.instance().fetchDramaListByIds(allSeeIdList, DataCenter.MAX_TIME) {
                // The fallback runs only when fewer dramas come back than ids were sent. For
                // example, 5 ids returning 3 dramas pass the ids, those 3 dramas and 1 to
                // DramaUtil, and the view gets its result.
                if (allSeeIdList.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(allSeeIdList, it, 1) { result ->
                        view?.allSeeDramaListCallback(result)
                    }
                } else {
                    view?.allSeeDramaListCallback(it)
                }
            }
        }, { guessYouLikeIdList ->
            DataCenter.instance().fetchDramaListByIds(guessYouLikeIdList, DataCenter.MAX_TIME) {
                // The same shortfall check as above, but it passes 2 and reports to the
                // guess-you-like callback.
                if (guessYouLikeIdList.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        guessYouLikeIdList,
                        it,
                        2
                    ) { result ->
                        view?.guestYouLikeDramaListCallback(result)
                    }
                } else {
                    view?.guestYouLikeDramaListCallback(it)
                }
            }
        })
    }

    private fun emitSearchTips(searchWord: String, emitter: ObservableEmitter<List<DramaInfo>>) {
        DataCenter.instance().searchDrama(searchWord) {
            // Emits once for each DataCenter callback and never calls onComplete.
            emitter.onNext(it)
        }
    }

    private fun notifySearchTips(
        searchWord: String,
        presenter: DramaSearchPresenter,
        list: List<DramaInfo>
    ) {
        AnalyticsReporter.trackSearchResult(
            searchWord,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            list.size
        )
        presenter.view?.searchDramaTipCallback(list)
    }

}
