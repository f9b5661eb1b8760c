/*
 * Creates the webargs WebViewModel with a CordovaSsoLoginUseCase taken from the Koin scope; the
 * parameters argument plays no part.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import webargs.WebViewModel

object WebArgsWebViewModelFactory :
    Function2<Scope, a_2, WebViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): WebViewModel {
        return WebViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
