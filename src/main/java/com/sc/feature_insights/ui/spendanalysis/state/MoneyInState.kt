/*
 * Holds a section's expanded flag, its income and expense category totals and a category click
 * callback; the defaults give a collapsed, empty section whose click does nothing.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import app.insights.BaseCategoryEntity
import app.insights.InsightTotalCategoryEntity

data class MoneyInState(
    val expanded: Boolean = false,
    val incomeItems: List<InsightTotalCategoryEntity> = emptyList(),
    val expenseItems: List<InsightTotalCategoryEntity> = emptyList(),
    val onItemClick: (BaseCategoryEntity) -> Unit = {},
)
