/*
 * Provides one shared instance for member-goods purchases. `queryCommodityList` passes
 * DataCenter's member goods list through unchanged. `pay` asks the inner-buy service for one unit
 * of a commodity and converts its two JSON callbacks into string results. A null response on
 * either path is reported through `fail`.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.UserProfile

class InnerPay private constructor(){
    companion object {
        /**
         * Kotlin's default `lazy` is synchronized, so concurrent first accesses still create a
         * single InnerPay.
         */
        private val innerPayLazy by lazy {
            InnerPay()
        }
        val instance: InnerPay
            get() = innerPayLazy
    }

    /**
     * Scans the list linearly and returns the first item whose id matches. It returns null for an
     * empty list or when no item matches.
     */
    private fun findCommodity(commondityId: String, fetchedList: List<UserProfile.MemberInfo.MemberGoods>): UserProfile.MemberInfo.MemberGoods?{
        for(item in fetchedList) {
            if (item.commodityId == commondityId) {
                return item
            }
        }
        return null
    }

    fun queryCommodityList(callback: ResultCallback<List<UserProfile.MemberInfo.MemberGoods>>) {
        DataCenter.getInstance().getMemberGoodsConfigs {
            callback.onResult(it)
        }
    }

    fun pay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int,
            success: ResultCallback<String>, fail: ResultCallback<String>) {
        val iSyhInnerBuyService =  ComponentManager.getInstance().getSyhInnerBuyService()
        val innerBuyParams = ISyhInnerBuyService.InnerBuyParams()
        innerBuyParams.setCommodityId(commodityId)
        // The purchase quantity is fixed at one unit per call.
        innerBuyParams.setCount(1)
        iSyhInnerBuyService.pay(activity, innerBuyParams,
            payMode, object : ResultCallback<JSONObject> {
                // A non-null result passes one string field to `success`; `optString` does not
                // throw when the key is absent. A null result on the success route still goes to
                // `fail`.
                override fun onResult(obj: JSONObject?) {
                    if(obj != null)
                        success.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    else
                        fail.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }, object : ResultCallback<JSONObject> {
                // The failure route never reaches `success`. It passes either a string field from
                // the JSON or a decoded fallback message.
                override fun onResult(obj: JSONObject?) {
                    if(obj != null)
                        fail.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    else
                        fail.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
    }
}
