/*
 * Fills an InnerDramaPlayFragment's fields from its arguments bundle: inject casts the given
 * object to the fragment and copies four strings and one int into it, each read with the field's
 * current value as the fallback.
 */
package com.syvetor.drama.play.inner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `InnerDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException when inject gets anything other than an
        // InnerDramaPlayFragment.
        val target =
            `object` as InnerDramaPlayFragment
        // arguments!! throws if the fragment has no bundle, and a missing key leaves the field
        // unchanged.
        target.dramaId = target.arguments!!
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.dramaId)
        target.moduleName = target.arguments!!
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleName)
        target.moduleOrder = target.arguments!!
            .getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.moduleOrder)
        target.searchKeywords = target.arguments!!
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.searchKeywords)
        target.continueEntrance = target.arguments!!
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.continueEntrance)
    }
}
