/*
 * Produces the cordovaviewmodel CordovaSsoViewModel, injecting the CordovaSsoLoginUseCase that the
 * supplied Koin scope resolves; nothing is taken from parameters.
 */
package com.sc.feature_webview.di

import di.params.a_2
import cordovaviewmodel.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaSsoViewModelFactory :
    Function2<Scope, a_2, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
