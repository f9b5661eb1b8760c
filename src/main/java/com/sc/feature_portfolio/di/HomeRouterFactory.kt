/*
 * Supplies HomeRouter as a HomeRouterImpl built from the context and navigation dispatcher that
 * the scope resolves; callers see only the HomeRouter interface, not the implementation.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.navigation.HomeRouterImpl
import org.koin.core.scope.Scope
import router.HomeRouter

/**
 * Factory para HomeRouterImpl
 */
internal object HomeRouterFactory : (Scope, a_2) -> HomeRouter {
    override fun invoke(scope: Scope, parameters: a_2): HomeRouter {
        return HomeRouterImpl(
            context = scope.get(),
            navigationDispatcher = scope.get()
        )
    }
}
