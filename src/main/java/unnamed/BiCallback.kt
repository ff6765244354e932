/*
 * As a fun interface it accepts a Kotlin lambda, and the operator invoke lets callers write cb(a,
 * b).
 */
package unnamed

/**
 * 两个参数的回调
 */
fun interface BiCallback<in A, in B, out R> {
    operator fun invoke(a: A, b: B): R
}
