/*
 * Supplies ClickToChatService to Koin as a ZalvaLorApi built on the NetworkClient resolved from
 * the scope. The passed parameters are unused, and resolution throws if no NetworkClient
 * definition exists.
 */
package com.sc.feature_notifications.di

import com.sc.core_network.util.BaseGraphQLApi as NetworkClient
import com.sc.feature_notifications.data.csl.ZalvaLorApi
import app.remote.TokenRemoteDataSource as ClickToChatService
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object ZalvaLorApiDefinition : (Scope, DefinitionParameters) -> ClickToChatService {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClickToChatService {
        val client = scope.get<NetworkClient>()
        return ZalvaLorApi(client)
    }
}
