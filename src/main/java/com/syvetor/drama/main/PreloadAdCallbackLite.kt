/*
 * Works like PreloadAdCallbackFull but issues three single loads instead of four. It does nothing
 * when result is false and never reads value.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class PreloadAdCallbackLite(val activity: Activity) : IntArrayCallback<Boolean, Int, Unit> {

    override fun invoke(result: Boolean, value: Int) {
        if (result) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // The three loads go to the shared ACompareLoadCenter instance in sequence, and all of
            // them are tied to the same activity.
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)

        }
    }
}
