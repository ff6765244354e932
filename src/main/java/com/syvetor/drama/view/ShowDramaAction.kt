/*
 * Builds and loads an ad request through ACompareLoadCenter before the user is sent to watch a
 * drama. Two named price entries are set from withdrawGuideTest and the given FastAdConfig. A
 * listener then ties the ad's outcome to the NewUserTipView: a reward, an ad error or an auth
 * error each dismiss loading and call goToWatch. Closing dismisses loading and releases the
 * request without navigating. The request is complete before load is called, and every later step
 * comes from the listener callbacks.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.ListValueParser
import unnamed.StringDecoder
import unnamed.UserProfile

internal class ShowDramaAction(
    private val view: NewUserTipView,
    private val withdrawGuideTest: Int
) : (UserProfile.FastAdConfig?) -> Unit {

    override fun invoke(config: UserProfile.FastAdConfig?) {
        val request = ACompareLoadCenter.AdRequest()
        // A LinkedHashMap keeps the two price entries in the order they are put.
        val priceLinkedHashMap = LinkedHashMap<String, ACompareLoadCenter.AdRequest.AdPrice>()
        // Types passing the 1002 or 1107 check use segment 1 of rewardVideoEcpmDiscount, and the
        // 1004 type uses segment 0. Any other value sends the request with an empty price map.
        if (UserUtil.isSourceCode1002(withdrawGuideTest)
            || UserUtil.isSourceCode1107(withdrawGuideTest)
        ) {
            // The first entry has a fixed price of 1.0, and the second takes its price from the
            // config.
            priceLinkedHashMap.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ACompareLoadCenter.AdRequest.AdPrice().apply { setPrice(1.0) }
            )
            priceLinkedHashMap.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ACompareLoadCenter.AdRequest.AdPrice().apply {
                    // The parsed segment is converted to Double. A null config passes null into
                    // parseSegment through the safe call.
                    setPrice(
                        ListValueParser.parseSegment(
                            config?.rewardVideoEcpmDiscount,
                            1
                        ).toDouble()
                    )
                }
            )
            // the log text is built but not output
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + ListValueParser.parseSegment(
                config?.rewardVideoEcpmDiscount,
                1
            )
        } else if (UserUtil.isSourceCode1004(withdrawGuideTest)) {
            priceLinkedHashMap.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ACompareLoadCenter.AdRequest.AdPrice().apply { setPrice(1.0) }
            )
            priceLinkedHashMap.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ACompareLoadCenter.AdRequest.AdPrice().apply {
                    setPrice(
                        ListValueParser.parseSegment(
                            config?.rewardVideoEcpmDiscount,
                            0
                        ).toDouble()
                    )
                }
            )
            // the log text is built but not output
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + ListValueParser.parseSegment(
                config?.rewardVideoEcpmDiscount,
                0
            )
        }
        request.setPrices(priceLinkedHashMap)
        // The view's TAG marks this request as belonging to the tip view.
        request.setTag(view.TAG)
        request.setListener(object : AdListener2() {

            override fun onAdShow() {
                super.onAdShow()
                // Shows the view's toast once the ad is on screen.
                view.checkShowToastOf()
            }

            // Only this callback removes the request from the load center and clears it, and it
            // does not call goToWatch.
            override fun onAdClose() {
                super.onAdClose()
                view.dismissLoadingSafe()
                ACompareLoadCenter.getInstance().removeRequest(request)
                ACompareLoadCenter.getInstance().clearRequest(request)
            }

            override fun onAdReward() {
                super.onAdReward()
                view.dismissLoadingSafe()
                // The reward leads straight into watching.
                view.goToWatch()
            }

            override fun onAdError(error: String?) {
                super.onAdError(error)
                // the log text is built but not output
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + error
                // A failed ad still calls goToWatch, the same as a reward, so the watch flow goes
                // on.
                view.dismissLoadingSafe()
                view.goToWatch()
            }

            override fun onAuthError(error: AuthError?) {
                super.onAuthError(error)
                // the log text is built but not output
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + error?.message
                // Auth failures are handled the same way as ad errors.
                view.dismissLoadingSafe()
                view.goToWatch()

            }


        })

        // Load returns before the ad shows, and the outcome arrives only through the listener
        // above.
        ACompareLoadCenter.getInstance().load(request)

    }
}
