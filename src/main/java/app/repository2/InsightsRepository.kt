/*
 * Declares the suspending data contract for an insights feature, where every call wraps its
 * payload in ApiResult so each caller handles success and failure separately. Reads cover
 * enablement, categories, budgets and transactions, and submitSelection is the one write.
 */
package app.repository2

import app.insights.AccountStatusResponseEntity
import app.insights.BudgetInputEntity
import app.insights.BudgetsResponseEntity
import app.insights.CategoryEntity
import app.insights.InsightAccountEntity
import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.insights.SpendAnalysisEntity
import app.network.response.ApiResult
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum

interface InsightsRepository {
    suspend fun isEnabled(): ApiResult<Boolean>
    suspend fun getInsightItems(): ApiResult<List<CategoryEntity>>
    suspend fun getBoxStatus(): ApiResult<BudgetsResponseEntity>
    suspend fun getCount(): ApiResult<Int>
    suspend fun getNoBudgetsStatus(): ApiResult<NoBudgetsStatusEnum>
    suspend fun fetchTokenFor(key: String): ApiResult<String>
    suspend fun getUserToken(): ApiResult<String>
    suspend fun getBudgetForId(budgetId: String?): ApiResult<AccountStatusResponseEntity>
    suspend fun getInsightsStatusEntity(): ApiResult<InsightsStatusEntity>
    suspend fun getBoxMessage(box: InsightsBoxEnum): ApiResult<String>
    suspend fun getBudgetItems(): ApiResult<List<InsightAccountEntity>>
    suspend fun getLabel(): ApiResult<String>
    /**
     * Sends the chosen budget inputs and returns a BudgetsResponseEntity, the same type
     * getBoxStatus reads.
     */
    suspend fun submitSelection(budgetItemInputEntities: List<BudgetInputEntity>): ApiResult<BudgetsResponseEntity>
    /**
     * The transaction query takes a required period input plus an optional category, which callers
     * may leave null.
     */
    suspend fun getFilteredResult(period: InsightTransactionInputEntity, category: String?): ApiResult<InsightTransactionConnectionEntity>
    /**
     * The id is nullable, and a successful result may still hold no analysis.
     */
    suspend fun getDetails(id: String?): ApiResult<SpendAnalysisEntity>
}
