/*
 * Presenter for the drama home screen that forwards DataCenter results (user mode, history,
 * balance, heat lists) to a DramaHomeCallback and drives account binding. fetchUserInfo can answer
 * from an AppConfig3 cached as JSON in JsonMmkvStore; otherwise it asks the account provider,
 * saves the result and then handles it. requestLogin checks the float-window permission,
 * authorizes, binds the account and then refetches user info past the cache, which ends in
 * handleUserInfo sending bind text to the view. userBindInfoLoaded is shared by both flows: it
 * suppresses repeated bind callbacks and blocks new logins.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AppConfig3
import unnamed.AppHelper
import unnamed.AuthBean
import unnamed.AuthListener
import unnamed.BasePresenter
import unnamed.ConfigCallback
import unnamed.DramaHomeCallback
import unnamed.JsonMmkvStore
import unnamed.StringDecoder
import unnamed.ToastUtils2

class DramaHomePresenter : BasePresenter {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    private var view: DramaHomeCallback? = null

    fun setView(view: DramaHomeCallback?) {
        this.view = view
    }

    fun getView(): DramaHomeCallback? {
        return view
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode {
            view?.userModeCallback(it)
        }
    }

    /**
     * With photoFrame true the cache is tried first, and the same flag is passed on to
     * requestUserInfo; a blank cached value or a null parse falls through to the provider.
     */
    fun fetchUserInfo(photoFrame: Boolean) {
        if (photoFrame) {
            val json = JSONObject()
            json.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            val cachedValue = JsonMmkvStore.getValue(json)
            if (!TextUtils.isEmpty(cachedValue)) {
                val config = JSON.parseObject(cachedValue, AppConfig3::class.java)
                if (config != null) {
                    handleUserInfo(config)
                    return
                }
            }
        }

        ComponentManager.getInstance().getAccountProvider().requestUserInfo(object : ConfigCallback {
            override fun onSuccess(config: AppConfig3?) {
                // A null config ends here with nothing cached and no view update, and onError
                // below does nothing either.
                if (config == null) return
                val json = JSONObject()
                json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                )
                json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    JSONObject(JSON.toJSONString(config))
                )
                // Saved before handling, so a later fetchUserInfo(true) can be served from this
                // copy.
                JsonMmkvStore.saveValue(json)
                handleUserInfo(config)
            }

            override fun onError(err: String?) {
            }
        }, photoFrame)
    }

    // Set once bind info has been delivered to the view, cleared when it is empty
    private var userBindInfoLoaded = false

    /**
     * An empty bindInfo always sends "" and clears the flag. A non-empty one is sent only on the
     * change from unbound, so two fetches with the same binding give one callback. The shown name
     * is bindNickname, or bindDefault when the nickname is null or empty.
     */
    private fun handleUserInfo(config: AppConfig3) {
        val bindInfo = config.bindInfo
        if (bindInfo.isNullOrEmpty()) {
            if (userBindInfoLoaded) {
                userBindInfoLoaded = false
            }
            view?.userBindInfoCallback("")
        } else {
            if (!userBindInfoLoaded) {
                userBindInfoLoaded = true
                val finalBindInfo = if (config.bindNickname.isNullOrEmpty()) {
                    config.bindDefault
                } else {
                    config.bindNickname
                }
                view?.userBindInfoCallback(finalBindInfo)
            }
        }
    }

    fun requestLogin() {
        // Once a binding has been delivered, further login requests do nothing.
        if (userBindInfoLoaded) return
        // When the application fails this float-window check, only a toast is shown and no
        // authorization starts.
        if (!AppHelper.isFloatWindowAllowedFor(AppHelper.getApplication())) {
            ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountProvider().authorize(AppHelper.getApplication(), object :
            AuthListener {
            override fun onSuccess(authBean: AuthBean?) {
                return if (authBean == null) {
                    ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    doLogin(AppHelper.getApplication(), authBean)
                }
            }

            override fun onCancel() {
                ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onError(errorMessage: String?) {
                ToastUtils2.showText(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

        })
    }

    private fun doLogin(
        application: Context,
        authBean: AuthBean
    ) {
        // On success the user info is reloaded, and on failure a toast is shown.
        ComponentManager.getInstance().getAccountProvider().bindAccount(authBean, {
            onLoginSuccess(it)
        }, {
            showErrorToast(application, it)
        })
    }

    private fun onLoginSuccess(json: JSONObject) {
        // Skip the cached copy and reload from the provider
        fetchUserInfo(false)
    }

    private fun showErrorToast(context: Context, error: VolleyError) {
        val msg: String
        msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ToastUtils2.showText(context, msg)
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().fetchAllDramaList { dramaList ->
            view?.dramaListHistoryCallback(dramaList)
        }
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

    /**
     * The level is refreshed only when isUserLevelStale holds for the current mode. Once
     * getUserExpAndLevel answers, its values are ignored here and requestUserMode re-sends the
     * mode to the view.
     */
    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode {
            if (DataCenter.getInstance().isUserLevelStale(it)) {
                DataCenter.getInstance().getUserExpAndLevel { _, _ ->
                    requestUserMode()
                }
            }
        }
    }

    /**
     * Same heat-type request at DataCenter.MAX_TIME, delivered to DramaHomeCallback.
     */
    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().fetchDramaListByHeatType(DataCenter.MAX_TIME) { dramaList ->
            view?.allDramaListByHeatTypeCallback(dramaList)
        }
    }
}
