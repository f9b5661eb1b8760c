/*
 * Creates the cordova CordovaSsoViewModel with a CordovaSsoLoginUseCase resolved from the given
 * Koin scope; the parameters value is ignored.
 */
package com.sc.feature_webview.di

import di.params.a_2
import cordova.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaAppSsoViewModelFactory :
    Function2<Scope, a_2, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
