/*
 * Argument-free deeplink defined only by the budget setting pattern resource.
 */
package app.deeplink3

import app.deeplink.Deeplink
import com.sc.feature_insights.R

object BudgetSettingDeeplink : Deeplink(
    stringRes = R.string.deeplink_budget_setting,
)
