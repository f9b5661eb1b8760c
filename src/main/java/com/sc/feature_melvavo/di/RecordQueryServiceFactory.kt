/*
 * Binds RecordQueryService to OOBRepositoryImpl, built from two dependencies resolved from the
 * Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.remote3.RecordQueryService
import com.sc.feature_melvavo.data.repositories.OOBRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object RecordQueryServiceFactory : Function2<Scope, ParametersHolder, RecordQueryService> {

    /**
     * The unnamed first argument gets its type from the first constructor parameter, and
     * authManager is matched by name.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RecordQueryService =
        OOBRepositoryImpl(
            scope.get(),
            sessionStore = scope.get()
        )
}
