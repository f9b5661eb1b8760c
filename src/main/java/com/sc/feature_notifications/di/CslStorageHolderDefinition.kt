/*
 * Builds CslStorageUseCase from a CslRepository and an AppStorage, both resolved from the Koin
 * scope. The constructor takes the storage first, which is the reverse of the order in which they
 * are fetched.
 */
package com.sc.feature_notifications.di

import app.investment2.DataRepository as CslRepository
import app.notify.CslStorageHolder as CslStorageUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.storage.SecureStorage as AppStorage

internal object CslStorageHolderDefinition : (Scope, DefinitionParameters) -> CslStorageUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CslStorageUseCase {
        val dataRepository = scope.get<CslRepository>()
        val storage = scope.get<AppStorage>()
        return CslStorageUseCase(storage, dataRepository)
    }
}
