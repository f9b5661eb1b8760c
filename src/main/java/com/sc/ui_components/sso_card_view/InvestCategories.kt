/*
 * The kinds of tile on the invest page; the invest view model picks the journey a tile opens by
 * its kind.
 */
package com.sc.ui_components.sso_card_view

enum class InvestCategories {
    UNIT_TRUSTS,
    EQUITIES,
    LIVE_FX,
    INSURE,
    INVEST_POWER,
    ONLINE_SP,
    GOALS_PLANNER,
    MY_WEALTH,
    MPF,
    PORTFOLIO_STRENGTH;

    /** Translation key of the tile's name (the constant's name: the real keys are not in the tree). */
    val categoryName: String get() = name
}
