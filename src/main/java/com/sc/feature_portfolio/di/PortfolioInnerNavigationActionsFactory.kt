/*
 * Builds a new PortfolioInnerNavigationActions on each invoke, pulling its context, dispatcher and
 * deep-link handler from the Koin scope by their constructor parameter types; a missing definition
 * makes scope.get throw.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import org.koin.core.scope.Scope

internal object PortfolioInnerNavigationActionsFactory : Function2<Scope, ParametersHolder, PortfolioInnerNavigationActions> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioInnerNavigationActions {
        return PortfolioInnerNavigationActions(
            context = scope.get(),
            navigator = scope.get(),
            deepLinkHandler = scope.get()
        )
    }
}
