/*
 * Provider function that resolves a PortfolioHolder from Koin each time it is invoked, passing the
 * given qualifier and parameters.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import qualifier.InjectionQualifier
import app.usecase.PortfolioHolder

internal class PortfolioHolderInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> PortfolioHolder {
    override fun invoke(): PortfolioHolder {
        // A ScopeAware owner supplies its own scope; any other owner resolves from the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(parameters, PortfolioHolder::class, qualifier)
    }
}
