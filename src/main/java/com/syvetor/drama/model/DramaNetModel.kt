/*
 * Builds and posts the drama module's JSON requests through one lazily created shared instance.
 * Every public sender follows the same steps: compose the URL with
 * DeviceInfoBuilder.composeSignature from the resolved OAID and the debug flag, start from the
 * device JSON returned by getDeviceJsonWrapped, add any fields of its own, wrap the body with
 * wrapJsonWithCode, then hand it to sendRequest, which picks a posting method by matching the URL.
 * Four senders first put their fields in a separate JSONObject and send only its encrypted text
 * from signPayload, together with the timestamp used for that encryption. The two senders that
 * take no callbacks pass no-op listeners, so their responses and errors are dropped.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AesCipherUtil
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.BaseApiClient
import unnamed.Callbacks
import unnamed.DebugConfig
import unnamed.DeviceInfoBuilder
import unnamed.JsonHttpClient
import unnamed.StringDecoder
import unnamed.TicketRequest

/**
 * 短剧模块网络请求类
 */
class DramaNetModel : BaseApiClient(AppHelper.getApplication()) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still create
     * only one DramaNetModel.
     */
    companion object {
        private val dramaNetModel: Lazy<DramaNetModel> = lazy { DramaNetModel() }
        fun getInstance(): DramaNetModel {
            return dramaNetModel.value
        }

        /** The name the play and video screens use for [getInstance]. */
        fun getDramaNetModel(): DramaNetModel = getInstance()
    }

    override fun getRequestPath(): String {
        // Overrides the base client's path hook with a decoded constant; each sender below still
        // builds its own full URL through composeSignature.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 加密上传的数据
     *  1. 如果明文或secretKey为空 直接返回空字符串
     *  2. 用secretKey和时间戳加密明文，加密失败时返回空字符串
     */
    private fun signPayload(payload: String, timestamp: Long): String {
        // An empty payload returns "" before the user provider is touched.
        if (TextUtils.isEmpty(payload)) return ""
        val userInfo =
            ComponentManager.getInstance().getUserProvider().userInfo
        var encodedString = ""
        val secretKey = userInfo.secretKey
        // A null or empty secret key leaves encodedString as "", so the caller still sends the
        // request with an empty ciphertext field.
        if (!TextUtils.isEmpty(secretKey)) {

            // The timestamp is passed to the cipher as decimal text, e.g. 123456 becomes "123456";
            // any exception from the cipher is swallowed and leaves "".
            try {
                encodedString = AesCipherUtil.encrypt(payload, secretKey, timestamp.toString())
            } catch (ignored: Exception) {

            }

        }
        return encodedString
    }

    /**
     * 发送请求，按请求地址选择发送方式
     * url 请求连接
     * body 要上传的数据
     * onSuccess 成功的回调
     * onError 失败的回调
     */
    private fun sendRequest(
        url: String,
        body: JSONObject,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        // The URL is tested against two decoded fragments in order, and the first match wins; URLs
        // that match either one go through postJson with false as its first argument, and all
        // others go through postJsonAsync.
        if (url.contains(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        ) {
            JsonHttpClient.postJson(false, url, body, onSuccess, onError)
        } else if (url.contains(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        ) {
            JsonHttpClient.postJson(false, url, body, onSuccess, onError)
        } else {
            JsonHttpClient.postJsonAsync(url, body, onSuccess, onError)
        }

    }

    fun sendArrayRequest(
        array: JSONArray,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        // Unlike the senders that pass apiKey, this one passes a second decoded string as the
        // third argument to composeSignature.
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // The caller's array is put as one value under a single key, and JSONObject.put replaces
        // any earlier value that has the same key.
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        // As in every sender here, wrapping is done only once the body has all of its fields.
        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json, onSuccess, onError)

    }

    fun reportEvent(
        code: String,
        event: Int,
        result: Int,
        issueKey: String,
        issueReason: String,
        errCode: Int,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )
        // These six values never travel in clear: only the encrypted text of this object is put
        // into the sent body.
        val json =JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), issueKey)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), issueReason)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), errCode)
        }
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // The clock is read once, so the value given to the cipher and the plain timestamp field
        // are identical; with t = 123456, the cipher gets "123456" and the field holds 123456.
        val currentTimeMillis = System.currentTimeMillis()
        // When the user has no secret key or the encryption fails, this field is "", but the
        // request is still sent.
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            signPayload(json.toString(), currentTimeMillis)
        )
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val json2 = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json2, onSuccess, onError)
    }

    /**
     * 结果不做处理
     */
    fun sendCodeRequest(code: Int) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            code
        )

        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        // Private no-op functions are passed as the listeners, so the outcome of this request is
        // never seen by any caller.
        sendRequest(url, json, this::ignoreJsonResponseCallback, this::ignoreVolleyErrorCallback)

    }

    /**
     * Shared by sendCodeRequest and sendTypeTwo to discard the result.
     */
    private fun ignoreVolleyErrorCallback(error: VolleyError) {}
    private fun ignoreJsonResponseCallback(json: JSONObject) {}


    fun sendBasicRequest(
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        // The body is the wrapped device JSON alone, with no fields added.
        val json = DeviceInfoBuilder.wrapJsonWithCode(
            DeviceInfoBuilder.getDeviceJsonWrapped(context),
            DebugConfig.isDebug()
        )
        sendRequest(url, json, onSuccess, onError)
    }

    fun sendTypeSeven(
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // The constant 7 is always sent here; callers cannot choose another value.
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            7
        )
        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json, onSuccess, onError)
    }

    fun sendPayloadRequest(
        request: TicketRequest,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )

        val json =JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.ticketType)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.dramaId)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.name)
            // extra and count are sent only together. If extra is non-empty but count is null,
            // neither is put; if count is 3 and extra is non-empty, both are put, with count sent
            // as the Int 3.
            if (!TextUtils.isEmpty(request.extra) && request.count != null) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.extra)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.count.toInt())
            }
            // The token is left out when it is null or empty rather than being sent as an empty
            // value.
            if (!TextUtils.isEmpty(request.token)) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.token)
            }
            // flag is put last and always, whatever happened with extra, count or token.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.flag)
        }
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        val currentTimeMillis = System.currentTimeMillis()
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            signPayload(json.toString(), currentTimeMillis)
        )

        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)

        val json2 = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json2, onSuccess, onError)

    }

    /**
     * 结果不做处理
     */
    fun sendTypeTwo(code: Int) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // The caller's code and the constant 2 both go into the device JSON in plain form, not
        // through signPayload.
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            code
        )
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            2
        )
        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json, this::ignoreJsonResponseCallback, this::ignoreVolleyErrorCallback)
    }

    fun sendSignedTypeTwo(
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )

        // The encrypted payload holds only the constant 2, so this request differs from
        // sendTypeTwo by carrying it encrypted and by taking callbacks.
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            2
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        val currentTimeMillis = System.currentTimeMillis()
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            signPayload(json.toString(), currentTimeMillis)
        )
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val json2 = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())

        sendRequest(url, json2, onSuccess, onError)
    }

    fun sendWithExtra(
        type: Int,
        pos: Int,
        flag: Int,
        extra: String?,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // All of these fields go in plain form, and the timestamp below comes from its own clock
        // read, separate from any signPayload call.
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            type
        )
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pos)
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            flag
        )
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            System.currentTimeMillis()
        )
        // extra is omitted when it is null or empty, so the receiver gets no key at all rather
        // than an empty string.
        if (!TextUtils.isEmpty(extra)) {
            json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        }
        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        sendRequest(url, json, onSuccess, onError)
    }

    fun sendDefaultRequest(
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )

        // The body is the same as in sendBasicRequest; only the URL differs, because apiKey is
        // passed as the third argument.
        val json = DeviceInfoBuilder.wrapJsonWithCode(
            DeviceInfoBuilder.getDeviceJsonWrapped(context),
            DebugConfig.isDebug()
        )
        sendRequest(url, json, onSuccess, onError)
    }


    fun sendListRequest(
        data: List<String>,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // JSONArray copies the list's strings in order; an empty list is sent as [].
        val array = JSONArray(data)
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)

        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())

        sendRequest(url, json, onSuccess, onError)
    }

    /**
     * Because onSuccess and onError have no defaults, callers who want to leave out the Double
     * must use named arguments.
     */
    fun sendDoubleRequest(
        str: Double? = null,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )

        val json =JSONObject().apply {
            // The constant 1 is always present; the Double is added only when it is non-null, and
            // a NaN or infinite value makes put throw JSONException, which nothing here catches.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            if (str != null) put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), str
            )
        }
        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)


        val currentTimeMillis = System.currentTimeMillis()
        json0.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            signPayload(json.toString(), currentTimeMillis)
        )
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)

        val json2 = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())

        sendRequest(url, json2, onSuccess, onError)
    }

    /**
     * flag 为 true 时上传 1，否则上传 0；保存的评分大于 0 时一并上传
     */
    fun sendFlagRequest(
        flag: Boolean,
        onSuccess: Callbacks.SuccessListener<JSONObject>,
        onError: Callbacks.ErrorListener
    ) {
        val url = DeviceInfoBuilder.composeSignature(
            DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            apiKey,
            DebugConfig.isDebug()
        )

        val json0 = DeviceInfoBuilder.getDeviceJsonWrapped(context)
        // score stays 0.0 when the saved rating does not parse; "4.5" sends 4.5, while "abc", ""
        // or "-1" send no score field at all.
        var score = 0.0
        try {
            score = AppPrefs.getInstance().ratingString.toDouble()
        } catch (e: Exception) {
        }
        if (score > 0) {
            json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
        }
        // The Boolean is sent as a number: true becomes 1 and false becomes 0.
        json0.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0)
        val json = DeviceInfoBuilder.wrapJsonWithCode(json0, DebugConfig.isDebug())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sendRequest(url, json, onSuccess, onError)
    }
}
