/*
 * Decides, after an award, whether the balance has just crossed a withdraw threshold by comparing
 * the balance before the award with the balance DataCenter now reports. Both methods fetch balance
 * info asynchronously and report through a three-argument callback: whether the crossing happened,
 * the threshold used, and the user's withdraw info, which may be null.
 * isReachAllMoneyWithdrawThreshold uses the configured all-money minimum on raw balances;
 * isReachWithdrawThreshold first passes both balances through DataCenter.buildEncryptedPrice and
 * compares against withdrawMinMoney.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.CacheState
import unnamed.StringDecoder
import unnamed.UserProfile

object WithdrawUtil{
    val TAG = StringDecoder.decode(byteArrayOf(0x3c.toByte(),0x73,0x55,0x9c.toByte(),0x48,0x78,0xb1.toByte(),0xbd.toByte(),0xae.toByte(),0xb5.toByte(),0xe7.toByte(),0xbd.toByte(),0x7f,0xd8.toByte(),0x1c,0x47,0xd0.toByte(),0xac.toByte()),
        byteArrayOf(0xe9.toByte(),0x96.toByte(),0x9a.toByte(),0x5d,0x74,0x38,0xe3.toByte(),0xcf.toByte(),0xbf.toByte(),0xc6.toByte(),0xe9.toByte(),0xbb.toByte(),0xaf.toByte(),0xe4.toByte(),0x5b,0x43,0x14,0xd5.toByte()))
    fun isReachAllMoneyWithdrawThreshold(beforeAwardBalance: Double, callback: CacheState<in Boolean, in Double, in UserProfile.BalanceInfo.UserWithdrawInfo?>){
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val configMinAllWithdrawMoney = balanceInfo.userWithdrawInfo?.configMinAllWithdrawMoney?.toDouble() ?: 0.0
            val tag = TAG
            val sb=StringBuilder()
            sb.append(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            sb.append(beforeAwardBalance)
            sb.append(StringDecoder.decode(byteArrayOf(0xe6.toByte(),0xcc.toByte(),0x7e.toByte(),0xe5.toByte(),0x8b.toByte(),0xb4.toByte(),0x9b.toByte(),0xe9.toByte(),0x1c,0x37,0x56,0xfc.toByte(),0x98.toByte(),0x53,0xc1.toByte(),0xe7.toByte(),0xfb.toByte(),0xe1.toByte(),0x80.toByte(),0xf4.toByte(),0xa,0xd7.toByte(),0x36),byteArrayOf(0xf,0xb8.toByte(),0xb6.toByte(),0x17,0xb5.toByte(),0x18,0x9d.toByte(),0xda.toByte(),0x28,0xd8.toByte(),0x4)))
            sb.append(configMinAllWithdrawMoney)
            sb.append(StringDecoder.decode(byteArrayOf(0x6,0xbf.toByte(),0x3f,0x7f,0x27,0xc4.toByte(),0xcb.toByte(),0xe2.toByte(),0x6e,0xbc.toByte(),0xa8.toByte(),0xc2.toByte(),0xdf.toByte(),0xb0.toByte(),0x75,0x71,0x49),byteArrayOf(0x68,0xfb.toByte(),0xf0.toByte(),0xd,0x7f,0xea.toByte(),0x95.toByte(),0xeb.toByte(),0x9d.toByte(),0xd1.toByte(),0xfc.toByte(),0xb6.toByte(),0xba.toByte(),0x91.toByte(),0x5b,0x80.toByte())))
            sb.append(balanceInfo.balance)
            // Only a crossing counts: before below, now at or above. Example: threshold 10.0,
            // before 9.5, balance 10.2 gives true; before 10.0 gives false because the threshold
            // was already reached.
            if (beforeAwardBalance < configMinAllWithdrawMoney && balanceInfo.balance >= configMinAllWithdrawMoney){
                // The threshold and withdraw info are passed in both branches, so callers get them
                // even when the answer is false.
                callback.invoke(true, configMinAllWithdrawMoney, balanceInfo.userWithdrawInfo)
            }else{
                callback.invoke(false, configMinAllWithdrawMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }
    fun isReachWithdrawThreshold(beforeAwardBalance: Double, callback: CacheState<in kotlin.Boolean, in kotlin.Double, in UserProfile.BalanceInfo.UserWithdrawInfo?>){
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val beforeEncryptedPrice = DataCenter.getInstance().buildEncryptedPrice(balanceInfo,beforeAwardBalance.toString())
            val encryptedPrice = DataCenter.getInstance().buildEncryptedPrice(balanceInfo, balanceInfo.balance.toString())
            val tag = TAG
            val sb = StringBuilder()
            sb.append(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            sb.append(beforeEncryptedPrice)
            sb.append(StringDecoder.decode(byteArrayOf(0xe9.toByte(),0x68,0x3f,0x3,0x96.toByte(),0xad.toByte(),0x3b,0x3c,0x79,0xac.toByte(),0xa4.toByte(),0xfe.toByte(),0x5d,0xbb.toByte(),0xf3.toByte(),0xb6.toByte(),0x1b,0x49,0x3e,0xa4.toByte(),0xd4.toByte(),0x39),byteArrayOf(0x1a,0x46,0x71,0x7c,0xe2.toByte(),0xb5.toByte(),0x6b,0x6b,0x14,0xe6.toByte(),0xd0.toByte(),0xd6.toByte(),0x6e,0xf9.toByte(),0x9c.toByte(),0xf9.toByte(),0x64)))
            sb.append(balanceInfo.withdrawMinMoney)
            sb.append(StringDecoder.decode(byteArrayOf(0xd,0x6f,0xee.toByte(),0x4b,0x99.toByte(),0x68,0xc0.toByte(),0x7c,0x57,0xcb.toByte(),0xa0.toByte(),0xd9.toByte(),0xf8.toByte(),0xcd.toByte(),0x22,0xb0.toByte()),byteArrayOf(0x71,0x2d,0x97.toByte(),0x29,0xf6.toByte(),0xb1.toByte(),0x6c,0x49,0x42,0xa7.toByte(),0x25,0x83.toByte(),0xdd.toByte(),0x9e.toByte(),0x54,0x98.toByte())))
            sb.append(encryptedPrice)
            // The negated form of the same crossing test. Example: withdrawMinMoney 0.3, before
            // 0.2 and now 0.5 give true; before 0.3 gives false.
            if (!(beforeEncryptedPrice.toDouble() < balanceInfo.withdrawMinMoney && encryptedPrice.toDouble() >= balanceInfo.withdrawMinMoney)) {
                // The reported threshold is always withdrawMinMoney, whatever the outcome.
                callback.invoke(false, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            }else{
                callback.invoke(true, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }
}
