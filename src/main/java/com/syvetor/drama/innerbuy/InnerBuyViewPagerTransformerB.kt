/*
 * Works like the 0.7 transformer but with a gentler floor of 0.9. Pages shrink linearly toward the
 * edge facing the centered page and keep the minimum scale beyond one page away.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {

    private val mMinScale = 0.9f

    private val mDefaultScale = 1.0f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            // For example, position 0.5 gives 0.9 + 0.1 × 0.5 = 0.95, and position ±1 gives 0.9,
            // which matches the off-screen branches so there is no jump.
            if (position < 0) {
                page.pivotX = pageWidth.toFloat()
                val scaleFactor = (mMinScale + (1 - mMinScale) * (1 + position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            } else {    // [0,1]
                page.pivotX = 0F
                val scaleFactor = (mMinScale + (1 - mMinScale) * (1 - position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.pivotX = 0F
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
