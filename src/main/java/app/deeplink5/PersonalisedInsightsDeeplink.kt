/*
 * PersonalisedInsights deeplink whose string resource WealthRouteMapper picks from
 * PERSONALISED_INSIGHTS, passing notificationId as its only parameter.
 */
package app.deeplink5

import app.state2.WealthRouteMapper
import com.sc.connectivity.router.enums.WealthRoutes
import deeplink.Deeplink

class PersonalisedInsightsDeeplink(notificationId: String) : Deeplink(
    stringRes = WealthRouteMapper.getDeeplinkStringRes(WealthRoutes.PERSONALISED_INSIGHTS)
) {

    override val params: Map<String, String> = linkedMapOf("notificationId" to notificationId)
}
