/*
 * The customer's portfolios: a one-entry cache keyed by customer, the portfolio stream, the local portfolios and the
 * investments. com.sc.feature_portfolio.data.repositories.PortfolioRepositoryImpl implements it.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.RandomChallengeEncryptParam
import kotlinx.coroutines.flow.Flow

interface PortfolioRepository {
    fun findCachedPortfolio(id: String?): PortfolioEntity?
    fun cachePortfolio(portfolio: PortfolioEntity?, id: String?)
    fun getPortfolios(
        isRefresh: Boolean,
        randomChallengeFlow: Flow<RandomChallengeEncryptParam>?
    ): Flow<List<PortfolioEntity>>
    suspend fun getLocalPortfolios(invalidate: Boolean): ApiResult<List<PortfolioEntity>>
    suspend fun getInvestments(invalidate: Boolean): ApiResult<List<PortfolioEntity>>
}
