/*
 * Produces a TokenProvider backed by GreetingHelperImpl, which is built from the app config, user
 * repository and session store resolved from the Koin scope; callers see only the TokenProvider
 * type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.utils.GreetingHelperImpl
import org.koin.core.scope.Scope
import app.ui.TokenProvider

private object GreetingHelperImplFactory : Function2<Scope, a_2, TokenProvider> {
    override fun invoke(scope: Scope, parameters: a_2): TokenProvider {
        return GreetingHelperImpl(
            appConfig = scope.get(),
            userRepository = scope.get(),
            sessionStore = scope.get()
        )
    }
}
