/*
 * Binds SoftTokenRemoteDataSource to its implementation over BaseCSLClient.
 * MelvaVoRepositoryFactory resolves this definition, so the repository reaches the network
 * through it.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_network.util.BaseCSLClient
import datasource.SoftTokenRemoteDataSourceImpl
import org.koin.core.scope.Scope
import datasource.SoftTokenRemoteDataSource

object MelvaVoRemoteDataSourceFactory : (Scope, ParametersHolder) -> SoftTokenRemoteDataSource {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SoftTokenRemoteDataSource = SoftTokenRemoteDataSourceImpl(
        scope.get<BaseCSLClient>()
    )
}
