/*
 * Supplies a CordovaSsoLoginViewModel whose ssoUseCase is the CordovaSsoLoginUseCase found in the
 * passed Koin scope; the parameters value stays unread.
 */
package com.sc.feature_webview.di

import di.params.a_2
import cordovalogin.CordovaSsoLoginViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaSsoLoginViewModelFactory :
    Function2<Scope, a_2, CordovaSsoLoginViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CordovaSsoLoginViewModel {
        return CordovaSsoLoginViewModel(
            ssoUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
