/*
 * Builds a ForgotPINUseCase from four dependencies resolved from the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object ForgotPinUseCaseFactory : Function2<Scope, ParametersHolder, ForgotPINUseCase> {

    /**
     * Each get() infers its type from the constructor parameter in that position, so reordering
     * parameters changes what is looked up; parameters is unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ForgotPINUseCase =
        ForgotPINUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
