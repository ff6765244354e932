/*
 * Ignores the Boolean and tells the callback whether DataCenter currently holds member info.
 */
package com.syvetor.drama.datacenter

internal class MemberUserHandler(val callback: (Boolean) -> Unit, val center: DataCenter) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(DataCenter.getMemberInfo(center) != null)
    }
}
