/*
 * Wraps a no-argument function as an (IntArray?) -> Unit, ignoring the array.
 */
package com.syvetor.drama.play

class RadarEndAniCallback( private val endAni: () -> Unit) : (IntArray?) -> Unit {
        override fun invoke(p0: IntArray?) {
                endAni.invoke()
        }
}
