/*
 * Constructs a new NewUserRedPocketSuccessDialogV3 for the activity on every invocation; instances
 * are never reused.
 */
package com.syvetor.drama.play

class NewUserRedPocketSuccessDialogV3Provider(private val activity: DramaPlayActivity) : () -> NewUserRedPocketSuccessDialogV3 {

    override fun invoke(): NewUserRedPocketSuccessDialogV3 {
        return NewUserRedPocketSuccessDialogV3(activity)
    }

}
