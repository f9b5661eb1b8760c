/*
 * Creates a CommunicationRepositoryHolder, resolving its only constructor argument from the Koin
 * scope; an unregistered argument type makes this call throw.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import notify.CommunicationRepositoryHolder
import org.koin.core.scope.Scope

internal object CommunicationRepositoryHolderDefinition : (Scope, a_2) -> CommunicationRepositoryHolder {
    override fun invoke(scope: Scope, parameters: a_2): CommunicationRepositoryHolder {
        return CommunicationRepositoryHolder(
            scope.get(),
        )
    }
}
