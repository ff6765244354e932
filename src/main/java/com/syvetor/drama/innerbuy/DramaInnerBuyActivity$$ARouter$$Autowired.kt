/*
 * Copies the page-entry string from the launching intent's extras into a DramaInnerBuyActivity;
 * any other target makes the cast throw.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DramaInnerBuyActivity

        // With no extras bundle, or no value under the key, activityPageEntry keeps its current
        // value, which also serves as the getString default.
        substitute.activityPageEntry = if (substitute.intent.extras == null) substitute.activityPageEntry
        else substitute.intent.extras!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.activityPageEntry
        )
    }
}
