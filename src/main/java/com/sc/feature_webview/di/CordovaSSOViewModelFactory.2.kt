/*
 * Makes the ssowebview CordovaSSOViewModel, wiring in the CordovaSsoLoginUseCase that the passed
 * Koin scope provides; parameters are never read.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import webview.sso.CordovaSSOViewModel
import app.params.CordovaSsoLoginUseCase

object CordovaSSOViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSSOViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSSOViewModel {
        return CordovaSSOViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
