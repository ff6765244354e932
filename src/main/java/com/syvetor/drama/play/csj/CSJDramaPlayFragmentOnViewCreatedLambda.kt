/*
 * Sets the top margin of the fragment's arrow and episode-title views. The margin is dp62 when
 * isPortrait is true and type is 2, and dp16 for every other combination.
 */
package com.syvetor.drama.play.csj

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda
import unnamed.IntArrayCallback

/**
 * 根据状态调整箭头和剧集标题的上边距
 */
class CSJDramaPlayFragmentOnViewCreatedLambda(private val fragment: CSJDramaPlayFragment) :
    Lambda<Unit>(2), IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(isPortrait: Boolean, type: Int) {
        val isSecondDrama = isPortrait && type == 2
        val margin = if (isSecondDrama) {
            fragment.dp62
        } else {
            fragment.dp16
        }


        fragment.ivArrow?.apply {
            // The cast throws ClassCastException unless the view's params are
            // FrameLayout.LayoutParams. requestLayout is needed because editing layoutParams in
            // place does not trigger a new layout.
            post {
                (layoutParams as FrameLayout.LayoutParams).topMargin = margin
                requestLayout()
            }
        }
        fragment.topDramaEpisode?.apply {
            post {
                (layoutParams as FrameLayout.LayoutParams).topMargin = margin
                requestLayout()
            }
        }
    }
}
