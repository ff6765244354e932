package unnamed

/** The purchase page's view under the name its B variant uses. */
typealias InnerBuyView = DramaInnerBuyView
