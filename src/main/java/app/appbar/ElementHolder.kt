/*
 * Sealed wrapper whose get returns an app bar item's content, typed as T.
 */
package app.appbar

sealed interface ElementHolder<T> {
    fun get(): T
}
