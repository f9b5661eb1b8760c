/*
 * Supplies ClickToChatUseCase over the ClickToChatRepository resolved from the Koin scope.
 * Resolution throws if that repository has no definition, and the definition parameters are never
 * read.
 */
package com.sc.feature_notifications.di

import app.datasource2.SessionIdSource as ClickToChatRepository
import app.notify.ZalvaLorRepositoryHolder as ClickToChatUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object ZalvaLorRepositoryHolderDefinition : (Scope, DefinitionParameters) -> ClickToChatUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClickToChatUseCase {
        val dataRepository = scope.get<ClickToChatRepository>()
        return ClickToChatUseCase(dataRepository)
    }
}
