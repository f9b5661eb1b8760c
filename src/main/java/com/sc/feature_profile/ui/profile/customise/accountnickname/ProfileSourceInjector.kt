/*
 * Provider function that looks up a ProfileSourceKappa in Koin on every invocation, using the
 * stored qualifier and parameter supplier.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import qualifier.InjectionQualifier
import app.usecase.ProfileSourceKappa

internal class ProfileSourceInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> ProfileSourceKappa {
    override fun invoke(): ProfileSourceKappa {
        // The scope comes from the owner when it is ScopeAware, otherwise from the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(parameters, ProfileSourceKappa::class, qualifier)
    }
}
