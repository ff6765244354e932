package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.CollectionUtils
import unnamed.DramaConfigResponse
import unnamed.DramaDetail
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class DataCenter private constructor() {

    companion object {
        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        private const val CACHE_EXPIRE_MS: Long = 30L * 60L * 1000L

        private val CACHE_SUFFIX: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        const val TYPE_ALL: Int = 1

        const val MAX_TIME: Long = 9223372036854775807L

        const val MAX_RETRY: Int = 3

        const val MAX_RETRY2: Int = 2

        private fun currentInstance(): DataCenter {
            return instanceLazy().value as DataCenter
        }

        fun getInstance(): DataCenter {
            return currentInstance()
        }
    }

    private var cachedData: DramaConfigResponse.Config? = null

    private var currentKeyword: String? = null

    private var playRecords: List<DramaConfigResponse.PlayRecord>? = null

    private val dramaListListeners = CopyOnWriteArrayList<(List<DramaDetail>) -> Unit>()

    /** 批量请求多个短剧详情，通过本地列表匹配详情数据后回调。 */
    fun requestDramaDetailZP(dramaIds: List<String>, successCallback: (List<DramaInfo>) -> Unit) {
        fetchDramaList(Long.MIN_VALUE) { list: List<DramaInfo> ->
            val matchedDramas = ArrayList<DramaInfo>()
            if (cachedData != null) {
                for (item in dramaIds) {
                    val id = item
                    val drama = findDramaById(id, list)
                    if (drama != null) {
                        matchedDramas.add(drama)
                    }
                }
            }
            MainThreadRunner.runOnUiThread {
                successCallback(matchedDramas)
            }
        }
    }

    fun requestEpisodeUrl(
        item: DramaInfo,
        dramaId: String,
        index1: Int,
        index2: Int,
        firstA: String,
        secondC: String,
        type: Int,
        onSuccess: ((Int) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        val message = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + dramaId + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + index1 + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + index2

        DramaNetModel.instance.reportEvent(dramaId, index1, index2, firstA, secondC, type, { response ->
            onEpisodeUrlLoaded(index2, item, onError, onSuccess, response)
        }) { error ->
            onEpisodeUrlFailed(onError, error)
        }
    }

    /** 用本地播放记录补全短剧的进度与剧集列表（锁定、已解锁与标记状态）。 */
    fun applyEpisodeFlags(item: DramaInfo, updateProgress: Boolean) {
        val records = playRecords
        if (records != null) {
            records.forEachIndexed { _, record ->
                val itemType = item.type
                if (itemType == record.type) {
                    val episodeCount: Int
                    val matched: Boolean
                    if (itemType == 1) {
                        if (item.getIdText() != record.dramaId) {
                            episodeCount = 0
                            matched = false
                        } else {
                            if (updateProgress) {
                                item.shortVideo.lastEpisode = record.lastEpisode
                            }
                            episodeCount = item.getTotalEpisodes()
                            matched = true
                        }
                    } else if (itemType != 3 || item.series.id != record.dramaId) {
                        episodeCount = 0
                        matched = false
                    } else {
                        if (updateProgress) {
                            item.series.lastEpisode = record.lastEpisode
                        }
                        episodeCount = item.series.episodeCount
                        matched = true
                    }
                    if (matched) {
                        item.lastEpisode = record.lastEpisode
                        item.playPosition = record.playPosition
                        item.unlockedRanges = record.unlockedRanges
                        item.watchedRanges = record.watchedRanges
                        item.lastWatchTime = record.lastWatchTime
                        item.recordTime = record.recordTime

                        val allEpisodes = CollectionUtils.sortedSetOf<DramaInfo.Episode>()
                        repeat(episodeCount) {
                            allEpisodes.add(DramaInfo.Episode.create(it + 1, true))
                        }

                        val unlockedEpisodes = CollectionUtils.sortedSetOf<DramaInfo.Episode>()
                        val unlockedRanges = item.unlockedRanges
                        if (unlockedRanges != null) {
                            for (range in unlockedRanges) {
                                val parts = range.split(*arrayOf<String>())
                                if (parts.isNotEmpty()) {
                                    try {
                                        if (parts.size > 1) {
                                            for (episode in parts[0].toInt()..parts[1].toInt()) {
                                                unlockedEpisodes.add(DramaInfo.Episode.create(episode, false))
                                            }
                                            continue
                                        }
                                        unlockedEpisodes.add(DramaInfo.Episode.create(parts[0].toInt(), false))
                                    } catch (e: Exception) {
                                        // 格式不正确的区间直接忽略
                                    }
                                }
                            }
                        }
                        for (episode in 1..item.freeEpisodeCount) {
                            unlockedEpisodes.add(DramaInfo.Episode.create(episode, false))
                        }
                        allEpisodes.removeAll(unlockedEpisodes)
                        allEpisodes.addAll(unlockedEpisodes)
                        val episodes = ArrayList<DramaInfo.Episode>()
                        episodes.addAll(allEpisodes)
                        item.episodes = episodes

                        val watchedRanges = item.watchedRanges
                        if (watchedRanges != null) {
                            for (range in watchedRanges) {
                                val parts = range.split(*arrayOf<String>())
                                if (parts.isNotEmpty()) {
                                    try {
                                        if (parts.size > 1) {
                                            for (episode in parts[0].toInt()..parts[1].toInt()) {
                                                item.episodes[episode - 1].isWatched = true
                                            }
                                            continue
                                        }
                                        item.episodes[parts[0].toInt() - 1].isWatched = true
                                    } catch (e: Exception) {
                                        // 格式不正确或越界的区间直接忽略
                                    }
                                }
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /** 以默认参数请求剧集页面。 */
    fun requestDramaUrl(
        courseId: Int,
        lesson: Int,
        type: Int,
        function1: (String) -> Unit
    ) {
        requestDramaPage(courseId, lesson, type, null, function1)
    }

    /** 获取解锁剧集配置；若缓存不存在，会先加载配置再回调。 */
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        val config3 = cachedData
        if (config3 != null) {
            val info = config3.unlockEpisodeConfigInfo
            if (info != null) {
                MainThreadRunner.runOnUiThread { callback(info.unlockNum) }
                return
            }
        }
        loadConfig { _ ->
            val config31 = cachedData
            if (config31 != null) {
                val info = config31.unlockEpisodeConfigInfo
                if (info != null) {
                    MainThreadRunner.runOnUiThread { callback(info.unlockNum) }
                    return@loadConfig
                }
            }
            MainThreadRunner.runOnUiThread { callback(0) }
        }
    }

    /** 获取单个短剧详情。 */
    fun requestDramaDetail(dramaId: String, success: (DramaInfo) -> Unit) {
        val list = ArrayList<String>()
        list.add(dramaId)
        fetchDramaDetails(list) { list2: List<DramaInfo> ->
            success(list2[0])
        }
    }

    /** 返回真实用户模式；若缓存或远端尚未准备好则 null。 */
    fun realUserMode(callback: (String?) -> Unit) {
        val keyword = currentKeyword
        if (keyword != null) {
            callback(keyword)
            return
        }
        loadConfig { _ ->
            val keyword2 = currentKeyword
            if (keyword2 != null) {
                callback(keyword2)
                return@loadConfig
            }
            callback(null)
        }
    }
}
