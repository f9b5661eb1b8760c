/*
 * Portfolio deeplink: the wealth route picks the string resource through WealthRouteMapper, and
 * the map sends the id key, id and trigger source in that order.
 */
package app.deeplink5

import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import app.deeplink.Deeplink

class PortfolioDeeplink(
    route: WealthRoutes,
    portfolioIdKey: String,
    portfolioId: String,
    triggeredFrom: String
) : Deeplink(
    stringRes = getDeeplinkStringRes(route)
) {

    override val params: Map<String, String> = linkedMapOf(
        "portfolioIdKey" to portfolioIdKey,
        "portfolioId" to portfolioId,
        "triggeredFrom" to triggeredFrom
    )
}
