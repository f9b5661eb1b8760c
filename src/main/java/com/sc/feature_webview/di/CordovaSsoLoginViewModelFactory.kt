/*
 * Supplies a CordovaSsoLoginViewModel whose ssoUseCase is the CordovaSsoLoginUseCase found in the
 * passed Koin scope; the parameters value stays unread.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import cordovalogin.CordovaSsoLoginViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaSsoLoginViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaSsoLoginViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoLoginViewModel {
        return CordovaSsoLoginViewModel(
            ssoUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
