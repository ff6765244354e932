/*
 * Fills the movie-ticket unlock label once the total unlock count is known. It first shows the
 * single episode index. When the balance lists more than one unlocked episode, it replaces that
 * text with either a first-last range or the listed numbers.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class CanUserMovieTicketCallback(val outerActivity: DramaPlayActivity, val episode: DramaInfo.Episode, val balanceBean: MovieTicketBalanceBean?) : (Int) -> Unit {
    override fun invoke(totalUnlockCount: Int) {
        outerActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceBean?.apply {
            if (unlockEpisodes != null && unlockEpisodes.size > 1) {
                val firstNum = unlockEpisodes[0]
                val last = unlockEpisodes[unlockEpisodes.size - 1]
                // A span equal to count minus one means the list has no gaps. For example, [3,4,5]
                // with count 3 gives 5-3 == 2, so the label shows 3-5.
                if (last - firstNum == totalUnlockCount - 1) {
                    outerActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstNum + "-" + last + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    // Otherwise the episode numbers are appended in list order.
                    var range = ""
                    unlockEpisodes.forEach {
                        if (range != "") {
                            range += ""
                        }
                        range += it
                    }
                    outerActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + range + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }
}
