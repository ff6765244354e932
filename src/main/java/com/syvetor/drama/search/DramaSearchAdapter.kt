/*
 * Shows search results for DramaInfo items as a RecyclerView list, one holder per item. Each
 * holder shows a cover, a title, a description and a count line, and opens the play screen when
 * tapped. When needSpannableString is on, the title's first match of mSearchKey is colored. The
 * adapter tracks live holders in pageItemViewHolder so that onResume and onScrollStop reach every
 * holder currently on screen.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity

import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolderDrama>() {
    /**
     * When true, onBind colors the first occurrence of mSearchKey inside the title.
     */
    var needSpannableString = false

    private var mList = mutableListOf<DramaInfo?>()
    var mSearchKey = ""
    /**
     * Holders are added when created or bound and removed when recycled, so lifecycle calls reach
     * only holders that are still in use.
     */
    private val pageItemViewHolder = mutableListOf<DramaBaseViewHolder>()
    var adapterModuleName: String = ""
    var recyclerViewOnScrollStateChangedLastState = -1
    var recyclerView: RecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // Notifies only if something was actually removed, which avoids a full rebind when the
        // list is already empty.
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun onResume() {
        for (i in pageItemViewHolder) {
            i.onResume()
        }
    }

    fun onScrollStop() {
        for (i in pageItemViewHolder) {
            i.onScrollStop()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newData: List<DramaInfo?>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newData.isNotEmpty()) {
            mList.addAll(newData)
        }
        // Notifies even when both the old list and the new list are empty.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DramaSearchAdapter.SearchHolderDrama, position: Int) {
        val bean = mList[position]
        // Null entries are not bound and are not moved in the tracking list.
        bean?.run {
            holder.onBind(this, position)
            // Removing the holder before adding it keeps each holder in the list only once and
            // moves it to the end.
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaSearchAdapter.SearchHolderDrama {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false)
        val holder = SearchHolderDrama(view)
        pageItemViewHolder.add(holder)
        // The reference is copied when the holder is created, so holders made before recyclerView
        // is set keep null.
        holder.recyclerView = recyclerView
        return holder
    }

    override fun onViewRecycled(holder: SearchHolderDrama) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {

        val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }
        val goToWatchTv by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv) }

        override fun onBind(data: DramaInfo, position: Int) {
            super.onBind(data, position)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleName = adapterModuleName
            // Order is 1-based: position 0 becomes 1, the same value the click handler sends to
            // the tracker and the play screen.
            moduleOrder = position + 1

            MediaLoader.loadDefaultImage(itemView.context, coverRiv, data.coverUrl)
            val titleStr = data.title

            if (needSpannableString) {
                // highlight the first occurrence of the search key in the title
                val highlightStart = titleStr.indexOf(mSearchKey)
                // indexOf gives -1 when the key is absent. For the title "Moon River" and the key
                // "River", the start is 5 and the span covers 5 until 10 (end exclusive).
                if (highlightStart == -1) {
                    titleTv.text = titleStr
                } else {
                    val tspan5 = SpannableString(titleStr)
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would also
                    // take the color.
                    tspan5.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), highlightStart, highlightStart + mSearchKey.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    titleTv.text = tspan5
                }
            } else {
                titleTv.text = titleStr
            }
            // Shows the title when imageUrl contains the decoded marker; otherwise shows imageUrl
            // itself as the description.
            descTv.text = if (data.imageUrl.contains(StringDecoder.decode(byteArrayOf(),
                    byteArrayOf(), )
                )
            ) {
                data.title
            } else {
                data.imageUrl
            }
            // A zero finishedNum uses one fixed decoded text; otherwise the max finished number is
            // appended to a decoded prefix.
            val sum = if (data.finishedNum == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf(), )
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data.getMaxFinishedNum() + ""
            }
            // The count line is the max finished number, then a decoded separator, then sum.
            totalNoTv.text = data.getMaxFinishedNum().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sum
            // The listener is set again on every bind, so it uses this bind's data and position.
            itemView.setOnClickListener { v: View? ->
                DramaTracker.trackModuleEnterSimple(data, adapterModuleName, position + 1)
                // The view parameter is nullable, so the play screen is started only when a
                // context is available.
                if (v != null) {
                    DramaPlayActivity.start(data.idText, adapterModuleName, position + 1, mSearchKey, v.context)
                }
            }
        }
    }

    companion object
}
