/*
 * Callback bound to one fragment; each received string reaches that fragment's stayDialog at call
 * time, or is dropped while it is null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// 将过期时间同步给挽留弹窗（弹窗存在时）
class DramaInnerBuyFragmentExpireTimeLambda(@JvmField val fragment: DramaInnerBuyFragment) :
    Function1<String, Unit>, Lambda<Unit>(1) {

    override fun invoke(p1: String) {
        fragment.stayDialog?.setExpireTime(p1)
    }
}
