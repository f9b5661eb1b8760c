/*
 * Supplies HomeRouter as a HomeRouterImpl built from the context and navigation dispatcher that
 * the scope resolves; callers see only the HomeRouter interface, not the implementation.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.navigation.HomeRouterImpl
import org.koin.core.scope.Scope
import router.HomeRouter

/**
 * Factory para HomeRouterImpl
 */
internal object HomeRouterFactory : (Scope, ParametersHolder) -> HomeRouter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRouter {
        return HomeRouterImpl(
            context = scope.get(),
            navigator = scope.get()
        )
    }
}
