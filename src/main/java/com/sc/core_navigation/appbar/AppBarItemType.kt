/*
 * The items of a screen's app bar that report a tap to its view model (ProductListViewModel's
 * onAppBarItemClick).
 */
package com.sc.core_navigation.appbar

enum class AppBarItemType {
    PROFILE,
    SEARCH,
    NOTIFICATIONS,
}
