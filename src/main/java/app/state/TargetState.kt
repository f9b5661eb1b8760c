/*
 * Pairs an initial value with a target value of the same type.
 */
package app.state

data class TargetState<T>(val initial: T, val target: T)
