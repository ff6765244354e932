package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of [spanCount] columns: [rowSpacing] between rows, [columnSpacing] between
 * columns, [paddingLeft] / [paddingRight] at the grid's edges. Items keep equal widths.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int,
    private val paddingLeft: Int,
    private val paddingRight: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // each item gets the same share of the edges and gaps, so all columns stay equally wide
        val total = paddingLeft + paddingRight + columnSpacing * (spanCount - 1)
        val share = total / spanCount
        val left = paddingLeft + column * (columnSpacing - share)
        outRect.left = left
        outRect.right = share - left
        outRect.top = if (position < spanCount) 0 else rowSpacing
    }
}
