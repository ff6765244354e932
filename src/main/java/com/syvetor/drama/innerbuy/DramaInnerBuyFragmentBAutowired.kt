/*
 * When ARouter calls inject, fetches the SerializationService, then copies two fragment arguments
 * into a DramaInnerBuyFragmentB, field by field.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired".
class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not a DramaInnerBuyFragmentB.
        val substitute = target as DramaInnerBuyFragmentB
        // Both reads throw if the arguments are null, and keep the field's current value when a
        // key is absent.
        substitute.activityPageEntry = substitute.getArguments()!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.activityPageEntry)
        substitute.isNewUser = substitute.getArguments()!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.isNewUser)
    }
}
