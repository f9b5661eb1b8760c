/*
 * Provider function that obtains the AppConfig2 instance from Koin whenever it is invoked, with
 * the optional qualifier and parameters.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import app.localization.AppConfig2
import org.koin.core.qualifier.Qualifier as InjectionQualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class AppConfigInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> AppConfig2 {
    override fun invoke(): AppConfig2 {
        // The lookup scope is the owner's own scope when it is ScopeAware, else the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.koin.scopeRegistry.rootScope
        }
        return scope.get(AppConfig2::class, qualifier, parameters)
    }
}
