/*
 * Exposes MelvaVoRepositoryImpl only through the StorageQueryApi type, which
 * MelvaVoAuthorizationUseCaseFactory requests. Asking the container for MelvaVoRepositoryImpl
 * itself would not resolve.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.data.repositories.MelvaVoRepositoryImpl
import org.koin.core.scope.Scope
import app.remote3.StorageQueryApi
import remotedata.SoftTokenRemoteDataSource

object MelvaVoRepositoryFactory : (Scope, a_2) -> StorageQueryApi {
    override operator fun invoke(scope: Scope, params: a_2): StorageQueryApi = MelvaVoRepositoryImpl(
        scope.get<SoftTokenRemoteDataSource>()
    )
}
