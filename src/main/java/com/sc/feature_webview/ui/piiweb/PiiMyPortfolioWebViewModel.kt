/*
 * Fetches the portfolio URL from the SSO use case's repository, wraps it in an SSOUrlEntity, and
 * sets a Success state on uiState.
 */
package com.sc.feature_webview.ui.piiweb

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.SSOUrlState
import portfolio.PiiMyPortfolioWebViewModel

suspend fun PiiMyPortfolioWebViewModel.getPiiUrl() {
    cordovaSSOUseCase.ssoRepository.fetchPiiUrl().let {
        val globalConfig = SSOUrlEntity(ssoUrl = it)
        uiState.value = SSOUrlState.Success(globalConfig)
    }
}
