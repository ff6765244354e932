/*
 * Fills the play activity's fields from its launch intent as ARouter's autowiring injector. inject
 * casts the target to DramaPlayActivity and reads each extra with the field's current value as the
 * default, so a missing extra leaves that field as it was. String fields also fall back through
 * the Elvis operator when the intent has no extras bundle.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.IIi1Ill

// ARouter finds this injector by its class name, so the name must stay as it is.
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a DramaPlayActivity.
        val substitute = target as DramaPlayActivity
        // Example: if the key is absent, getString returns the passed default and dramaId keeps
        // its value; if extras is null, the Elvis branch assigns that same value back.
        substitute.dramaId = substitute.intent.extras?.getString(
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            substitute.dramaId
        ) ?: substitute.dramaId
        // getIntExtra returns the default when the key or the whole extras bundle is missing, so
        // the int fields need no null guard.
        substitute.from = substitute.intent.getIntExtra(
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            substitute.from
        )
        substitute.moduleName = substitute.intent.extras?.getString(
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            substitute.moduleName
        ) ?: substitute.moduleName
        substitute.moduleOrder = substitute.intent.getIntExtra(
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            substitute.moduleOrder
        )
        substitute.searchKeywords =
            substitute.intent.extras?.getString(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                substitute.searchKeywords
            ) ?: substitute.searchKeywords
        substitute.continueEntrance =
            substitute.intent.extras?.getString(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                substitute.continueEntrance
            ) ?: substitute.continueEntrance
        substitute.dramaSourceType = substitute.intent.getIntExtra(
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            substitute.dramaSourceType
        )
    }
}
