/*
 * Builds an AfterMelvaVoRegisteredUseCase from five dependencies resolved from the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object AfterMelvaVoRegisteredUseCaseFactory :
    Function2<Scope, ParametersHolder, AfterMelvaVoRegisteredUseCase> {
    /**
     * Each positional get() takes its type from the matching constructor parameter. All five must
     * be registered, or get() throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AfterMelvaVoRegisteredUseCase =
        AfterMelvaVoRegisteredUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
