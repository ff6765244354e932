/*
 * Each invoke builds a new UnlockDramaDialog3 bound to the stored activity.
 */
package com.syvetor.drama.play

class UnlockDramaDialog3Factory(private val activity: DramaPlayActivity) : () -> UnlockDramaDialog3 {
    override operator fun invoke(): UnlockDramaDialog3 {
        return UnlockDramaDialog3(activity)
    }
}
