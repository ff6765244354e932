/*
 * Asks the DataCenter singleton for the added balance and passes it to the supplied callback, with
 * null replaced by an empty string.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

import kotlin.jvm.internal.Lambda

class ApplyRadarRedpackBeanLambda1(private val activity: DramaPlayActivity) :
    Lambda<Unit>(1), ((String) -> Unit) -> Unit {
    override fun invoke(p1: (String) -> Unit) {
        DataCenter.getInstance().getAddBalance { addBalance, _ -> p1.invoke(addBalance ?: "") }
    }
}
