/*
 * Hands out the wrapped value on the first take() and null on every later call. A stored null
 * looks the same as an already consumed value.
 */
package app.common

/**
 * Use this wrapper to make certain value only be used once.
 */
class SingleUseValue<T>(private val value: T) {

    private var consumed: Boolean = false

    /** The wrapped value, whether or not it was taken. */
    val content: T get() = value

    fun take(): T? {
        val taken: T?
        if (consumed) {
            taken = null
        } else {
            consumed = true
            taken = value
        }
        return taken
    }
}
