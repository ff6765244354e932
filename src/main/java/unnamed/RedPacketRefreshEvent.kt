package unnamed

/** The red packet balance changed: pages showing it read it again. */
class RedPacketRefreshEvent
