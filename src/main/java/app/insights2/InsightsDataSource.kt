/*
 * Defines the suspend operations behind the insights feature: reading category, budget,
 * transaction and account data. Most results are wrapped in ApiResult, so callers handle failure
 * as a value rather than as an exception. isEnabled and markLearnedSetBudget do not use
 * ApiResult, so their outcome reaches callers only as a plain Boolean or not at all.
 */
package app.insights2

import app.insights.AccountStatusResponseEntity
import app.insights.BudgetInputEntity
import app.insights.BudgetsResponseEntity
import app.insights.CategoryEntity
import app.insights.InsightAccountEntity
import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.network.response.ApiResult
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum

interface InsightsDataSource {
    suspend fun getBoxValue(boxID: InsightsBoxEnum): ApiResult<String>

    suspend fun getInsights(): ApiResult<List<CategoryEntity>>

    suspend fun getNoBudgetsStatus(): ApiResult<NoBudgetsStatusEnum>

    suspend fun getBudgetStatus(): ApiResult<BudgetsResponseEntity>

    /**
     * Returns the same BudgetsResponseEntity type as getBudgetStatus, so both results can go
     * through one mapping path.
     */
    suspend fun getRecommendations(budgetCodesToBuyAmount: List<BudgetInputEntity>): ApiResult<BudgetsResponseEntity>

    /** Whether the user has already learned how to set a budget. */
    suspend fun isEnabled(): Boolean

    /** Asks the server to skip the set-budgets reminder; true when the user has no budgets to set. */
    suspend fun getNoBudgetStatus(): ApiResult<Boolean>

    suspend fun getTransactions(): ApiResult<List<InsightAccountEntity>>

    /**
     * selectedAccountCode is nullable; hideAmounts must always be given.
     */
    suspend fun updateSettings(accountsJson: String?, refresh: Boolean): ApiResult<app.insights.SpendAnalysisEntity>

    suspend fun getAccountDetails(instrumentCode: String?): ApiResult<AccountStatusResponseEntity>

    suspend fun getLabel(): ApiResult<String>

    suspend fun getCount(): ApiResult<Int>

    suspend fun getCurrencyCode(): ApiResult<String>

    suspend fun getDetails(
        input: InsightTransactionInputEntity,
        categoryCode: String?
    ): ApiResult<InsightTransactionConnectionEntity>

    suspend fun getCategoryName(categoryCode: String): ApiResult<String>

    /** Remembers that the user learned how to set a budget (isEnabled is true from then on). */
    suspend fun markLearnedSetBudget()
}
