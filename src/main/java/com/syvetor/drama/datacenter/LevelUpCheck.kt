package com.syvetor.drama.datacenter

// Called with the level-range info for the user's current level
class LevelUpCheck(
    private val center: DataCenter,
    private val totalExp: Long,
    private val curLevel: Int,
    private val isLevelUp: (Boolean) -> Unit,
) : (Pair<Long, Long>?) -> Unit {
    override fun invoke(expRange: Pair<Long, Long>?) {
        // level range: .second is the ceiling threshold for next level
        val levelUp = expRange?.let { totalExp >= it.second } ?: false
        center.updateUserInfo(totalExp, if (levelUp) curLevel + 1 else curLevel)
        isLevelUp(levelUp)
    }
}
