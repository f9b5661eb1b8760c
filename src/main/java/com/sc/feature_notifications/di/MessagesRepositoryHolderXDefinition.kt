/*
 * Produces an UpdateMessagesUseCase wrapping the MessagesRepository from the Koin scope. Whether
 * it shares that repository with the other messages use cases depends on how the repository itself
 * is registered.
 */
package com.sc.feature_notifications.di

import app.investment2.MessagesRepository
import app.notify.MessagesRepositoryHolderX as UpdateMessagesUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessagesRepositoryHolderXDefinition : (Scope, DefinitionParameters) -> UpdateMessagesUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateMessagesUseCase {
        val dataRepository = scope.get<MessagesRepository>()
        return UpdateMessagesUseCase(dataRepository)
    }
}
