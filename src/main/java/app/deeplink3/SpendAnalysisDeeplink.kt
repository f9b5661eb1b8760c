/*
 * Argument-free deeplink defined only by the spend-analysis pattern resource.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.feature_insights.R

object SpendAnalysisDeeplink : Deeplink(
    stringRes = R.string.deeplink_spend_analysis,
)
