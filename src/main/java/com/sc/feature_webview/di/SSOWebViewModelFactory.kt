/*
 * Builds an SSOWebViewModel from three values resolved in the given Koin scope:
 * CordovaSsoLoginUseCase, SsoUrlUseCase and SessionResult, fetched in that order. The parameters
 * argument is not read.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.session3.SessionResult
import com.sc.feature_webview.ui.ssoweb.SSOWebViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import app.params.SsoUrlUseCase

object SSOWebViewModelFactory :
    Function2<Scope, ParametersHolder, SSOWebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SSOWebViewModel {
        return SSOWebViewModel(
            repository = scope.get<CordovaSsoLoginUseCase>(),
            ssoService = scope.get<SsoUrlUseCase>(),
            systemProvider = scope.get<SessionResult>()
        )
    }
}
