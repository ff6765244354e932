/*
 * Turns a space id into a flag for the wrapped callback: true only for 4, false for every other
 * value.
 */
package com.syvetor.drama.main

class NeedShowFloatWindowCallback(private val callback: ((Boolean)->Unit)):(Int)->Unit {
    override fun invoke(spaceId: Int) {
        if (spaceId==4) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
