/*
 * Makes a fresh AfterLoginUseCase on each call; it has no constructor dependencies, so nothing is
 * resolved from the scope.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.domain.usecases.AfterLoginUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory38 : Function2<Scope, a_2, AfterLoginUseCase> {
    override fun invoke(scope: Scope, parameters: a_2) = AfterLoginUseCase()
}
