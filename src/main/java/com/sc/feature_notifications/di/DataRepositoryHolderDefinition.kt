/*
 * Builds a DataRepositoryHolder around the single dependency that the Koin scope resolves for its
 * constructor parameter.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import notify.DataRepositoryHolder
import org.koin.core.scope.Scope

internal object DataRepositoryHolderDefinition : (Scope, ParametersHolder) -> DataRepositoryHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataRepositoryHolder {
        return DataRepositoryHolder(
            scope.get()
        )
    }
}
