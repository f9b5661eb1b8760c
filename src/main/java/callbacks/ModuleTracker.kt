/*
 * Implements PageNavigationListener with empty bodies, so selection, navigation, dismiss and retry
 * events are ignored.
 */
package callbacks

import app.ui.callbacks.PageNavigationListener

class ModuleTracker : PageNavigationListener {
    override fun onPageSelected(index: Int) {}

    override fun onNavigate(moduleName: String, channel: String) {}
    override fun onDismiss() {}
    override fun onRetry() {}
}
