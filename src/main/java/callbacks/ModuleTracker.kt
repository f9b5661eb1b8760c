/*
 * Implements PageNavigationListener with empty bodies, so notifications, contact us, live bank
 * and relationship-manager navigation requests are ignored.
 */
package callbacks

import app.ui.callbacks.PageNavigationListener

class ModuleTracker : PageNavigationListener {
    override fun openNotificationsView(chatMessageUnreadCount: Int) {}

    override fun openContactUsView(moduleName: String, channel: String) {}
    override fun goToPelviTor() {}
    override fun openMyRmView() {}
}
