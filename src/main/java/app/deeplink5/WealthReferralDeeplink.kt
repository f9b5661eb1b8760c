/*
 * Works like the notification deeplink but also carries referrer. The route is resolved through
 * WealthRouteMapper, and the four strings go into params unencoded, in the order triggeredFrom,
 * referrer, notificationType, assetClass.
 */
package app.deeplink5

import app.deeplink.Deeplink
import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes

class WealthReferralDeeplink(
    route: WealthRoutes, triggeredFrom: String, referrer: String, notificationType: String,
    assetClass: String
):
    Deeplink(getDeeplinkStringRes(route)) {
    override val params: Map<String, String> = linkedMapOf(
        "triggeredFrom" to triggeredFrom,
        "referrer" to referrer,
        "notificationType" to notificationType,
        "assetClass" to assetClass
    )
}
