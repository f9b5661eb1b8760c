/*
 * Makes a fresh AfterLoginUseCase on each call; it has no constructor dependencies, so nothing is
 * resolved from the scope.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.domain.usecases.AfterLoginUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory38 : Function2<Scope, ParametersHolder, AfterLoginUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AfterLoginUseCase()
}
