/*
 * Creates a CommunicationRepositoryProvider from one dependency in the Koin scope, typed by Kotlin
 * inference from the provider's constructor parameter.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import notify.CommunicationRepositoryProvider
import org.koin.core.scope.Scope

internal object CommunicationRepositoryProviderDefinition : (Scope, ParametersHolder) -> CommunicationRepositoryProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunicationRepositoryProvider {
        return CommunicationRepositoryProvider(
            scope.get()
        )
    }
}
