/*
 * Ignores the Boolean and gives the callback the member info's goods configs, or null when
 * DataCenter has no member info.
 */
package com.syvetor.drama.datacenter

import unnamed.UserProfile

internal class MemberGoodsConfigsHandler(
    val callback: (List<UserProfile.MemberInfo.MemberGoods>?) -> Unit,
    val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(capability: Boolean) {
        val memberInfo = DataCenter.getMemberInfo(center)
        callback(memberInfo?.memberGoodsConfigs)
    }
}
