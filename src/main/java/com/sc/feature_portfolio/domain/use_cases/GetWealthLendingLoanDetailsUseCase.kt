package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Domain use case wrapper for wealth lending loan details data. */
class GetWealthLendingLoanDetailsUseCase : KoinComponent {
    /** wealth lending loan details data source. */
    private val repository by inject<PortfolioRepository>()
}
