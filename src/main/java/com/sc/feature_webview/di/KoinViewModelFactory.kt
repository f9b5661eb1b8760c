/*
 * Returns a new KoinViewModel with no dependencies, ignoring both the scope and the parameters it
 * receives.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.auth.state.KoinViewModel

object KoinViewModelFactory :
    Function2<Scope, a_2, KoinViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): KoinViewModel {
        return KoinViewModel()
    }
}
