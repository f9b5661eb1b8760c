/*
 * Builds a MobileKeyValidateUseCase from a single dependency resolved from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.MobileKeyValidateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object MobileKeyValidateUseCaseFactory :
    Function2<Scope, ParametersHolder, MobileKeyValidateUseCase> {
    /**
     * The dependency's type is inferred from the constructor parameter, so retyping that parameter
     * changes what is looked up.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MobileKeyValidateUseCase {
        return MobileKeyValidateUseCase(scope.get())
    }
}
