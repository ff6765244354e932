/*
 * Sets a NewUserTipView's video icon, suffix and title text according to which UserUtil
 * source-code checks the given sourceType passes.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

internal class IconTextUpdater(private val view: NewUserTipView) : (Int) -> Unit {
    override fun invoke(sourceType: Int) {
        // The safe calls skip any view that is null.
        if (UserUtil.isSourceCode1101(sourceType) || UserUtil.isSourceCode1102(sourceType) || UserUtil.isSourceCode1103(
                sourceType
            ) || UserUtil.isSourceCode1104(sourceType)
        ) {
            view.videoIconIv?.setImageResource(R.drawable.drama_video_icon2)
            view.suffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // A type passing the 1101 to 1104 checks also passes the earlier test, so it gets the
        // second icon, the suffix and the first title. A type passing only the 1004 check keeps
        // its current icon. Every other type gets the else title.
        if (UserUtil.isSourceCode1004(sourceType) || UserUtil.isSourceCode1101(sourceType) || UserUtil.isSourceCode1102(
                sourceType
            ) || UserUtil.isSourceCode1103(sourceType) || UserUtil.isSourceCode1104(sourceType)
        ) {
            view.dramaTitleTv?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            view.dramaTitleTv?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
