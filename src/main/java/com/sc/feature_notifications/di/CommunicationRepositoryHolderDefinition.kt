/*
 * Creates a CommunicationRepositoryHolder, resolving its only constructor argument from the Koin
 * scope; an unregistered argument type makes this call throw.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import notify.CommunicationRepositoryHolder
import org.koin.core.scope.Scope

internal object CommunicationRepositoryHolderDefinition : (Scope, ParametersHolder) -> CommunicationRepositoryHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunicationRepositoryHolder {
        return CommunicationRepositoryHolder(
            scope.get(),
        )
    }
}
