/*
 * Produces a TokenProvider backed by GreetingHelperImpl, which is built from the app config, user
 * repository and session store resolved from the Koin scope; callers see only the TokenProvider
 * type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.utils.GreetingHelperImpl
import org.koin.core.scope.Scope
import app.ui.TokenProvider

internal object GreetingHelperImplFactory : Function2<Scope, ParametersHolder, TokenProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenProvider {
        return GreetingHelperImpl(
            countryProvider = scope.get(),
            userRepository = scope.get(),
            customerInfo = scope.get()
        )
    }
}
