/*
 * Creates the webargs WebViewModel with a CordovaSsoLoginUseCase taken from the Koin scope; the
 * parameters argument plays no part.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import webview.args2.WebViewModel

object WebArgsWebViewModelFactory :
    Function2<Scope, ParametersHolder, WebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WebViewModel {
        return WebViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
