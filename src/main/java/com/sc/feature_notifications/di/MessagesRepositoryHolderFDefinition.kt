/*
 * Creates a GetMessagesUseCase around the MessagesRepository resolved from the current Koin scope.
 * Nothing is read from the definition parameters, so the result depends only on what the scope
 * contains.
 */
package com.sc.feature_notifications.di

import app.investment2.MessagesRepository
import app.notify.MessagesRepositoryHolderF as GetMessagesUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessagesRepositoryHolderFDefinition : (Scope, DefinitionParameters) -> GetMessagesUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMessagesUseCase {
        val dataRepository = scope.get<MessagesRepository>()
        return GetMessagesUseCase(dataRepository)
    }
}
