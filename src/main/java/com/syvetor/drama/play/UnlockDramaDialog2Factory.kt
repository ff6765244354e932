/*
 * Each invoke builds a new UnlockDramaDialog2 bound to the stored activity.
 */
package com.syvetor.drama.play

class UnlockDramaDialog2Factory(private val activity: DramaPlayActivity) : () -> UnlockDramaDialog2 {
    override operator fun invoke(): UnlockDramaDialog2 {
        return UnlockDramaDialog2(activity)
    }
}
