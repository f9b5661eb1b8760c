/*
 * Creates the MgmUdpConfigHolder from an ObservableStore and AppConfig2. They are passed by name
 * as store and config, and each invoke call yields a fresh holder object.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.localization.AppConfig2
import app.feature.onboarding.MgmUdpConfigHolder
import org.koin.core.scope.Scope
import app.storage.ObservableStore

object CountryAuthenticationModuleDefinition38 : Function2<Scope, a_2, MgmUdpConfigHolder> {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): MgmUdpConfigHolder =
        MgmUdpConfigHolder(
            store = scope.b(qualifier = null, clazz = ObservableStore::class, parameters = null),
            config = scope.b(qualifier = null, clazz = AppConfig2::class, parameters = null),
        )
}
