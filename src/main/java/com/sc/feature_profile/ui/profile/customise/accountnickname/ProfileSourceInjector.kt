/*
 * Provider function that looks up a ProfileSourceKappa in Koin on every invocation, using the
 * stored qualifier and parameter supplier.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.qualifier.Qualifier as InjectionQualifier
import app.usecase.ProfileSourceKappa

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class ProfileSourceInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> ProfileSourceKappa {
    override fun invoke(): ProfileSourceKappa {
        // The scope comes from the owner when it is ScopeAware, otherwise from the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.koin.scopeRegistry.rootScope
        }
        return scope.get(ProfileSourceKappa::class, qualifier, parameters)
    }
}
