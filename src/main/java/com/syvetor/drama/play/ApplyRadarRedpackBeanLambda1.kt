package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

class ApplyRadarRedpackBeanLambda1(private val activity: DramaPlayActivity) :
    Lambda<Unit>(1), ((String) -> Unit) -> Unit {
    override fun invoke(p1: (String) -> Unit) {
        val activity = activity
        p1.invoke((activity.presenter as DramaPlayPresenter).getProgressString())
    }
}
