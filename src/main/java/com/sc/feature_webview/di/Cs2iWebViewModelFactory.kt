/*
 * Creates a Cs2iWebViewModel whose only dependency, AuthManager, comes from the supplied Koin
 * scope; the parameters value is never consulted.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.session3.AuthManager
import com.sc.feature_webview.ui.cs2lweb.Cs2iWebViewModel
import org.koin.core.scope.Scope

object Cs2iWebViewModelFactory :
    Function2<Scope, ParametersHolder, Cs2iWebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Cs2iWebViewModel {
        return Cs2iWebViewModel(
            tokenSource = scope.get<AuthManager>()
        )
    }
}
