/*
 * Produces CslRepositoryUseCase over the CslRepository resolved from the scope. CslRepository also
 * feeds the storage, notifications and delete-notification definitions, and each of them resolves
 * it independently.
 */
package com.sc.feature_notifications.di

import app.investment2.DataRepository as CslRepository
import app.notify.CslRepositoryHolderW as CslRepositoryUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object CslRepositoryHolderWDefinition : (Scope, DefinitionParameters) -> CslRepositoryUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CslRepositoryUseCase {
        val dataRepository = scope.get<CslRepository>()
        return CslRepositoryUseCase(dataRepository)
    }
}
