/*
 * Shared no-op callback; invoking it with no arguments does nothing.
 */
package com.sc.feature_insights.ui.settings

private object BudgetSettingBottomBarFirst : () -> Unit {
    override fun invoke() {
    }
}
