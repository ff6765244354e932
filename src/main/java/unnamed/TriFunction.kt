/*
 * A function type taking three arguments, called as f(a, b, c) through invoke, so lambdas can be
 * passed for it.
 */
package unnamed

/**
 * 三个参数的回调
 */
fun interface TriFunction<in A, in B, in C, out R> {
    operator fun invoke(a: A, b: B, c: C): R
}
