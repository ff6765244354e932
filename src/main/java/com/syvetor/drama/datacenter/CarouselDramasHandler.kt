/*
 * Ignores the Boolean and gives the callback the member info's carousel dramas, or null when
 * DataCenter has no member info.
 */
package com.syvetor.drama.datacenter

import unnamed.UserProfile

internal class CarouselDramasHandler(
    val callback: (List<UserProfile.AppConfig.RecommendDrama>?) -> Unit,
    val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(capability: Boolean) {
        val memberInfo = DataCenter.getMemberInfo(center)
        callback(memberInfo?.carouselDramas)
    }
}
