/*
 * Builds the cordovasso CordovaSsoViewModel, handing it the CordovaSsoLoginUseCase resolved from
 * the given Koin scope; parameters are never used.
 */
package com.sc.feature_webview.di

import di.params.a_2
import cordovasso.CordovaSsoViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object WebSsoCordovaSsoViewModelFactory :
    Function2<Scope, a_2, CordovaSsoViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CordovaSsoViewModel {
        return CordovaSsoViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
