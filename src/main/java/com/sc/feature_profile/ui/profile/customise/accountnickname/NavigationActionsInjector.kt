/*
 * Provider function that fetches the inner profile navigation actions from Koin each time it is
 * called, forwarding the optional qualifier and parameters to the lookup.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.qualifier.Qualifier as InjectionQualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class NavigationActionsInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> ProfileInnerNavigationActions {
    override fun invoke(): ProfileInnerNavigationActions {
        // ScopeAware owners resolve from their own scope, so scoped definitions are reachable;
        // other owners use the root scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.koin.scopeRegistry.rootScope
        }
        return scope.get(ProfileInnerNavigationActions::class, qualifier, parameters)
    }
}
