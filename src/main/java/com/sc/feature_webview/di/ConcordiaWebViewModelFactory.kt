/*
 * Builds a ConcordiaWebViewModel from two use cases resolved in the given Koin scope,
 * CordovaSsoUseCase before CordovaSsoLoginUseCase, following the order of the named arguments. The
 * parameters argument is ignored.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_webview.ui.concordiaweb.ConcordiaWebViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase
import app.params.CordovaSsoUseCase

object ConcordiaWebViewModelFactory :
    Function2<Scope, ParametersHolder, ConcordiaWebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConcordiaWebViewModel {
        return ConcordiaWebViewModel(
            check3FAUseCase = scope.get<CordovaSsoUseCase>(),
            concordiaUrlUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
