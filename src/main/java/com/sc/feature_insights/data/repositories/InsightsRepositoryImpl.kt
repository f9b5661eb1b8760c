/*
 * Implements InsightsDataSource mostly by passing each call straight to the injected
 * InsightsRepository and returning its ApiResult as is. Two calls use a boolean flag in the user's
 * secondary preferences DataStore instead: markLearnedSetBudget writes it as true and isEnabled reads it back,
 * so isEnabled reports false until markLearnedSetBudget has run once. updateSettings adds an in-memory cache of
 * the last spend analysis, keyed by the query string. Only that method reads or writes the two
 * cache fields.
 */
package com.sc.feature_insights.data.repositories

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import app.insights2.InsightsDataSource
import eqwhbtf.an_2
import app.insights.AccountStatusResponseEntity
import app.insights.BudgetInputEntity
import app.insights.BudgetsResponseEntity
import app.insights.CategoryEntity
import app.insights.InsightAccountEntity
import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.insights.SpendAnalysisEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository2.InsightsRepository
import app.network.response.ApiResult

class InsightsRepositoryImpl(private val dataSource: InsightsRepository) : KoinComponent, InsightsDataSource {
    /**
     * Holds the last successful spend analysis. It is cleared when a result that is neither
     * loading nor success arrives, so a failed request never leaves an older analysis to be
     * served.
     */
    private var cachedAnalysis: SpendAnalysisEntity? = null
    /**
     * Holds the query that produced cachedAnalysis. It stays unchanged on failure, but a cleared
     * cache still forces a fetch.
     */
    private var lastQuery: String? = null

    /**
     * Resolved from Koin on first use, with synchronized lazy initialization so that concurrent
     * first calls share one instance.
     */
    private val dataStoreManager: UserDataStoreManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)


    override suspend fun getNoBudgetStatus(): ApiResult<Boolean> {
        return dataSource.isEnabled()
    }

    override suspend fun getInsights(): ApiResult<List<CategoryEntity>> {
        return dataSource.getInsightItems()
    }

    override suspend fun getBudgetStatus(): ApiResult<BudgetsResponseEntity> {
        return dataSource.getBoxStatus()
    }

    override suspend fun getCount(): ApiResult<Int> {
        return dataSource.getCount()
    }

    override suspend fun getNoBudgetsStatus(): ApiResult<NoBudgetsStatusEnum> {
        return dataSource.getNoBudgetsStatus()
    }

    override suspend fun getCategoryName(label: String): ApiResult<String> {
        return dataSource.fetchTokenFor(label)
    }

    override suspend fun getCurrencyCode(): ApiResult<String> {
        return dataSource.getUserToken()
    }

    override suspend fun getAccountDetails(accountId: String?): ApiResult<AccountStatusResponseEntity> {
        return dataSource.getBudgetForId(accountId)
    }

    override suspend fun isEnabled(): Boolean {
        // Takes only the current snapshot via first(), and an unset key counts as false.
        return dataStoreManager.secondaryDataStore.data.map { it[LEARNED_SET_BUDGET_KEY] ?: false }.first()
    }

    override suspend fun getBoxValue(insightsBoxEnum: InsightsBoxEnum): ApiResult<String> {
        return dataSource.getBoxMessage(insightsBoxEnum)
    }

    override suspend fun getTransactions(): ApiResult<List<InsightAccountEntity>> {
        return dataSource.getBudgetItems()
    }

    override suspend fun getLabel(): ApiResult<String> {
        return dataSource.getLabel()
    }

    override suspend fun getRecommendations(input: List<BudgetInputEntity>): ApiResult<BudgetsResponseEntity> {
        return dataSource.submitSelection(input)
    }

    override suspend fun getDetails(
        filter: InsightTransactionInputEntity,
        categoryId: String?
    ) : ApiResult<InsightTransactionConnectionEntity> {
        return dataSource.getFilteredResult(filter, categoryId)
    }

    override suspend fun markLearnedSetBudget() {
        // Sets the same key that isEnabled reads, so later isEnabled calls return true.
        dataStoreManager.secondaryDataStore.edit { it[LEARNED_SET_BUDGET_KEY] = true }
    }

    override suspend fun updateSettings(accountsJson: String?, refresh: Boolean): ApiResult<SpendAnalysisEntity> {
        // The cached analysis is reused unless a reload is forced or the query changed
        val localResult = cachedAnalysis
        // For example, calling with "a" after a successful "a" load returns the cache without a
        // request, while "b" or refresh = true always goes to the data source. Two null queries also
        // count as a match.
        if (localResult != null && !refresh && accountsJson == lastQuery) {
            return ApiResult.SuccessResult(localResult, null)
        }
        return dataSource.getDetails(accountsJson).also { result ->
            when (result) {
                is ApiResult.LoadingResult -> { }
                is ApiResult.SuccessResult -> {
                    lastQuery = accountsJson
                    cachedAnalysis = result.data
                }
                else -> {
                    cachedAnalysis = null
                }
            }
        }
    }

    companion object {
        val LEARNED_SET_BUDGET_KEY = booleanPreferencesKey(an_2.a(39037))
    }
}
