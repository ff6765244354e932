package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CollectionUtils
import unnamed.DramaInfo
import unnamed.GzKsDrama
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.UserStatStore

class DataCenter {

    companion object {
        private val INSTANCE: Lazy<DataCenter> = lazy { DataCenter() }

        fun getInstance(): DataCenter = INSTANCE.value

        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        private const val CACHE_TIMEOUT_MS = 10 * 60 * 1000L
        const val TYPE_ALL: Int = 1
        const val MAX_TIME: Long = Long.MAX_VALUE
        const val DEFAULT_TIMEOUT_MS: Long = 0x7530L
        const val MAX_RETRY: Int = 3
        const val MAX_RETRY2: Int = 2
    }


    private var dramaList: MutableList<UserProfile.DramaViewRecord>? = null

    private var channelInfo: UserProfile.UserStatistics? = null

    private var currentDrama2: DramaInfo? = null

    private val isRecommendLoading: AtomicBoolean = AtomicBoolean(false)


    fun requestDramaDetailKS(gzKsDrama: GzKsDrama, callback: (DramaInfo) -> Unit) {

        val dramaItem = DramaInfo().apply {
            this.sourceType = 2
            this.gzKsDrama = gzKsDrama
        }

        val tubeData = gzKsDrama.tubeData
        if (tubeData != null) {
            loadData { _ ->
                val dramaList = dramaList
                if (dramaList != null) {
                    var i = 0
                    while (i < dramaList.size) {
                        val dramaViewRecord = dramaList.get(i)
                        if (dramaViewRecord.dramaSourceType == 2 &&
                            tubeData.id.toString() == dramaViewRecord.id
                        ) {
                            dramaItem.lastViewNo = dramaViewRecord.lastViewNo
                            dramaItem.lastViewTime = dramaViewRecord.lastViewTime
                            dramaItem.unlockEpisodes = dramaViewRecord.unLockEpisodes
                            dramaItem.finishEpisodes = dramaViewRecord.finishEpisodes
                            dramaItem.viewOrder = dramaViewRecord.viewOrder
                            dramaItem.receivedAwardNo = dramaViewRecord.receiveFinishAwardNo
                            val createList = CollectionUtils.newTreeSet<DramaInfo.Episode>() // 全部集
                            for (i2 in 1 until tubeData.episodeCount + 1) {
                                createList.add(DramaInfo.Episode.create(i2, true))
                            }
                            val createList2 = CollectionUtils.newTreeSet<DramaInfo.Episode>() // 已解锁集
                            dramaItem.unlockEpisodes?.let {
                                for (item in it) {
                                    // each entry holds one episode number or a range of two
                                    val ss = item.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    if (ss.isNotEmpty()) {
                                        try {
                                            if (ss.size > 1) {
                                                val start = Integer.parseInt(ss[0])
                                                val end = Integer.parseInt(ss[1])
                                                for (index in start..end) {
                                                    createList2.add(DramaInfo.Episode.create(index, false))
                                                }
                                            } else {
                                                createList2.add(DramaInfo.Episode.create(Integer.parseInt(ss[0]), false))
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            for (i3 in 1..dramaItem.indexUnlock) {
                                createList2.add(DramaInfo.Episode.create(i3, false))
                            }

                            createList.removeAll(createList2)
                            createList.addAll(createList2)
                            val episodeList = ArrayList<DramaInfo.Episode?>()
                            episodeList.addAll(createList)
                            dramaItem.episodes = episodeList
                            dramaItem.finishEpisodes?.let { list ->
                                for (item2 in list) {
                                    val ss2 = item2.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    if (ss2.isNotEmpty()) {
                                        try {
                                            if (ss2.size > 1) {
                                                val start2 = Integer.parseInt(ss2[0])
                                                val end2 = Integer.parseInt(ss2[1])
                                                for (i4 in start2..end2) {
                                                    dramaItem.episodes!![i4 - 1].isFinished = true
                                                }
                                            } else {
                                                dramaItem.episodes!![Integer.parseInt(ss2[0]) - 1].isFinished = true
                                            }
                                        } catch (e2: Exception) {
                                        }
                                    }
                                }
                            }
                            return@loadData
                        } else {
                            i++
                        }
                    }
                }
            }
        }
        MainThreadRunner.runOnMainThread { notifyDrama(callback, dramaItem) }
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserProfile.WithdrawInfo) -> Unit) {
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val list = dramaList
        if (list != null && list.isNotEmpty()) {
            val id = list[0].id
            if (id != null) {
                newestIDCallBack.invoke(id)
                return
            }
        }
        loadData {
            val list2 = dramaList
            if (list2 != null && list2.isNotEmpty()) {
                val id2 = list2[0].id
                if (id2 != null) {
                    newestIDCallBack.invoke(id2)
                    return@loadData
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    fun getCurrentDrama(): DramaInfo? = currentDrama2

    fun searchDrama(s: String, function: (List<DramaInfo>) -> Unit) {
        val list = ArrayList<DramaInfo>()
        loadDataCached(CACHE_EXPIRE_MS, callback = SearchDramaCallback(s, list, function))
    }

    fun loadHistoryIds(function: (List<String>) -> Unit, function1: (List<String>) -> Unit) {
        DramaNetModel.getDramaNetModel().sendListRequest(
            UserStatStore.getStringList(),
            { response ->
                parseStringLists(this, function, function1, response)
            },
            { e ->
                onRequestError(e)
            }
        )
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode { userModel ->
            if (userModel == null) {
                isMemberUser(IsWeakNoYipCallback(callback))
            } else {
                callback(false)
            }
        }
    }

    private class SearchDramaCallback(
        private val searchText: String,
        private val searchResults: MutableList<DramaInfo>,
        private val callback: (List<DramaInfo>) -> Unit
    ) : (Boolean) -> Unit {

        override fun invoke(success: Boolean) {
            callback.invoke(searchResults)
        }

    }

    private class IsWeakNoYipCallback(
        private val callback: (Boolean) -> Unit
    ) : (Boolean) -> Unit {

        override fun invoke(isMemberUser: Boolean) {
            callback.invoke(!isMemberUser)
        }
    }

    private class NextBalanceCouldWithDrawInfoCallback(
        private val dataCenter: DataCenter,
        private val callback: (UserProfile.WithdrawInfo) -> Unit
    ) : (Long, Int) -> Unit {

        override fun invoke(exp: Long, level: Int) {
            val withdrawInfo = dataCenter.channelInfo?.withdrawInfo
            if (withdrawInfo == null) {
                MainThreadRunner.runOnMainThread { callback(UserProfile.WithdrawInfo()) }
                return
            }
            val withdrawInfo2 = UserProfile.WithdrawInfo().apply {
                this.open = withdrawInfo.open
                this.stageTip = withdrawInfo.stageTip
                this.obtainUrl = withdrawInfo.obtainUrl
                this.withdrawCashHint = withdrawInfo.withdrawCashHint
                this.withdrawLabel = withdrawInfo.withdrawLabel
            }
            withdrawInfo2.exp = exp
            withdrawInfo2.level = level
            MainThreadRunner.runOnMainThread {
                callback(withdrawInfo2)
            }
        }

    }
}
