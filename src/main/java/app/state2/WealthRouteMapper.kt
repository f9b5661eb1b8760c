/*
 * Maps each wealth route to the string resource holding its webview deeplink, so one route value
 * selects the link text.
 */
package app.state2

import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.feature_webview.R

/**
 * Routes not listed fall to the else branch and yield -1 rather than a resource id, so callers
 * must check for -1 before looking up the string.
 */
fun getDeeplinkStringRes(routes: WealthRoutes): Int {
    return when (routes) {
        WealthRoutes.OMF -> R.string.deeplink_omf_webview
        WealthRoutes.EQ_RWB -> R.string.deeplink_eq_rtob_webview
        WealthRoutes.OMF_RTOB -> R.string.deeplink_omf_rtob_webview
        WealthRoutes.LIVEFX -> R.string.deeplink_livefx_webview
        WealthRoutes.CONCORDIA -> R.string.deeplink_concordia_webview
        WealthRoutes.INSURE -> R.string.deeplink_insure_webview
        WealthRoutes.BTO -> R.string.deeplink_bto_webview
        WealthRoutes.PII -> R.string.deeplink_pii_my_portfolio_webview
        WealthRoutes.MY_WEALTH -> R.string.deeplink_my_wealth_webview
        WealthRoutes.PORTFOLIO_STRENGTH -> R.string.deeplink_portfolio_strength_webview
        WealthRoutes.PERSONALISED_INSIGHTS -> R.string.deeplink_personalised_insights_webview
        WealthRoutes.CIP -> R.string.deeplink_cip_webview
        WealthRoutes.ONLINE_SP -> R.string.deeplink_online_sp_webview
        else -> -1
    }
}
