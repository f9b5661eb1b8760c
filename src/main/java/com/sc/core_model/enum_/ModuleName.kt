/*
 * The app section a screen (and its app bar) belongs to.
 */
package com.sc.core_model.enum_

enum class ModuleName {
    Home,
    Holdings,
    PayTransfer,
    Invest,
    Discover,
    Insights,
    Profile,
    ESTATEMENT
}
