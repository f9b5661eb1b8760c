/*
 * One entry of the bottom tab bar, built from a configured menu entry: its position, menu id,
 * title, route, deep link, icon name and whether it can be opened. The title and the enabled
 * state are refreshed in place when configuration or the blocked state changes.
 */
package navigation

class TabItem(
    val id: Int,
    val tabId: String,
    var title: String,
    val route: String,
    val path: String,
    val icon: String,
    var enabled: Boolean,
)
