/*
 * Each invoke builds a new UpLevelDramaDialog bound to the stored activity.
 */
package com.syvetor.drama.play

class UpLevelDramaDialogFactory(private val activity: DramaPlayActivity) : () -> UpLevelDramaDialog {
    override operator fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
