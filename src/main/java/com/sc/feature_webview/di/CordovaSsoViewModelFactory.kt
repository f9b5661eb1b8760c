/*
 * Produces the cordovaviewmodel CordovaSsoViewModel, injecting the CordovaSsoLoginUseCase that the
 * supplied Koin scope resolves; nothing is taken from parameters.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.cordova.viewmodel.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import webview.sso.CordovaSSOViewModel

object CordovaSsoViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}

/*
 * Makes the ssowebview CordovaSSOViewModel, wiring in the CordovaSsoLoginUseCase that the passed
 * Koin scope provides; parameters are never read.
 */
object CordovaSSOViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSSOViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSSOViewModel {
        return CordovaSSOViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
