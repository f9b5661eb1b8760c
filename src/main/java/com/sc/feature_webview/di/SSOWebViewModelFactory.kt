/*
 * Builds an SSOWebViewModel from three values resolved in the given Koin scope:
 * CordovaSsoLoginUseCase, SsoUrlUseCase and SessionResult, fetched in that order. The parameters
 * argument is not read.
 */
package com.sc.feature_webview.di

import di.params.a_2
import app.session3.SessionResult
import com.sc.feature_webview.ui.ssoweb.SSOWebViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import app.params.SsoUrlUseCase

object SSOWebViewModelFactory :
    Function2<Scope, a_2, SSOWebViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): SSOWebViewModel {
        return SSOWebViewModel(
            cordovaSsoLoginUseCase = scope.get<CordovaSsoLoginUseCase>(),
            ssoUrlUseCase = scope.get<SsoUrlUseCase>(),
            sessionResult = scope.get<SessionResult>()
        )
    }
}
