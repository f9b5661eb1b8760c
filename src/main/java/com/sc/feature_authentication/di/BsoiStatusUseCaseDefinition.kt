/*
 * Koin factory that builds a BsoiStatusUseCase from the LoginRemoteDataSource registered in the
 * scope; the definition parameters go unused.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import auth.login.LoginRemoteDataSource
import app.feature.onboarding.BsoiStatusUseCase
import org.koin.core.scope.Scope

internal object BsoiStatusUseCaseDefinition : Function2<Scope, ParametersHolder, BsoiStatusUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BsoiStatusUseCase {
        return BsoiStatusUseCase(bsoiRepository = scope.get<LoginRemoteDataSource>())
    }
}
