/*
 * Wealth deeplink whose string resource WealthRouteMapper picks from the route, carrying
 * triggeredFrom as its only parameter.
 */
package app.deeplink5

import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import app.deeplink.Deeplink

class WealthRouteDeeplink(route: WealthRoutes, triggeredFrom: String) : Deeplink(
    stringRes = getDeeplinkStringRes(route)
) {

    override val params: Map<String, String> = linkedMapOf("triggeredFrom" to triggeredFrom)
}
