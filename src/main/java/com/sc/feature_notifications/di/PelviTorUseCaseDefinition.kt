/*
 * Creates PelviTorUseCase from a LiveBankRepository and the AppConfig, both resolved from the Koin
 * scope through their declared types. They are passed to the constructor in that order, repository
 * first.
 */
package com.sc.feature_notifications.di

import com.sc.feature_notifications.domain.useCases.PelviTorUseCase
import app.localization.AppConfig2 as AppConfig
import app.datasource2.PelviTorDataSource as LiveBankRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object PelviTorUseCaseDefinition : (Scope, DefinitionParameters) -> PelviTorUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PelviTorUseCase {
        // The explicit type on the variable drives type inference, which makes this lookup
        // equivalent to get<LiveBankRepository>(). Removing the annotation would leave Koin with
        // no type to resolve.
        val repository: LiveBankRepository = scope.get()
        val appConfig: AppConfig = scope.get()
        return PelviTorUseCase(repository, appConfig)
    }
}
