/*
 * Binds SoftTokenRemoteStore to its implementation over the same BaseCSLClient definition that
 * MelvaVoRemoteDataSourceFactory resolves, so both remote layers use one client.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_network.util.BaseCSLClient
import org.koin.core.scope.Scope
import remotedata.SoftTokenRemoteStore
import remotedata.SoftTokenRemoteStoreImpl

object MelvaVoRemoteStoreFactory : (Scope, ParametersHolder) -> SoftTokenRemoteStore {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SoftTokenRemoteStore = SoftTokenRemoteStoreImpl(
        scope.get<BaseCSLClient>()
    )
}
