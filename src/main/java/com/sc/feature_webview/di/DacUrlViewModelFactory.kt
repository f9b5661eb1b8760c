/*
 * Builds a DacUrlViewModel from the Koin scope, resolving SessionStore first and then AuthManager
 * in argument order; the parameters argument goes unread.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.session3.AuthManager
import app.session3.SessionStore
import app.dac.DacUrlViewModel
import org.koin.core.scope.Scope

object DacUrlViewModelFactory :
    Function2<Scope, ParametersHolder, DacUrlViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DacUrlViewModel {
        return DacUrlViewModel(
            bsoiSessionManager = scope.get<SessionStore>(),
            cslSessionManager = scope.get<AuthManager>()
        )
    }
}
