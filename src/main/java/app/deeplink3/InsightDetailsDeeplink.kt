/*
 * Deeplink using the insight-details pattern resource, supplying the given insightKey as its only
 * argument.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_insights.R

@NoCoverageGenerated
class InsightDetailsDeeplink(
    insightKey: String
) : Deeplink(
    stringRes = R.string.deeplink_insight_details,
) {
    override val params = linkedMapOf("insightKey" to insightKey)
}
