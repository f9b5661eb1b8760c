/*
 * Provider function that obtains the AppConfig2 instance from Koin whenever it is invoked, with
 * the optional qualifier and parameters.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import app.di4.KoinAware
import app.di4.ScopeAware
import app.localization.AppConfig2
import qualifier.InjectionQualifier

internal class AppConfigInjector(
    private val thisInject: KoinAware,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> AppConfig2 {
    override fun invoke(): AppConfig2 {
        // The lookup scope is the owner's own scope when it is ScopeAware, else the Koin root
        // scope.
        val scope = if (thisInject is ScopeAware) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(parameters, AppConfig2::class, qualifier)
    }
}
