package com.syvetor.basis.base.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A solid divider of [dividerHeight] px in [dividerColor] between the items of a list, inset by the margins. */
class RecycleViewDivider(
    context: Context,
    private val orientation: Int,
    private val dividerHeight: Int,
    private val marginStart: Int,
    private val marginEnd: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int) :
            this(context, orientation, dividerHeight, 0, 0, dividerColor)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom + params.bottomMargin
                c.drawRect(
                    (parent.paddingLeft + marginStart).toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight - marginEnd).toFloat(), (top + dividerHeight).toFloat(), paint
                )
            } else {
                val left = child.right + params.rightMargin
                c.drawRect(
                    left.toFloat(), (parent.paddingTop + marginStart).toFloat(),
                    (left + dividerHeight).toFloat(), (parent.height - parent.paddingBottom - marginEnd).toFloat(), paint
                )
            }
        }
    }
}
