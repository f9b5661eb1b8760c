/*
 * Abstraction for blocking the current thread and waking a given token.
 */
package blocking.io

internal interface Parker<T> {

    fun park(nanos: Long)

    fun unpark(token: T)
}
