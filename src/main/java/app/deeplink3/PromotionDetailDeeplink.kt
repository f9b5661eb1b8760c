/*
 * Deeplink to a single promotion's detail, passing campaignKey as its only argument.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.feature_insights.R

class PromotionDetailDeeplink(
    campaignKey: String
) : Deeplink(
    stringRes = R.string.deeplink_promotions_and_offers_detail,
) {
    override val params = linkedMapOf("campaignKey" to campaignKey)
}
