package com.syvetor.drama.datacenter

/** Completion callback whose result is ignored. */
internal object MemberUserWorksNoOp : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        return
    }
}
