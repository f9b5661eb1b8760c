/*
 * Placements of banners and quick actions, sent as the placement of a banner event.
 */
package com.sc.analytics.model

enum class AnalyticsBannerPlacement(val value: String) {
    HOME_HERO_BANNER("home-hero-banner"),
    HOME_QUICK_ACTIONS("home-quick-actions"),
    PRELOGIN_HERO_BANNER("prelogin-hero-banner"),
    CC_GHOSTTILE("cc-ghosttile"),
    CASA_GHOSTTILE("casa-ghosttile"),
    GLANCES_QUICK_ACTIONS("glances-quick-actions"),
    HOLDINGS_QUICK_ACTION("holdings-quick-action"),
    HOLDINGS_QUICK_ACTION1("holdings-quick-action-1"),
    HOLDINGS_QUICK_ACTION2("holdings-quick-action-2"),
    HOLDINGS_QUICK_ACTION3("holdings-quick-action-3")
}
