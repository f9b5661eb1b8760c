/*
 * Binds HistoryRepository to a CSLOauthClient built on the scope's BaseCSLClient.
 * ProductListRepositoryDefinition wraps the same client type in CSLAuthClient.
 */
package com.sc.feature_authentication.di

import com.sc.core_network.util.BaseCSLClient
import auth.network.CSLOauthClient
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.HistoryRepository

internal object HistoryRepositoryDefinition : Function2<Scope, DefinitionParameters, HistoryRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistoryRepository {
        return CSLOauthClient(scope.get<BaseCSLClient>())
    }
}
