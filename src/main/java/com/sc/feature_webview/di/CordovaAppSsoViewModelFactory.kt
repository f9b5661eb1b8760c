/*
 * Creates the cordova CordovaSsoViewModel with a CordovaSsoLoginUseCase resolved from the given
 * Koin scope; the parameters value is ignored.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.cordova.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaAppSsoViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            cordovaSSOUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
