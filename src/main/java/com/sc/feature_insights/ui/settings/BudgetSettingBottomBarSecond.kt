/*
 * Second shared no-op callback; invoking it never has any effect.
 */
package com.sc.feature_insights.ui.settings

private object BudgetSettingBottomBarSecond : () -> Unit {
    override fun invoke() {
    }
}
