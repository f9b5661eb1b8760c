/*
 * Mirrors MoneyInState with spend-budget category items and adds loading and showTotals flags; the
 * defaults give a collapsed, not-loading, empty section with totals hidden and a no-op click.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import app.insights.BaseCategoryEntity
import app.insights.SpendBudgetCategoryEntity

data class MoneyOutState(
    val expanded: Boolean = false,
    val loading: Boolean = false,
    val incomeItems: List<SpendBudgetCategoryEntity> = emptyList(),
    val expenseItems: List<SpendBudgetCategoryEntity> = emptyList(),
    val showTotals: Boolean = false,
    val onItemClick: (BaseCategoryEntity) -> Unit = {},
)
