package com.syvetor.drama.datacenter

// Empty callback passed to subscribe2 when the result is not needed
object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
