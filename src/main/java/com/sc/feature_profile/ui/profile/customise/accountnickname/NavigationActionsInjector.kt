/*
 * Provider function that fetches the inner profile navigation actions from Koin each time it is
 * called, forwarding the optional qualifier and parameters to the lookup.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import app.di4.KoinAware
import app.di4.ScopeAware
import qualifier.InjectionQualifier

internal class NavigationActionsInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> ProfileInnerNavigationActions {
    override fun invoke(): ProfileInnerNavigationActions {
        // ScopeAware owners resolve from their own scope, so scoped definitions are reachable;
        // other owners use the root scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(parameters, ProfileInnerNavigationActions::class, qualifier)
    }
}
