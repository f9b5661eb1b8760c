/*
 * Yields a MessageListener implemented by PortfolioRouterImpl, which receives the context,
 * navigation dispatcher and holdings state util from the scope; all three must resolve, otherwise
 * construction throws.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.ui.callbacks.MessageListener
import com.sc.feature_portfolio.navigation.PortfolioRouterImpl
import org.koin.core.scope.Scope

private object PortfolioRouterImplFactory : Function2<Scope, a_2, MessageListener> {
    override fun invoke(scope: Scope, parameters: a_2): MessageListener {
        return PortfolioRouterImpl(
            context = scope.get(),
            navigationDispatcher = scope.get(),
            holdingsStateUtil = scope.get()
        )
    }
}
