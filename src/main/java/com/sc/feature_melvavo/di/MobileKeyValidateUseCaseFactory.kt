/*
 * Builds a MobileKeyValidateUseCase from a single dependency resolved from the scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.domain.usecases.MobileKeyValidateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object MobileKeyValidateUseCaseFactory :
    Function2<Scope, a_2, MobileKeyValidateUseCase> {
    /**
     * The dependency's type is inferred from the constructor parameter, so retyping that parameter
     * changes what is looked up.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): MobileKeyValidateUseCase {
        return MobileKeyValidateUseCase(scope.get())
    }
}
