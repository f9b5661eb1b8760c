/*
 * Creates a CommunicationRepositoryProvider from one dependency in the Koin scope, typed by Kotlin
 * inference from the provider's constructor parameter.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import notify.CommunicationRepositoryProvider
import org.koin.core.scope.Scope

internal object CommunicationRepositoryProviderDefinition : (Scope, a_2) -> CommunicationRepositoryProvider {
    override fun invoke(scope: Scope, parameters: a_2): CommunicationRepositoryProvider {
        return CommunicationRepositoryProvider(
            scope.get()
        )
    }
}
