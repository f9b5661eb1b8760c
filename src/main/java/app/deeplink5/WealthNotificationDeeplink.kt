/*
 * Builds a wealth deeplink whose target resource is whatever WealthRouteMapper returns for the
 * given route. triggeredFrom, notificationType and assetClass go into params as plain, unencoded
 * strings, in that order.
 */
package app.deeplink5

import app.deeplink.Deeplink
import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes

class WealthNotificationDeeplink(
    route: WealthRoutes,
    triggeredFrom: String,
    notificationType: String,
    assetClass: String,
) : Deeplink(getDeeplinkStringRes(route)) {

    override val params: Map<String, String> = linkedMapOf(
        "triggeredFrom" to triggeredFrom,
        "notificationType" to notificationType,
        "assetClass" to assetClass,
    )
}
