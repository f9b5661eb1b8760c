/*
 * The customer's portfolios: a one-entry cache keyed by customer, the portfolio stream, the local portfolios and the
 * investments, the selected product, and the account, asset account, loan, timeline, label and instalment reads.
 * com.sc.feature_portfolio.data.repositories.PortfolioRepositoryImpl implements it.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.InstalmentSection
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.RandomChallengeEncryptParam
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import kotlinx.coroutines.flow.Flow

interface PortfolioRepository {
    fun setProduct(product: Product)
    fun getProduct(): Product
    fun findCachedPortfolio(id: String?): PortfolioEntity?
    fun cachePortfolio(portfolio: PortfolioEntity?, id: String?)
    fun getPortfolios(
        isRefresh: Boolean,
        randomChallengeFlow: Flow<RandomChallengeEncryptParam>?
    ): Flow<List<PortfolioEntity>>
    suspend fun getLocalPortfolios(invalidate: Boolean): ApiResult<List<PortfolioEntity>>
    suspend fun getInvestments(invalidate: Boolean): ApiResult<List<PortfolioEntity>>
    suspend fun getAssetAccount(accountId: String, portfolioId: String): ApiResult<AssetAccountEntity>
    suspend fun getAccount(
        number: String,
        channelId: String,
        deviceId: String,
        deviceName: String,
        deviceType: String,
        gid: String,
        hasBrokerage: Boolean?
    ): ApiResult<AccountEntity>
    suspend fun requestSessionToken(
        challenge: String,
        deviceId: String,
        deviceName: String,
        deviceType: String,
        gid: String
    ): ApiResult<String>
    suspend fun getLoanAccounts(code: String, id: String): ApiResult<List<LoanAccountEntity>>
    suspend fun getTimelineWithInsight(
        number: String,
        channelId: String,
        deviceId: String?,
        deviceName: String?,
        deviceType: String?,
        label: String?
    ): ApiResult<TimeLineWithInsightEntity>
    suspend fun getLabels(): ApiResult<List<LabelsEntity>>
    suspend fun getInstalmentSection(number: String, gid: String?): ApiResult<InstalmentSection>
    suspend fun getAllPortfolios(forceRefresh: Boolean): ApiResult<List<PortfolioEntity>>
}
