/*
 * Sealed set of budget outcomes: idle, done, or failed with the response entity.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.BudgetsResponseEntity

sealed interface BudgetEvent {
    object Idle : BudgetEvent
    data class Failed(val error: BudgetsResponseEntity) : BudgetEvent
    object Done : BudgetEvent
}
