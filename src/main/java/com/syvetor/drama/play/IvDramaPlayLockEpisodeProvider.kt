/*
 * Returns the activity's iv_drama_play_lock_episode view, looked up by id again on every call.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvDramaPlayLockEpisodeProvider(private val activity: DramaPlayActivity) : () -> View {

    override fun invoke(): View {
        return activity.findViewById(R.id.iv_drama_play_lock_episode)
    }

}
