package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.AssetAccountEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Domain use case wrapper for wealth lending asset data. */
class GetWealthLendingAssetDetailsUseCase : KoinComponent {
    /** wealth lending asset details data source. */
    private val repository by inject<PortfolioRepository>()

    /** The pledged asset account of one facility for one asset type. */
    suspend operator fun invoke(accountId: String, portfolioId: String): ApiResult<AssetAccountEntity> =
        repository.getAssetAccount(accountId, portfolioId)
}
