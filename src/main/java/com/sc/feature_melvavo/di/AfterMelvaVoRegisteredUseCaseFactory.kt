/*
 * Builds an AfterMelvaVoRegisteredUseCase from five dependencies resolved from the Koin scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object AfterMelvaVoRegisteredUseCaseFactory :
    Function2<Scope, a_2, AfterMelvaVoRegisteredUseCase> {
    /**
     * Each positional get() takes its type from the matching constructor parameter. All five must
     * be registered, or get() throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): AfterMelvaVoRegisteredUseCase =
        AfterMelvaVoRegisteredUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
