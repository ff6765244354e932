package unnamed

/** The red packet balance changed: the balance views ([BalanceRefreshEvent2]'s subscribers) read it again. */
typealias RedPacketRefreshEvent = BalanceRefreshEvent2
