/*
 * Exposes the repository's locally stored portfolios by emitting them once inside a q_2 block each
 * time the use case is invoked.
 */
package com.sc.feature_invest.domain.use_cases

import app.investment2.PortfolioRepository
import td0.q_2

class GetLocalPortFoliosUseCase(
    private val repository: PortfolioRepository,
) {
    operator fun invoke() =
        q_2 {
            emit(repository.getLocalPortfolios())
        }
}
