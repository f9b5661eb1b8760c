/*
 * Produces the cordovaviewmodel CordovaSsoViewModel, injecting the CordovaSsoLoginUseCase that the
 * supplied Koin scope resolves; nothing is taken from parameters.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.cordova.viewmodel.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaSsoViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
