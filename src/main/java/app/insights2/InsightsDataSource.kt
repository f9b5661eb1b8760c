/*
 * Defines the suspend operations behind the insights feature: reading category, budget,
 * transaction and account data. Most results are wrapped in ApiResult, so callers handle failure
 * as a value rather than as an exception. isEnabled and refresh do not use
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

    suspend fun isEnabled(): Boolean

    suspend fun hasAccess(): ApiResult<Boolean>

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

    suspend fun refresh()
}
