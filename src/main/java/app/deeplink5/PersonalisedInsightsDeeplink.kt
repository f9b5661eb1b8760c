/*
 * PersonalisedInsights deeplink whose string resource WealthRouteMapper picks from
 * PERSONALISED_INSIGHTS, passing notificationId as its only parameter.
 */
package app.deeplink5

import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import app.deeplink.Deeplink

class PersonalisedInsightsDeeplink(notificationId: String) : Deeplink(
    stringRes = getDeeplinkStringRes(WealthRoutes.PERSONALISED_INSIGHTS)
) {

    override val params: Map<String, String> = linkedMapOf("notificationId" to notificationId)
}
