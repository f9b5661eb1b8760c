/*
 * Argument-free deeplink defined only by the promotions-and-offers pattern resource.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.feature_insights.R

object PromotionsDeeplink : Deeplink(
    stringRes = R.string.deeplink_promotions_and_offers,
)
