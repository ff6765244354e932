package com.syvetor.drama.datacenter

// Lazy initializer for the companion's DataCenter instance
object DataCenterFactory : () -> DataCenter {
    override fun invoke(): DataCenter {
        val center = DataCenter()
        center.requestIndexNeedConfig(Long.MIN_VALUE, NoOpBooleanCallback)
        return center
    }
}
