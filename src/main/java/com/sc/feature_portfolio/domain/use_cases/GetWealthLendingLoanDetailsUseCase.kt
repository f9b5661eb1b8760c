package com.sc.feature_portfolio.domain.use_cases

import app.investment2.PortfolioRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.LoanAccountEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Domain use case wrapper for wealth lending loan details data. */
class GetWealthLendingLoanDetailsUseCase : KoinComponent {
    /** wealth lending loan details data source. */
    private val repository by inject<PortfolioRepository>()

    /** The loan accounts of one wealth-lending facility in one currency. */
    suspend operator fun invoke(code: String, id: String): ApiResult<List<LoanAccountEntity>> =
        repository.getLoanAccounts(code, id)
}
