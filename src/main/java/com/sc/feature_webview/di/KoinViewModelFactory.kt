/*
 * Returns a new KoinViewModel with no dependencies, ignoring both the scope and the parameters it
 * receives.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth.state.KoinViewModel

object KoinViewModelFactory :
    Function2<Scope, ParametersHolder, KoinViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): KoinViewModel {
        return KoinViewModel()
    }
}
