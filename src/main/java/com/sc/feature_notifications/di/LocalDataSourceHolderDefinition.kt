/*
 * Constructs a LocalDataSourceHolder over the LocalStorage resolved from the Koin scope.
 * Parameters passed at lookup are not used, and resolution throws if no LocalStorage is
 * registered.
 */
package com.sc.feature_notifications.di

import datasource.CommunicationLocalDataSource as LocalStorage
import app.notify.LocalDataSourceHolder
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalDataSourceHolderDefinition : (Scope, DefinitionParameters) -> LocalDataSourceHolder {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalDataSourceHolder {
        val localStorage = scope.get<LocalStorage>()
        return LocalDataSourceHolder(localStorage)
    }
}
