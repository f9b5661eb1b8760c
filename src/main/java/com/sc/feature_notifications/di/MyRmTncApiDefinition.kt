/*
 * Builds the MyRmTncService implementation for Koin. It resolves a CommunicationDataStoreManager
 * and a named ZalroViaProperties from the scope and hands both to MyRmTncApi. The
 * definition parameters are ignored.
 */
package com.sc.feature_notifications.di

import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.feature_notifications.data.csl.MyRmTncApi
import eqwhbtf.an_2
import app.remote.AccountRemoteDataSource as MyRmTncService
import di.params.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MyRmTncApiDefinition : (Scope, DefinitionParameters) -> MyRmTncService {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyRmTncService {
        val dataStoreManager = scope.get<CommunicationDataStoreManager>()
        // The properties are looked up by qualifier name, so that name must match the one used
        // where the properties were registered. Otherwise Koin cannot resolve the definition and
        // throws.
        val zalroViaProperties = scope.get<ZalroViaProperties>(named(an_2.a(25877)))
        return MyRmTncApi(dataStoreManager, zalroViaProperties)
    }
}
