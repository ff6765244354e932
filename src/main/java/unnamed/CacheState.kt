/*
 * Works like BiCallback but returns Unit, and the operator invoke lets callers write cb(a, b, c).
 */
package unnamed

/**
 * 三个参数的结果回调（是否达到、金额、提现信息）
 */
fun interface CacheState<in A, in B, in C> {
    operator fun invoke(a: A, b: B, c: C)
}
