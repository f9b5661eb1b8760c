/*
 * Supplies QueryDataSource as an OnboardingRepositoryImpl built on whichever ProductListRepository
 * Koin resolves; resolution fails if that binding is absent.
 */
package com.sc.feature_authentication.di

import app.datasource.OnboardingRepositoryImpl
import org.koin.core.definition.Definition
import auth.login.QueryDataSource
import app.data.repository.ProductListRepository

val QueryDataSourceDefinition: Definition<QueryDataSource> = {
    OnboardingRepositoryImpl(get<ProductListRepository>())
}
