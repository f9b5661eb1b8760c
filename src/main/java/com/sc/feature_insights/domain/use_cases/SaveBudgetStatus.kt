/*
 * Sealed result of a budget save: unknown, success, or an error holding the response entity.
 */
package com.sc.feature_insights.domain.use_cases

import app.insights.BudgetsResponseEntity

sealed interface SaveBudgetStatus {
    object Unknown : SaveBudgetStatus
    data class Error(val error: BudgetsResponseEntity) : SaveBudgetStatus
    object Success : SaveBudgetStatus
}
