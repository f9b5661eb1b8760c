/*
 * Callback contract for hearing about page changes, keyed navigation, dismissal and retry
 * requests.
 */
package app.ui.callbacks

interface PageNavigationListener {
    fun onPageSelected(page: Int)
    fun onNavigate(key: String, data: String)
    fun onDismiss()
    fun onRetry()
}
