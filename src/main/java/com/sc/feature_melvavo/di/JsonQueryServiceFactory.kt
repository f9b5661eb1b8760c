/*
 * Supplies a RemoteRecordRepository wherever a JsonQueryService is requested from the Koin scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.mobilekey.repository.RemoteRecordRepository
import app.remote3.JsonQueryService
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object JsonQueryServiceFactory : Function2<Scope, a_2, JsonQueryService> {
    override fun invoke(scope: Scope, parameters: a_2): JsonQueryService {
        // ds is resolved by its parameter type, and parameters is never read.
        return RemoteRecordRepository(
            ds = scope.get()
        )
    }
}
