package com.syvetor.drama.web

/** An area of a web page (dp: left [x], top [y], width [w], height [h]) named by the page. */
class DisableTouchAreaBean {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
}
