/*
 * Stateless singleton passed as onError for the episode URL request in
 * CSJDramaPlayFragmentOnDPVideoPlayLambda5.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda

object CSJDramaPlayFragmentOnDPVideoPlayLambda4 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p0: String) {
        // 失败时不做处理
    }
}
