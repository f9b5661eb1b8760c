/*
 * Called by the tab navigation when a deep link matches no destination of the navigation graph.
 */
package callbacks

interface NavigationFallback {
    fun onFallback()
}
