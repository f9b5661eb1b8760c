package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Domain use case wrapper for wealth lending data. */
class GetWealthLendingUseCase : KoinComponent {
    /** wealth lending data source. */
    private val repository by inject<PortfolioRepository>()
}
