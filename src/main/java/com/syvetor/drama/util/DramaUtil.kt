/*
 * Styles drama list views and prepares drama data. bindTipText and showRankBadge post style
 * changes through MainThreadRunner to the private TextView and View extensions at the end. A
 * single cached pair of DramaInfo and String is shared state guarded by lock: onPairReady
 * callbacks registered before setCachedPair wait in a queue, and the first non-null pair releases
 * them. buildDramaItems turns recommended-drama config entries into DramaInfo items. The two
 * fetchUp methods pad an item list with entries from the first heat category fetched through
 * DataCenter and hand the result to the given callback.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppHelper
import unnamed.BiCallback
import unnamed.DramaCategory
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.GzKsDrama
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

object DramaUtil {

    /**
     * Held both when the pair is stored and flushed and when onPairReady checks and queues, so a
     * callback cannot be queued after the flush has already run.
     */
    private val lock = Any()
    /**
     * Copy-on-write, so the flush can iterate the queue while another thread adds to it without a
     * concurrent-modification failure.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<BiCallback<DramaInfo, String, Unit>>()
    /**
     * Stays null until the first non-null pair is given to setCachedPair; later pairs are ignored.
     */
    private var cachedPair: Pair<DramaInfo, String>? = null

    var source = ""


    /**
     * Only position 0 shows a tip; its text is the type, and its style is chosen by matching the
     * type against four decoded labels. Any other type gets the default style, and every other
     * position hides the tip.
     */
    fun bindTipText(textView: TextView, position: Int, type: String) {
        if (position == 0) {
            textView.text = type
            when (type) {
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> {
                    MainThreadRunner.runOnMainThread { textView.showTip3() }
                }

                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> {
                    MainThreadRunner.runOnMainThread { textView.showTip4() }
                }

                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> {
                    MainThreadRunner.runOnMainThread { textView.showTip2() }
                }

                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) -> {
                    MainThreadRunner.runOnMainThread { textView.showTip1() }
                }

                else -> {
                    MainThreadRunner.runOnMainThread { textView.showDefaultTip() }
                }
            }
        } else {
            MainThreadRunner.runOnMainThread { textView.hideTip() }
        }
    }

    /**
     * Positions 0, 1 and 2 get the first, second and third badge; any other position, negative
     * ones included, hides the view, so pos 5 ends up GONE.
     */
    fun showRankBadge(item: View, pos: Int) {
        when (pos) {
            0 -> MainThreadRunner.runOnMainThread { item.showNo1Badge() }
            1 -> MainThreadRunner.runOnMainThread { item.showNo2Badge() }
            2 -> MainThreadRunner.runOnMainThread { item.showNo3Badge() }
            else -> MainThreadRunner.runOnMainThread { item.hideView() }
        }
    }

    /**
     * Callers must hold lock and must have set cachedPair, because the pair is read with !!. Each
     * queued callback runs once with the pair, and then the queue is emptied.
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            val pair = cachedPair!!
            for (callback in pendingCallbacks) {
                callback.invoke(pair.first, pair.second)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * If the pair is already cached, the block runs at once on the calling thread while lock is
     * held. Otherwise it waits until setCachedPair flushes the queue.
     */
    fun onPairReady(block: BiCallback<DramaInfo, String, Unit>) {
        synchronized(lock) {
            if (cachedPair != null) {
                val pair = cachedPair!!
                block.invoke(pair.first, pair.second)
            } else {
                pendingCallbacks.add(block)
            }
        }
    }

    /**
     * A null pair, or any call after a pair is stored, does nothing. The null check on cachedPair
     * happens before lock is taken; inside the lock the pair is stored and the queue is flushed.
     */
    fun setCachedPair(pair: Pair<DramaInfo, String>?) {
        if (cachedPair == null && pair != null) {
            synchronized(lock) {
                cachedPair = pair
                flushPendingCallbacks()
            }
        }
    }

    /**
     * Read without taking lock; returns null until a pair has been stored.
     */
    fun getCachedPair(): Pair<DramaInfo, String>? {
        return cachedPair
    }

    fun hasDpPrefix(id: String): Boolean {
        return id.startsWith(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
    }

    /**
     * Maps each entry through buildDramaItem, keeping input order; an empty list gives an empty
     * result.
     */
    fun buildDramaItems(
        showType: Int, dpDramaList: List<UserProfile.AppConfig.RecommendDrama>
    ): List<DramaInfo> {
        val dramaList = mutableListOf<DramaInfo>()
        for (drama in dpDramaList) {
            val item = buildDramaItem(showType, drama)
            dramaList.add(item)
        }
        return dramaList
    }

    /**
     * showType 1 builds a DramaInfo2 source with sourceType 1, showType 3 returns a bare
     * DramaInfo, and any other value builds a GzKsDrama episode with sourceType 2.
     */
    fun buildDramaItem(showType: Int, drama: UserProfile.AppConfig.RecommendDrama): DramaInfo {
        val item = DramaInfo()
        when (showType) {
            1 -> {
                val dramaInfo = DramaInfo2().apply {
                    // A null config id falls back to the decoded default string.
                    dramaId = drama.id ?: StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    coverImage = drama.coverUrl
                    title = drama.dramaName
                    description = drama.recommendation
                }
                item.sourceType = 1
                item.gzdpDrama = dramaInfo


                // 设置 heatNum
                val heatNum = drama.heatNum
                // A config heatNum of 0 is replaced by DramaInfo.hashToId of the title's hash; in
                // that case dramaName must be non-null, or title!! throws.
                item.heatNum =
                    if (heatNum == 0L) DramaInfo.hashToId(dramaInfo.title!!.hashCode()) else heatNum
            }

            // type 3 leaves the item without source data
            3 -> {
            }

            else -> {
                val episode = GzKsDrama.DramaEpisode().apply {
                    // The id, or the decoded fallback when it is null, is parsed as a Long.
                    try {
                        tubeId = (drama.id ?: StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )).toLong()
                    } catch (e: NumberFormatException) {
                        // an unparsable id keeps the default episode id
                    }
                    coverUrl = drama.coverUrl
                    tubeName = drama.dramaName
                    recommendation = drama.recommendation
                }
                val gzKsDrama = GzKsDrama().apply {
                    this.episode = episode
                }
                item.sourceType = 2
                item.gzKsDrama = gzKsDrama

                // 设置 heatNum
                val heatNum = drama.heatNum
                // Same derivation as for type 1, but hashed from the episode's tubeName.
                item.heatNum =
                    if (heatNum == 0L) DramaInfo.hashToId(episode.tubeName.hashCode()) else heatNum
            }
        }
        return item
    }

    fun fetchUpDpDramaAtTheEnd(
        dpIds: List<String>, dramaList: List<DramaInfo>, type: Int = 3,
        function: ((List<DramaInfo>) -> Unit)?
    ) {
        // The count of entries dramaList lacks compared with dpIds, never below 0. For example, 5
        // ids and 3 items give 2.
        val needSize = Math.max(dpIds.size - dramaList.size, 0)
        if (needSize <= 0) {
            val logTag = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            val logMsg =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            function?.invoke(dramaList)
            return
        }

        // The callback passed in runs from this request's result, not from this call.
        DataCenter.getInstance().requestAllDramaListByFirstHeatType(DataCenter.MAX_TIME) { categories ->
            var count = 0
            val upDramaList = dramaList.toMutableList()
            // Only the first category is used. An empty result or null dramas appends nothing, but
            // the callback still runs.
            val topDramaList = if (categories.isNotEmpty()) {
                categories[0].dramas ?: emptyList()
            } else {
                emptyList()
            }
            if (topDramaList.isNotEmpty()) {
                // Candidates must have an idText not among dpIds. Type 1 takes only odd indices
                // (1, 3, 5…), type 2 only even indices, type 3 any index, and any other type
                // appends nothing.
                when (type) {
                    1 -> {
                        for ((i, item) in topDramaList.withIndex()) {
                            if (i % 2 != 0 && !dpIds.contains(item.idText.toString())) {
                                upDramaList.add(item)
                                count++
                            }
                            // Checked after every scanned item, so the loop stops once enough
                            // entries are added. If the category runs out first, fewer than
                            // needSize are appended.
                            if (count >= needSize) break
                        }
                    }
                    2 -> {
                        for ((i, item) in topDramaList.withIndex()) {
                            if (i % 2 == 0 && !dpIds.contains(item.idText.toString())) {
                                upDramaList.add(item)
                                count++
                            }
                            if (count >= needSize) break
                        }
                    }
                    3 -> {
                        for (item in topDramaList) {
                            if (!dpIds.contains(item.idText.toString())) {
                                upDramaList.add(item)
                                count++
                            }
                            if (count >= needSize) break
                        }
                    }
                }
            }
            function?.invoke(upDramaList)
        }
    }

    /**
     * Works like fetchUpDpDramaAtTheEnd, but inserts fillers at the dpIds positions that have no
     * matching item instead of appending them.
     */
    fun fetchUpDpDramaByIndex(
        dpIds: List<String>, dpDramaList: List<DramaInfo>,
        function: ((List<DramaInfo>) -> Unit)?
    ) {
        val needSize = Math.max(dpIds.size - dpDramaList.size, 0)
        if (needSize <= 0) {
            val logTag = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            val logMsg = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            function?.invoke(dpDramaList)
            return
        }

        // Copied before the request; the copy is only filled in later, inside the callback.
        val upDramaList = dpDramaList.toMutableList()
        DataCenter.getInstance().requestAllDramaListByFirstHeatType(DataCenter.MAX_TIME) { dramaList ->
            val noFoundDpIdIndexList = mutableListOf<Int>()

            // Records each dpIds index with no item of the same idText. For example, ids [a, b, c]
            // with items for a and c record index 1.
            for ((index, dpId) in dpIds.withIndex()) {

                val foundDrama =
                    upDramaList.find { it.idText == dpId }
                if (foundDrama == null) {
                    val logTag = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    val logMsg = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + index + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    noFoundDpIdIndexList.add(index)
                } else {
                    val logTag = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    val logMsg = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + index + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                }
            }
            val topDramaList = if (dramaList.isNotEmpty()) {
                dramaList[0].dramas ?: emptyList()
            } else {
                emptyList()
            }
            if (topDramaList.isNotEmpty() && noFoundDpIdIndexList.size > 0) {
                var count = 0
                for ((i, item) in topDramaList.withIndex()) {
                    if (!dpIds.contains(item.idText)) {
                        // Fillers go to the recorded indices in ascending order. Ids [a, b, c]
                        // with only item c record 0 and 1: [c] becomes [x, c], then [x, y, c], so
                        // each filler lands at its id's position.
                        upDramaList.add(noFoundDpIdIndexList[count++], item)
                    }
                    // Stops once every recorded index is filled, which keeps
                    // noFoundDpIdIndexList[count] within range.
                    if (count >= noFoundDpIdIndexList.size) break
                }
            }

            function?.invoke(upDramaList)
        }

    }

    /**
     * Each tip style loads a background drawable through the application context, sets a decoded
     * text colour parsed by Color.parseColor, and makes the label visible.
     */
    private fun TextView.showDefaultTip() {
        background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_default
        )
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        visibility = View.VISIBLE
    }

    /**
     * Applied by bindTipText when the type matches the fourth decoded label.
     */
    private fun TextView.showTip1() {
        background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_1
        )
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        visibility = View.VISIBLE
    }

    private fun TextView.showTip2() {
        background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_2
        )
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        visibility = View.VISIBLE
    }

    private fun TextView.showTip3() {
        background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_3
        )
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        visibility = View.VISIBLE
    }

    private fun TextView.showTip4() {
        background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_4
        )
        setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tip takes no layout space.
     */
    private fun TextView.hideTip() {
        visibility = View.GONE
    }

    /**
     * Badge backgrounds are loaded through the application context, not the view's own context.
     */
    private fun View.showNo1Badge() {
        visibility = View.VISIBLE
        background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no1_bg)
    }

    private fun View.showNo2Badge() {
        visibility = View.VISIBLE
        background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no2_bg)
    }

    private fun View.showNo3Badge() {
        visibility = View.VISIBLE
        background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no3_bg)
    }

    /**
     * Used for every position outside the top three.
     */
    private fun View.hideView() {
        visibility = View.GONE
    }

}
