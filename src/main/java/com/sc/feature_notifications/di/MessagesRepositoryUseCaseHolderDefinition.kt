/*
 * Wires MessagesUseCase to the MessagesRepository found in the scope and ignores the definition
 * parameters. Each call to invoke constructs a new MessagesUseCase.
 */
package com.sc.feature_notifications.di

import app.investment2.MessagesRepository
import app.notify.MessagesRepositoryUseCaseHolder as MessagesUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessagesRepositoryUseCaseHolderDefinition : (Scope, DefinitionParameters) -> MessagesUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessagesUseCase {
        val dataRepository = scope.get<MessagesRepository>()
        return MessagesUseCase(dataRepository)
    }
}
