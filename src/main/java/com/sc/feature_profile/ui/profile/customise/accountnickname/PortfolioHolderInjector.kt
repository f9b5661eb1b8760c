/*
 * Provider function that resolves a PortfolioHolder from Koin each time it is invoked, passing the
 * given qualifier and parameters.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.qualifier.Qualifier as InjectionQualifier
import app.usecase.PortfolioHolder

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PortfolioHolderInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> PortfolioHolder {
    override fun invoke(): PortfolioHolder {
        // A ScopeAware owner supplies its own scope; any other owner resolves from the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.koin.scopeRegistry.rootScope
        }
        return scope.get(PortfolioHolder::class, qualifier, parameters)
    }
}
