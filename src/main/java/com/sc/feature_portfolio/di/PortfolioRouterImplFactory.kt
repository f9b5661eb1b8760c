/*
 * Yields the PortfolioRouter implemented by PortfolioRouterImpl, which receives the context,
 * navigation dispatcher and holdings state util from the scope; all three must resolve, otherwise
 * construction throws.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import router.PortfolioRouter
import com.sc.feature_portfolio.navigation.PortfolioRouterImpl
import org.koin.core.scope.Scope

internal object PortfolioRouterImplFactory : Function2<Scope, ParametersHolder, PortfolioRouter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioRouter {
        return PortfolioRouterImpl(
            context = scope.get(),
            navigator = scope.get(),
            preferences = scope.get()
        )
    }
}
