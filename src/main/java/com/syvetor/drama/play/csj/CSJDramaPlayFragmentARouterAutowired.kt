/*
 * Copies route arguments from CSJDramaPlayFragment's argument bundle into its fields when ARouter
 * injects the fragment. inject casts the target to that fragment, so any other type throws
 * ClassCastException.
 */
package com.syvetor.drama.play.csj

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `CSJDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val fragment = target as CSJDramaPlayFragment
        // Each read passes the field's current value as the default, so a missing key leaves the
        // field unchanged. getArguments() must be non-null or the !! throws.
        fragment.dramaId = fragment.getArguments()!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), fragment.dramaId )
        fragment.moduleName = fragment.getArguments()!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , fragment.moduleName)
        // Bundle.getInt returns the default moduleOrder when the key is absent or holds a non-Int
        // value.
        fragment.moduleOrder = fragment.getArguments()!!.getInt(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , fragment.moduleOrder )
        fragment.searchKeywords = fragment.getArguments()!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , fragment.searchKeywords)
        fragment.continueEntrance = fragment.getArguments()!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , fragment.continueEntrance)
    }
}
