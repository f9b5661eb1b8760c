/*
 * Binds ProductListRepository to a CSLAuthClient wrapping the scope's BaseCSLClient.
 * OnboardingRepositoryDefinition consumes this binding to build the onboarding data source.
 */
package com.sc.feature_authentication.di

import com.sc.core_network.util.BaseCSLClient
import auth.network.CSLAuthClient
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.ProductListRepository

internal object ProductListRepositoryDefinition : Function2<Scope, DefinitionParameters, ProductListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductListRepository {
        return CSLAuthClient(scope.get<BaseCSLClient>())
    }
}
