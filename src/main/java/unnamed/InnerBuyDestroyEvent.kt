package unnamed

/**
 * 会员购买页关闭
 */
class InnerBuyDestroyEvent
