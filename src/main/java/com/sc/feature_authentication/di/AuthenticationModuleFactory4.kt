/*
 * Binds CustomerProfileRepository to the ProfileApi implementation, constructed around the
 * BaseGraphQLApi resolved from the scope, so callers depend only on the repository interface.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.data.repository.CustomerProfileRepository
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_authentication.data.csl.ProfileApi
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory4 : Function2<Scope, ParametersHolder, CustomerProfileRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerProfileRepository = ProfileApi(scope.get<BaseGraphQLApi>())
}
