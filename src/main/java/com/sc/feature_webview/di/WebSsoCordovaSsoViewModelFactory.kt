/*
 * Builds the Cordova SSO CordovaSsoViewModel, handing it the CordovaSsoLoginUseCase resolved from
 * the given Koin scope; parameters are never used.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.cordova.viewmodel.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object WebSsoCordovaSsoViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
