/*
 * The insights pages a screen opens by route, each with the deeplink that opens it.
 */
package navigation

import app.deeplink.Deeplink
import app.deeplink3.PromotionsDeeplink

enum class InsightsRoutes(val deeplink: Deeplink) {
    PromotionsAndOffers(PromotionsDeeplink),
}
