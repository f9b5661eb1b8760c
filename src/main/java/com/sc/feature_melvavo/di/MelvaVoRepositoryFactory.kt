/*
 * Exposes MelvaVoRepositoryImpl only through the StorageQueryApi type, which
 * MelvaVoAuthorizationUseCaseFactory requests. Asking the container for MelvaVoRepositoryImpl
 * itself would not resolve.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.data.repositories.MelvaVoRepositoryImpl
import org.koin.core.scope.Scope
import app.remote3.StorageQueryApi
import datasource.SoftTokenRemoteDataSource

object MelvaVoRepositoryFactory : (Scope, ParametersHolder) -> StorageQueryApi {
    override operator fun invoke(scope: Scope, params: ParametersHolder): StorageQueryApi = MelvaVoRepositoryImpl(
        scope.get<SoftTokenRemoteDataSource>()
    )
}
