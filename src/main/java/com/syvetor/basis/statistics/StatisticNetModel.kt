/*
 * Reports a user's stage code to the business server through one shared instance, reached with
 * getInstance. reportStage builds a JSON body from the device info plus the code and signs the URL
 * with the OAID, the api key and the debug flag. It then posts the request asynchronously and
 * hands the answer to the caller's success or error listener.
 */
package com.syvetor.basis.statistics

import org.json.JSONObject
import unnamed.AppHelper
import unnamed.BaseApiClient
import unnamed.Callbacks
import unnamed.DebugConfig
import unnamed.DeviceInfoBuilder
import unnamed.JsonHttpClient
import unnamed.StringDecoder

/**
 * 统计上报网络请求类：把用户到达的阶段（RedPocketReporter 的 code）报给业务服务器
 */
class StatisticNetModel : BaseApiClient(AppHelper.getApplication()) {

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private val statisticNetModel: Lazy<StatisticNetModel> = lazy { StatisticNetModel() }
        fun getInstance(): StatisticNetModel {
            return statisticNetModel.value
        }
    }

    override fun getRequestPath(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun reportStage(
        code: Int,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        // The flag is read once, so the OAID, the signature and the body wrapping all follow the
        // same setting.
        val debug = DebugConfig.isDebug()
        val body = DeviceInfoBuilder.getDeviceJsonWrapped(context)
            .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(debug), StringDecoder.decode(byteArrayOf(), byteArrayOf()), apiKey, debug
        )
        JsonHttpClient.postJsonAsync(url, DeviceInfoBuilder.wrapJsonWithCode(body, debug), onSuccess, onError)
    }
}
