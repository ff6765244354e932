/*
 * Shows a grid of drama items. When the config provider's case-number flag is on, one extra
 * placeholder entry is appended to mDramaList and drawn by its own holder. Because
 * getGridLayoutManager and getRecyclerViewItemViewType both treat the last list position as that
 * entry, checkCaseNumberItemAdd must run after the real items are added. Subclasses use
 * isHolderTypeCaseNumber and getDramaCaseNumberHolder to create the matching holder for that view
 * type.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import unnamed.DramaDetailHost
import unnamed.DramaInfo
import unnamed.SessionStore
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaDetailHost {


    val mDramaList = mutableListOf<DramaInfo>()
    val holderTypeDefault: Int = 1
    val holderTypeCaseNumber: Int = 2

    inner class DramaCaseNumberHolderDrama(itemView: View) :
        DramaBaseViewHolder(itemView) {

        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(dramaInfo: DramaInfo, position: Int) {
            super.onBind(dramaInfo, position)
            // The label text and click handler are set only inside the readiness callback, so
            // until it runs the view keeps whatever its layout supplies; the label is the decoded
            // prefix, the passed value, then the decoded suffix.
            SessionStore.getInstance().invokeWhenReady {
                caseNumberTv?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener {
                    SessionStore.getInstance().navigate()
                }
            }

        }
    }

    /**
     * The flag is read on every call, so calling this twice adds two placeholders, and only the
     * final one would get the special view type and full row.
     */
    fun checkCaseNumberItemAdd() {
        val one =
            ComponentManager.getInstance().getConfigProvider().isCaseNumberEnabled()
        if (one) {
            // 在列表末尾添加一个占位数据项
            mDramaList.add(DramaInfo())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): DramaBaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolderDrama(view)
    }


    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        val one = ComponentManager.getInstance()
            .getConfigProvider().isCaseNumberEnabled()
        if (one) {
            // 最后一项独占一行
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, with 7 entries including the placeholder and spanCount 3,
                    // position 6 spans 3 columns and positions 0 to 5 span 1 each.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }

        }

        return gridLayoutManager
    }

    /**
     * With the flag off, every position is holderTypeDefault, even if a placeholder was added
     * earlier.
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        val one = ComponentManager.getInstance()
            .getConfigProvider().isCaseNumberEnabled()
        return if (one) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }


}
