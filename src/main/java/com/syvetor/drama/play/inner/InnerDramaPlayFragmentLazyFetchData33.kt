/*
 * Returns a two-argument callback that sets the top margin of the fragment's ivArrow and
 * topDramaEpisode views. It picks one margin per call, then posts a block to each view that is
 * present, and that block applies the margin and requests layout.
 */
package com.syvetor.drama.play.inner

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import unnamed.StringDecoder

/**
 * lazyFetchData33
 */

fun OnBottomSheetExpended33InnerDramaPlayFragmentLazyFetchData(fragment: InnerDramaPlayFragment): Function2<Boolean, Int, Unit> =
    object : Lambda<Unit>(2), Function2<Boolean, Int, Unit> {
        override fun invoke(p1: Boolean, p2: Int) {
            val margin = Ref.IntRef()
            margin.element = fragment.dp16

            // Only true together with 2 gives dp62; for example (true, 1) or (false, 2) keep dp16.
            if (p1 && p2 == 2) {
                margin.element = fragment.dp62
            }

            fragment.ivArrow?.let {
                it.post {
                    val layoutParams = it.layoutParams
                    if (layoutParams == null) {
                        // Throws inside the posted block when the view has no layout params, and
                        // the cast below also requires FrameLayout params.
                        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    (layoutParams as FrameLayout.LayoutParams).topMargin = margin.element
                    it.requestLayout()
                }
            }

            fragment.topDramaEpisode?.let {
                it.post {
                    val layoutParams = it.layoutParams
                    if (layoutParams == null) {
                        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    (layoutParams as FrameLayout.LayoutParams).topMargin = margin.element
                    it.requestLayout()
                }
            }
        }
    }
