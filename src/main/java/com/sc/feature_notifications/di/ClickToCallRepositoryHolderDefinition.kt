/*
 * Builds ClickToCallUseCase from the ClickToCallRepository in the current scope. Each invoke
 * creates a new use case, so whether an instance is shared is decided by how this definition is
 * registered with Koin.
 */
package com.sc.feature_notifications.di

import app.datasource2.ClickToCallTokenSource as ClickToCallRepository
import app.notify.ClickToCallRepositoryHolder as ClickToCallUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClickToCallRepositoryHolderDefinition : (Scope, DefinitionParameters) -> ClickToCallUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClickToCallUseCase {
        val dataRepository = scope.get<ClickToCallRepository>()
        return ClickToCallUseCase(dataRepository)
    }
}
