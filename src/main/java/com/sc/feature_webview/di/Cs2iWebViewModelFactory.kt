/*
 * Creates a Cs2iWebViewModel whose only dependency, AuthManager, comes from the supplied Koin
 * scope; the parameters value is never consulted.
 */
package com.sc.feature_webview.di

import di.params.a_2
import app.session3.AuthManager
import com.sc.feature_webview.ui.cs2lweb.Cs2iWebViewModel
import org.koin.core.scope.Scope

object Cs2iWebViewModelFactory :
    Function2<Scope, a_2, Cs2iWebViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): Cs2iWebViewModel {
        return Cs2iWebViewModel(
            authManager = scope.get<AuthManager>()
        )
    }
}
