/*
 * Wraps a no-argument function as an (IntArray?) -> Unit, ignoring the array.
 */
package com.syvetor.drama.play

class RadarEndNoAniCallback(private val endNoAni: () -> Unit) : (IntArray?) -> Unit {
        override fun invoke(p0: IntArray?) {
                endNoAni.invoke()
        }
}
