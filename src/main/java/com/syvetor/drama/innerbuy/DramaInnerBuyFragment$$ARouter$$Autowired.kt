/*
 * Fills a DramaInnerBuyFragment's activityPageEntry from its arguments bundle. Unlike the
 * activity's injector it has no null check, so a fragment without arguments throws, while a
 * missing key keeps the current value.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DramaInnerBuyFragment
        substitute.activityPageEntry = substitute.arguments!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.activityPageEntry
        )

    }
}
