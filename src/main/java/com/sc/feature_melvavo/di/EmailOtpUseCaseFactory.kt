/*
 * Builds an EmailOtpUseCase from three dependencies resolved from the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.EmailOtpUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object EmailOtpUseCaseFactory :
    Function2<Scope, ParametersHolder, EmailOtpUseCase> {
    /**
     * Each get() resolves the type of the constructor parameter at its position, and every call
     * makes a new use case.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EmailOtpUseCase =
        EmailOtpUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
