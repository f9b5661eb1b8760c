/*
 * Common shape of app bar items: an optional content holder plus an enabled flag.
 */
package app.appbar

sealed interface AppBarElement {
    val element: ElementHolder<*>?
    val enabled: Boolean
}
