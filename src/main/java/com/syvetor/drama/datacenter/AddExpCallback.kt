package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback

// Adds the gained experience and checks the level range for the current level
class AddExpCallback(
    private val addExp: Long,
    private val center: DataCenter,
    private val isLevelUp: (Boolean) -> Unit,
) : IntArrayCallback<Long, Int, Unit> {
    override fun invoke(userId: Long, curLevel: Int) {
        val totalExp = userId + addExp
        center.getExpRangeForLv(curLevel, LevelUpCheck(center, totalExp, curLevel, isLevelUp))
    }
}
