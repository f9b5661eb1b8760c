/*
 * Creates the MgmUdpConfigHolder from an ObservableStore and AppConfig2. They are passed by name
 * as store and config, and each invoke call yields a fresh holder object.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import app.feature.onboarding.MgmUdpConfigHolder
import org.koin.core.scope.Scope
import app.storage.ObservableStore

object CountryAuthenticationModuleDefinition38 : Function2<Scope, ParametersHolder, MgmUdpConfigHolder> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): MgmUdpConfigHolder =
        MgmUdpConfigHolder(
            mgmUdpRepository = scope.get(qualifier = null, clazz = ObservableStore::class, parameters = null),
            configService = scope.get(qualifier = null, clazz = AppConfig2::class, parameters = null),
        )
}
