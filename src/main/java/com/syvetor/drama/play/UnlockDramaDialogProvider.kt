/*
 * Creates a fresh UnlockDramaDialog for the activity each time it is invoked.
 */
package com.syvetor.drama.play

class UnlockDramaDialogProvider(
    private val activity: DramaPlayActivity
) : () -> UnlockDramaDialog {
    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
