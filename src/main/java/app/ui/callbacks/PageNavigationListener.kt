/*
 * Navigation the app bar actions ask for: the notifications list (with the unread chat count),
 * contact us for a module and channel, live bank (PelviTor) and the relationship-manager chat.
 * AppBarRouterImpl implements it; ModuleTracker ignores every request.
 */
package app.ui.callbacks

interface PageNavigationListener {
    fun openNotificationsView(chatMessageUnreadCount: Int)
    fun openContactUsView(moduleName: String, channel: String)
    fun goToPelviTor()
    fun openMyRmView()
}
