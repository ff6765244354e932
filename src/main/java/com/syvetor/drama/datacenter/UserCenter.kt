/*
 * Provides one lazily created instance that loads user info and runs a login flow. fetchUserInfo
 * can answer from a JSON copy kept in JsonMmkvStore. Otherwise it asks the account service, and
 * UserInfoCallback writes the returned info back to that store before passing it on. login first
 * checks AppHelper.isFloatWindowAllowedFor for the application, then authorizes and logs in with
 * the returned AuthBean. It ends with fetchUserInfo(false, …), so the stored copy is replaced by
 * fresh info. Failures show a toast, and authorization error or cancel also report null to the
 * caller.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppConfig3
import unnamed.AppHelper
import unnamed.AuthBean
import unnamed.AuthListener
import unnamed.ConfigCallback
import unnamed.JsonMmkvStore
import unnamed.StringDecoder
import unnamed.ToastUtils2

class UserCenter {

    companion object {
        private const val CACHE_EXPIRE_MS = 600_000L
        private const val TIMEOUT_MS = 30_000L
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE

        const val MODE_LOCAL = 1
        const val MODE_REMOTE = 2

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls to getInstance
         * share a single UserCenter.
         */
        private val instanceLazy: Lazy<UserCenter> = lazy { UserCenter() }
        fun getInstance(): UserCenter = instanceLazy.value

        private val LABEL = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    // With useCache set, a locally stored copy is returned when present; otherwise the account service is asked.
    fun fetchUserInfo(useCache: Boolean, callback: ((AppConfig3?) -> Unit)?) {
        if (useCache) {
            // The store is queried with a JSONObject key; a null or empty result falls through to
            // the remote request below.
            val cached = JsonMmkvStore.getValue(
                JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            )
            if (!TextUtils.isEmpty(cached)) {
                // The parsed copy goes straight to callback and the method returns, so the account
                // service is not contacted.
                val cachedInfo = JSON.parseObject(cached, AppConfig3::class.java)
                callback?.invoke(cachedInfo)
                return
            }
        }

        // useCache is forwarded as well, and the callback is wrapped so the result is stored
        // before the caller sees it.
        ComponentManager.getInstance().getAccountService().requestUserInfo(
            UserInfoCallback(callback), useCache
        )
    }

    // Stores the loaded info locally before handing it on.
    private class UserInfoCallback(
        private val callback: ((AppConfig3?) -> Unit)?
    ) : ConfigCallback {

        override fun onSuccess(knightInfo: AppConfig3?) {
            // A null result leaves the store untouched and does not reach callback.
            if (knightInfo == null) return

            val cacheData = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The info is serialized with fastjson and reparsed into an org.json JSONObject,
                // so it nests as an object rather than as a quoted string.
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(knightInfo)))
            }
            JsonMmkvStore.saveValue(cacheData)
            // Saving runs first, so a later fetchUserInfo(true, …) can find this copy.
            callback?.invoke(knightInfo)
        }

        override fun onError(msg: String?) {}
    }

    fun login(onResult: ((AppConfig3?) -> Unit)?) {
        // When this check fails, a toast is shown and onResult is not invoked.
        if (!AppHelper.isFloatWindowAllowedFor(AppHelper.getApplication())) {
            ToastUtils2.showText(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        ComponentManager.getInstance().getAccountService().authorize(
            AppHelper.getApplication(),
            object : AuthListener {

                override fun onSuccess(info: AuthBean?) {
                    // A null AuthBean ends the flow with a toast and does not invoke onResult.
                    if (info == null) {
                        ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }

                    val accountService = ComponentManager.getInstance().getAccountService()
                    // The login response itself is ignored; success leads to fetchUserInfo(false,
                    // …), which forces a fresh request and refreshes the stored copy.
                    accountService.loginWithAuth(
                        info,
                        { json ->
                            fetchUserInfo(false, onResult)
                        },
                        { volleyError ->
                            ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    )
                }

                // Authorization error and cancel both report null to onResult after the toast.
                override fun onError(errMsg: String?) {
                    ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onResult?.invoke(null)
                }

                override fun onCancel() {
                    ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onResult?.invoke(null)
                }
            }
        )
    }
}
