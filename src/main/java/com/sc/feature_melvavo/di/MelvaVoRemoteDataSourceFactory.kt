/*
 * Binds SoftTokenRemoteDataSource to its implementation over BaseCSLClient.
 * MelvaVoRepositoryFactory resolves this definition, so the repository reaches the network
 * through it.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.core_network.util.BaseCSLClient
import datasource.SoftTokenRemoteDataSourceImpl
import org.koin.core.scope.Scope
import remotedata.SoftTokenRemoteDataSource

object MelvaVoRemoteDataSourceFactory : (Scope, a_2) -> SoftTokenRemoteDataSource {
    override operator fun invoke(scope: Scope, params: a_2): SoftTokenRemoteDataSource = SoftTokenRemoteDataSourceImpl(
        scope.get<BaseCSLClient>()
    )
}
