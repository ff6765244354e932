package com.syvetor.drama.datacenter

import com.android.volley.VolleyError
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ConfigModels
import unnamed.DecimalUtils
import unnamed.MainThreadRunner
import unnamed.StringDecoder

object DataCenter {

    const val MIN_CACHE_TIME = Long.MIN_VALUE

    const val MAX_TIME = Long.MAX_VALUE

    private var currentTitle: String? = null
    private var cachedData: ConfigModels.AppConfig? = null

    private fun computeDiscountedPrice(
        data: ConfigModels.BalanceInfo,
        price: String
    ): String {
        val title = this.currentTitle

        // 标题包含任一关键字时按提现配置计算，否则在标题匹配时按看广告次数的红包比例计算
        if (title != null && (title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
            val withDraw = data.userWithdrawInfo
            val withdrawConfigId = withDraw?.configId
            if (withdrawConfigId != null) {
                val withdrawRatioConfig = withdrawConfigId
                val configIdText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioConfig
                val priceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                val withdrawBalanceRatioConfigs = data.withdrawBalanceRatioConfigs
                if (withdrawBalanceRatioConfigs != null) {
                    for (it in withdrawBalanceRatioConfigs) {
                        if (it != null && it.configId == withdrawRatioConfig) {
                            val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                            // 找到匹配时直接返回
                            val cashback = if (withDraw.cashbackRate != Double.MIN_VALUE)
                                BigDecimal(withDraw.cashbackRate).multiply(BigDecimal(0.01))
                            else
                                BigDecimal(it.cashbackRatio).multiply(BigDecimal(0.01))
                            val withdrawRatio = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01))
                            val cashbackText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashback
                            val withdrawRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            var ecpm = price
                            cachedData?.let { config ->
                                val maxGoldValue =
                                    DecimalUtils.divideStringsDefault(config.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (!DecimalUtils.isGreater(price, maxGoldValue)) {
                                    ecpm = maxGoldValue
                                }
                            }
                            val ecpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm
                            // 利润比例乘以ECPM得到玩家可领取的金币
                            var gold = BigDecimal(ecpm).multiply(cashback).setScale(4, RoundingMode.HALF_UP).toString()
                            val goldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gold
                            cachedData?.let { config ->
                                val maxBalanceAward = config.maxBalanceAward
                                if (DecimalUtils.isGreater(gold, maxBalanceAward)) {
                                    gold = config.maxBalanceAward
                                }
                            }
                            val cappedGoldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gold
                            // 根据金币数量和金币兑换钱的比例得出提现的钱
                            val withdrawNum = BigDecimal(gold).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val withdrawNumText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawNum
                            return DecimalUtils.formatNumberString(withdrawNum)
                        }
                    }
                }
            }
        } else if (title != null && matchesTitle(this.currentTitle)) {
            val titleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.currentTitle
            val priceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price

            val ecpmRate = BigDecimal(data.ecpmRate).multiply(BigDecimal(0.01))
            val ecpmRateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmRate

            var ecpm = BigDecimal(price).multiply(ecpmRate).setScale(4, RoundingMode.HALF_UP).toString()
            val ecpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm

            val adTimesRedpackRateReverses = data.adTimesRedpackRateReverses
            if (adTimesRedpackRateReverses != null) {
                // 取第一个看广告次数满足条件的红包比例
                for (it in adTimesRedpackRateReverses) {
                    if ((data.adTimes + 1) >= it.adTimes) {
                        val redpackRate = BigDecimal(it.redpackRate)
                        val redpackRateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackRate
                        val realEcpm = BigDecimal(ecpm).multiply(redpackRate).setScale(4, RoundingMode.HALF_UP).toString()
                        val realEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realEcpm
                        val balance = DecimalUtils.multiplyBigDecimals(realEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance.toString()
                        val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance.toString()

                        return DecimalUtils.formatNumberString(balance.toString())
                    }
                }
            }
            return DecimalUtils.formatNumberString(ecpm)
        }

        return DecimalUtils.formatNumberString(price)
    }

    private fun postErrorCallback(callback: (Any?) -> Unit, error: VolleyError) {
        MainThreadRunner.runOnMainThread { notifyNull(callback) }
    }
}
