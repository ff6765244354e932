/*
 * Keeps two cached integer codes, the operate mode and the real operate mode, in companion fields.
 * Each is worked out once from a user-mode string fetched from DataCenter, and callers receive it
 * through callbacks posted with MainThreadRunner.runInUiThread. getOperateMode maps its string to
 * a code and also starts resolving the real mode, which getRealOperateMode maps with its own
 * marker order. The feature checks combine both codes with DataCenter flags and otherwise defer to
 * DataCenter's own asynchronous checks. The synchronous getters only read the cached fields, so
 * they return false until a resolving call has finished.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.IntArrayCallback
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * Has no instance fields; every method reads or writes the companion state, so all instances,
 * including SingletonHolder.instance, see the same modes.
 */
class OperateModeUtil {

    companion object {
        const val MODE_VIP=4
        const val MODE_NORMAL=1
        const val MODE_LOTTERY=5
        const val MODE_THREE=3
        //未初始化
        private const val MODE_NONE=0
        const val MODE_CUSTOM_MARKET=2

        const val MODE_SEVEN = 7

        const val MODE_SIX = 6

        // The product modes and drama sources DramaMainPresenter.requestTab switches on (nothing calls it; its
        // lambda twin DramaMainRequestTabAction builds the tabs). No code of this source gives them values among the
        // codes getOperateMode/getDramaSourceType hand out, so none of them matches one.
        const val MODE_DUODUO = -1
        const val MODE_CANDY = -2
        const val MODE_CANDY_COMPLIANCE = -3
        const val DRAMA_SOURCE_TYPE_DUODUO = -1
        const val DRAMA_SOURCE_TYPE_CANDY = -2

        /**
         * Stays MODE_NONE until getOperateMode resolves it or setOperateMode is called; any
         * nonzero value makes later getOperateMode calls skip DataCenter.
         */
        private var operateMode = MODE_NONE//操作模式

        /**
         * Works like operateMode but for getRealOperateMode; isRealOperateModeSix and
         * isRealOperateModeSeven read it directly.
         */
        private var realOperateMode = MODE_NONE//真实操作模式

        @JvmStatic
        fun getInstance(): OperateModeUtil = SingletonHolder.instance

        @JvmStatic
        fun setOperateMode(model: @OperateMode Int) {
            operateMode = model
        }

        @JvmStatic
        fun setRealOperateMode(model: @OperateMode Int) {
            realOperateMode = model
        }

        @JvmStatic
        fun getRealOperateMode(): Int {
            return realOperateMode
        }

        @JvmStatic
        private fun notifyRealOperateMode(function: ((Int) -> Unit)?) {
            function?.invoke(realOperateMode)
        }

        @JvmStatic
        private fun notifyOperateMode(function: ((Int) -> Unit)) {
            function.invoke(operateMode)
        }
    }

    /**
     * A true isBigCashBack flag with mode 1 or 4 answers true at once. Otherwise, when both modes
     * are VIP the answer is false without asking DataCenter; every other case goes to
     * DataCenter.isBigCashBack. Example: flag false, mode 4 and real mode 6 leave the answer to
     * DataCenter.
     */
    fun isOperateModeBigCashBack(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            if (DataCenter.instance.isBigCashBack && (mode == MODE_NORMAL || mode == MODE_VIP)) {
                function(true)
            } else {
                if (mode == MODE_VIP) {
                    getRealOperateMode { realMode ->
                        if (realMode == MODE_VIP) {
                            function.invoke(false)
                            // The labelled return leaves only this lambda, so the DataCenter call
                            // below is skipped.
                            return@getRealOperateMode
                        }
                        DataCenter.instance.isBigCashBack(function)
                    }
                } else {
                    DataCenter.instance.isBigCashBack(function)
                }
            }
        }
    }

    /**
     * Only normal mode takes the shortcut; there is no VIP or real-mode check here, and any other
     * mode is decided by DataCenter.isWeakNetEarn.
     */
    fun isOperateModeWeakNetEarn(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            if (DataCenter.instance.isWeakNetEarn && (mode == MODE_NORMAL)) {
                function(true)
            } else {
                DataCenter.instance.isWeakNetEarn(function)
            }
        }
    }


    /**
     * Ignores both modes and passes DataCenter.isLevelWithdocuDirect's result straight through; it
     * has the same body as isOperateModeLotteryAndLevelWithdraw2.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(function: (Boolean) -> Unit) {
        DataCenter.instance.isLevelWithdocuDirect {
            function(it)
        }
    }

    /**
     * Follows the same decision path as isOperateModeBigCashBack but uses the try-out flag and
     * DataCenter.isBigCashBackTryOutMode.
     */
    fun isBigCashbackTryOutMode(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            if (DataCenter.instance.isBigCashbackTryOut && (mode == MODE_NORMAL || mode == MODE_VIP)) {
                function(true)
            } else {
                if (mode == MODE_VIP) {
                    getRealOperateMode { realMode ->
                        if (realMode == MODE_VIP) {
                            function.invoke(false)
                            return@getRealOperateMode
                        }
                        DataCenter.instance.isBigCashBackTryOutMode(function)
                    }
                } else {
                    DataCenter.instance.isBigCashBackTryOutMode(function)
                }
            }
        }
    }

    /**
     * Reads the cache without resolving it, so this is false before getRealOperateMode has
     * finished.
     */
    fun isRealOperateModeSix(): Boolean {
        return MODE_SIX == realOperateMode
    }

    fun isRealOperateModeSeven(): Boolean {
        return MODE_SEVEN == realOperateMode
    }

    /**
     * Never defers to DataCenter; it is false whenever the flag is false or the mode is neither 1
     * nor 5.
     */
    fun isOperateModeLotteryAndLevelWithdraw(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            if (DataCenter.instance.isLevelWithdocu && (mode == MODE_NORMAL || mode == MODE_LOTTERY)
            ) {
                function(true)
            } else {
                function(false)
            }
        }
    }

    fun getOperateMode(function: ((Int) -> Unit)) {
        if (operateMode != MODE_NONE) {
            //已初始化模式取值
            MainThreadRunner.runInUiThread({ Companion.notifyOperateMode(function) }, false)
            // Returning here also skips the real-mode warm-up at the end, so after the first
            // resolution the real mode is only fetched by direct calls.
            return
        }
        // The field is set only inside this callback, so calls made before the first result each
        // query DataCenter.
        DataCenter.instance.getUserMode { ofInfo ->
            MainThreadRunner.runInUiThread({
                //没有记录时按是否来自自定义市场决定模式
                if (ofInfo.isNullOrEmpty()) {
                    // With no user-mode record, a custom-market install gets mode 2 and anything
                    // else gets mode 1.
                    DataCenter.instance.isFromCustomMarket { isCustomMarket ->
                        if (isCustomMarket) {
                            Companion.setOperateMode(MODE_CUSTOM_MARKET)
                            function.invoke(MODE_CUSTOM_MARKET)
                        } else {
                            Companion.setOperateMode(MODE_NORMAL)
                            function.invoke(MODE_NORMAL)
                        }
                    }
                } else if (ofInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setOperateMode(MODE_THREE)
                    function.invoke(MODE_THREE)
                } else if (ofInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setOperateMode(MODE_VIP)
                    function.invoke(MODE_VIP)
                } else if (ofInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setOperateMode(MODE_LOTTERY)
                    function.invoke(MODE_LOTTERY)
                } else {
                    Companion.setOperateMode(MODE_NORMAL)
                    function.invoke(MODE_NORMAL)
                }
            }, false)
        }
        // Starts resolving the real mode without a callback, in parallel with the query above.
        getRealOperateMode()
    }

    /**
     * Synchronous cached read, false while the mode is unresolved.
     */
    fun isOperateModeLottery(): Boolean {
        return operateMode == MODE_LOTTERY
    }

    /**
     * Waits for the operate mode first, then the real mode; with a null callback it still resolves
     * and caches both.
     */
    fun getAllOperateMode(callback: IntArrayCallback<Int, Int, Unit>? = null) {
        getOperateMode {mode->
            getRealOperateMode {real->
                callback?.invoke(mode,real)
            }
        }
    }

    /**
     * Both modes VIP gives false; any other combination is decided by
     * DataCenter.checkMemberPrivilege.
     */
    fun isOperateModeVIP(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            if (mode == MODE_VIP) {
                getRealOperateMode {realMode ->
                    if (realMode == MODE_VIP) {
                        function(false)
                    } else {
                        DataCenter.instance.checkMemberPrivilege(-1L, function)
                    }
                }
            } else {
                DataCenter.instance.checkMemberPrivilege(-1L, function)
            }
        }
    }

    /**
     * Resolves like getOperateMode, but an empty record gives MODE_THREE rather than checking for
     * a custom market.
     */
    fun getRealOperateMode(function: ((Int) -> Unit)? = null) {
        if (realOperateMode != MODE_NONE) {
            //已初始化模式取值
            MainThreadRunner.runInUiThread({ Companion.notifyRealOperateMode(function) }, false)
            return
        }
        DataCenter.instance.realUserMode { realInfo ->
            MainThreadRunner.runInUiThread({
                if (realInfo.isNullOrEmpty()) {
                    Companion.setRealOperateMode(MODE_THREE)
                    if (function != null) {
                        function.invoke(MODE_THREE)
                    }
                } else if (realInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setRealOperateMode(MODE_SIX)
                    if (function != null) {
                        function.invoke(MODE_SIX)
                    }
                } else if (realInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setRealOperateMode(MODE_SEVEN)
                    if (function != null) {
                        function.invoke(MODE_SEVEN)
                    }
                } else if (realInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setRealOperateMode(MODE_THREE)
                    if (function != null) {
                        function.invoke(MODE_THREE)
                    }
                } else if (realInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setRealOperateMode(MODE_VIP)
                    if (function != null) {
                        function.invoke(MODE_VIP)
                    }
                } else if (realInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    Companion.setRealOperateMode(MODE_LOTTERY)
                    if (function != null) {
                        function.invoke(MODE_LOTTERY)
                    }
                } else {
                    Companion.setRealOperateMode(MODE_NORMAL)
                    if (function != null) {
                        function.invoke(MODE_NORMAL)
                    }
                }
            }, false)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(function: (Boolean) -> Unit) {
        DataCenter.instance.isLevelWithdocuDirect {
            function(it)
        }
    }

    /**
     * Uses only the cached operate mode and never starts resolution.
     */
    fun isOperateModeVipReady(): Boolean {
        return Companion.operateMode == MODE_VIP && DataCenter.instance.isVipReady()
    }

    /**
     * These three helpers compare only the value passed in and do not touch the cache.
     */
    fun isNormalMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_NORMAL
    }

    fun isLotteryMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_LOTTERY
    }

    fun isVipMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_VIP
    }

    //operateMode
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateMode
    /**
     * getInstance returns this holder's single instance, which is created on first access to the
     * holder.
     */
    object SingletonHolder {
        val instance = OperateModeUtil()
    }
}
