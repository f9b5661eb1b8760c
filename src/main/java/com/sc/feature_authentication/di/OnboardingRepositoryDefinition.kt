/*
 * Binds QueryDataSource to OnboardingRepositoryImpl over the scope's ProductListRepository, which
 * ProductListRepositoryDefinition supplies as a CSLAuthClient. Both onboarding holder definitions
 * then draw on this data source.
 */
package com.sc.feature_authentication.di

import app.datasource.OnboardingRepositoryImpl
import auth.login.QueryDataSource
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.ProductListRepository

internal object OnboardingRepositoryDefinition : Function2<Scope, DefinitionParameters, QueryDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QueryDataSource {
        return OnboardingRepositoryImpl(scope.get<ProductListRepository>())
    }
}
