/*
 * Makes the ssowebview CordovaSSOViewModel, wiring in the CordovaSsoLoginUseCase that the passed
 * Koin scope provides; parameters are never read.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import ssowebview.CordovaSSOViewModel
import app.params.CordovaSsoLoginUseCase

object CordovaSSOViewModelFactory :
    Function2<Scope, a_2, CordovaSSOViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CordovaSSOViewModel {
        return CordovaSSOViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
