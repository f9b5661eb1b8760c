/*
 * Supplies a RemoteRecordRepository wherever a JsonQueryService is requested from the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.mobilekey.repository.RemoteRecordRepository
import app.remote3.JsonQueryService
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object JsonQueryServiceFactory : Function2<Scope, ParametersHolder, JsonQueryService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonQueryService {
        // remoteDataSource is resolved by its parameter type, and parameters is never read.
        return RemoteRecordRepository(
            remoteDataSource = scope.get()
        )
    }
}
