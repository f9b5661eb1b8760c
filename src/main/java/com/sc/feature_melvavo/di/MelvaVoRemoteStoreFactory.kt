/*
 * Binds SoftTokenRemoteStore to its implementation over the same BaseCSLClient definition that
 * MelvaVoRemoteDataSourceFactory resolves, so both remote layers use one client.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.core_network.util.BaseCSLClient
import org.koin.core.scope.Scope
import remotedata.SoftTokenRemoteStore
import remotedata.SoftTokenRemoteStoreImpl

object MelvaVoRemoteStoreFactory : (Scope, a_2) -> SoftTokenRemoteStore {
    override operator fun invoke(scope: Scope, params: a_2): SoftTokenRemoteStore = SoftTokenRemoteStoreImpl(
        scope.get<BaseCSLClient>()
    )
}
