package com.syvetor.web.webviewcache

/** How a web page may be served from the app's web cache; requests name the type by its ordinal. */
enum class GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
