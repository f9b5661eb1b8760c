/*
 * Argument-free deeplink defined only by the my-insights pattern resource.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.feature_insights.R

object MyInsightsDeeplink : Deeplink(
    stringRes = R.string.deeplink_my_insights,
)
