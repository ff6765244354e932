/*
 * Extends CPOnSPage.DramaListener and only stores the activity, episode and ticket bean.
 * MovieTicketCountCallback passes it to showAdDefaultDelay on its guide path.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

class MovieTicketFallbackGuideCallback(private val activity: DramaPlayActivity,
                                       private val episode: DramaInfo.Episode?,
                                       private val movieTicketBalanceBean: MovieTicketBalanceBean
) : CPOnSPage.DramaListener() {
}
