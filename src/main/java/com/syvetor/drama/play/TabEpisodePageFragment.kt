/*
 * Shows a drama's episodes as a three-column grid, highlighting the current episode and passing
 * taps to a callback the caller supplies. The host sets episodes, currentIndex and
 * onItemClickListener on the fragment. Once the view exists, a DataCenter cache-refresh callback
 * works out the member flag, builds the adapter from that flag and the current index, and attaches
 * it to the RecyclerView. The adapter picks each cell's background and text colour from three
 * things: whether it is the current episode, the member flag, and the episode's locked state.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import unnamed.DimenUtil
import unnamed.DramaInfo
import unnamed.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    /**
     * Read when the view is created and again on every tap, so it must be set before the
     * fragment's view is built; a null list leaves the grid empty.
     */
    var episodes: List<DramaInfo.Episode>? = null
    /**
     * The adapter copies this at construction, so changing it afterwards does not move the
     * highlight.
     */
    var currentIndex: Int? = null
    /**
     * Looked up at tap time rather than at setup, so it may be assigned after the view exists.
     */
    var onItemClickListener: ((DramaInfo.Episode?) -> Unit)? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    /**
     * The current-episode check runs before the member flag and the locked state, so the selected
     * style wins whenever episodeIndex matches currentIndex.
     */
    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean) : BaseQuickAdapter<DramaInfo.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
            public override fun convert(holder: BaseViewHolder, item: DramaInfo.Episode?) {
                item?.run {
                    // When displayText is null, a recycled holder keeps the title it showed
                    // before.
                    displayText?.run {
                        holder.setText(R.id.tv_title, this)
                    }
                    if(episodeIndex == currentIndex){
                        holder.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_select_item)
                        holder.setTextColor(R.id.tv_title,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    }else if(memberUserWhetherItWorks){
                        holder.setTextColor(R.id.tv_title,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    } else  if (locked) {
                        holder.setTextColor(R.id.tv_title,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    } else {
                        holder.setTextColor(R.id.tv_title,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    }
                }
            }
    }
    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        // Adapter setup waits for this refresh callback; its Boolean argument becomes the member
        // flag unless the source check below forces it to true.
        DataCenter.getInstance().invalidateCache {
            // The returned value is the input to the source-code checks below.
            val info = DataCenter.getInstance().getNewUserRedPocketCount()
            // Users from these sources are always treated as members
            if(UserUtil.let {
                it.isSourceCode1102(info) || it.isSourceCode1103(info) ||it.isSourceCode1107(info)
                        ||it.isSourceCode1106(info) ||it.isSourceCode1108(info) ||it.isSourceCode1104(info)
            }){
                tabEpisodePageAdapter =
                    TabEpisodePageAdapter(currentIndex, true)
            }else{
                tabEpisodePageAdapter =
                    TabEpisodePageAdapter(currentIndex, it)
            }
            // The grid shows the fragment's own episodes list, which is the same list the tap
            // handler indexes.
            tabEpisodePageAdapter?.setNewData(episodes)
            // Three columns with equal 8dp spacing on every side, matching the span count of the
            // layout manager set below.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(3,
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8)
                )
            )
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.run {
                    // position indexes the fragment's episodes list directly, so that list and the
                    // adapter data must stay the same.
                    this(episodes?.get(position))
                }
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }

    }
}
