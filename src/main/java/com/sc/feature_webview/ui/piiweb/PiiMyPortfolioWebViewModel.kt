/*
 * Fetches the portfolio URL from the SSO use case's repository, wraps it in an SSOUrlEntity, and
 * passes a Success state to uiState.k.
 */
package com.sc.feature_webview.ui.piiweb

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.SSOUrlState
import portfolio.PiiMyPortfolioWebViewModel

suspend fun PiiMyPortfolioWebViewModel.getPiiUrl() {
    cordovaSSOUseCase.repository.fetchPiiUrl().let {
        val globalConfig = SSOUrlEntity(url = it)
        uiState.k(SSOUrlState.Success(globalConfig))
    }
}
