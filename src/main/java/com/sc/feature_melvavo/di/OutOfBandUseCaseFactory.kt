/*
 * Builds an OutOfBandUseCase, creating its OutOfBandApi here instead of taking one from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.data.csl.OutOfBandApi
import com.sc.feature_melvavo.domain.usecases.OutOfBandUseCase
import eqwhbtf.an_2
import kotlin.jvm.functions.Function2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OutOfBandUseCaseFactory :
    Function2<Scope, ParametersHolder, OutOfBandUseCase> {
    /**
     * The first argument is resolved by type alone. The qualifier built by named and an_2.a picks
     * the client the API wraps, and a new OutOfBandApi is made on every call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OutOfBandUseCase =
        OutOfBandUseCase(
            scope.get(),
            // the API client is resolved under a named qualifier
            OutOfBandApi(
                scope.get(named(an_2.a(19095)))
            )
        )
}
