package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.LabelsEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Domain use case wrapper for wealth lending labels data. */
class GetWealthLendingLabelsUseCase : KoinComponent {
    /** wealth lending labels data source. */
    private val repository by inject<PortfolioRepository>()

    /** The wealth-lending labels (name and description). */
    suspend operator fun invoke(): ApiResult<List<LabelsEntity>> = repository.getLabels()
}
