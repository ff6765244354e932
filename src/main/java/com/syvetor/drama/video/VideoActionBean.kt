/*
 * Holds one video action's fields and renders them as one string, interleaving decoded separator
 * text with each value.
 */
package com.syvetor.drama.video

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class VideoActionBean(
    var videoSource: String,
    var videoId: String,
    var questionSource: String,
    var questionId: String,
    var videoOrder: Long,
    var hasAd: Boolean?
) {

    override fun toString(): String {
        // A null hasAd appends "null", and the result always ends with ")".
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoSource + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + videoId + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + questionSource + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + questionId + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + videoOrder + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hasAd + ")"
    }
}
