/*
 * Builds a VideoRecyclerView from a default VideoInitBean inside the layout's container and passes
 * this fragment's resume and pause on to it.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.video.VideoInitBean
import com.syvetor.drama.video.VideoRecyclerView

/**
 * 视频页
 *
 */
@Route(path = "/Drama/MyVideoFragment")
class MyVideoFragment : LayoutBaseFragment() {

    private var container: FrameLayout? = null
    private var mVideoListView: VideoRecyclerView? = null

    override fun layoutResID(): Int = R.layout.gz_my_video_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        // The local copy lets the mutable property smart-cast to non-null. If the layout has no
        // container, no list is created and the lifecycle calls below are skipped.
        val container = container
        if (container != null) {
            mVideoListView = VideoRecyclerView(container.context, VideoInitBean()).apply {
                // Index 0 places the list beneath any views the layout already has in the
                // container, and it fills the container in both directions.
                container.addView(this, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mVideoListView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mVideoListView?.onPause()
    }
}
