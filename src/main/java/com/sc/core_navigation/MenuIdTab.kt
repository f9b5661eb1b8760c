/*
 * The menu entries of the app configuration that the tab bar treats specially, by their config
 * menu id: Holdings changes its icon while selected, Discover is closed while the session is
 * blocked and has its badge cleared when selected.
 */
package com.sc.core_navigation

enum class MenuIdTab(val menuId: String) {
    Holdings("holdings"),
    Discover("discover"),
}
