/*
 * Builds a DataRepositoryHolder around the single dependency that the Koin scope resolves for its
 * constructor parameter.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import notify.DataRepositoryHolder
import org.koin.core.scope.Scope

internal object DataRepositoryHolderDefinition : (Scope, a_2) -> DataRepositoryHolder {
    override fun invoke(scope: Scope, parameters: a_2): DataRepositoryHolder {
        return DataRepositoryHolder(
            scope.get()
        )
    }
}
