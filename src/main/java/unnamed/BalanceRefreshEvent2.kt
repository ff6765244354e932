package unnamed

/**
 * 余额变化，余额视图重新加载
 */
class BalanceRefreshEvent2
