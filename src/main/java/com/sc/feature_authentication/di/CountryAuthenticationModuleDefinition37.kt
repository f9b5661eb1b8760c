/*
 * Builds an AppReviewUseCase from the user repository and the app info provider. This is the same
 * use case type that AppReviewHelperImpl takes as its first argument in this package.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.domain.usecases.AppReviewUseCase
import app.common.AppInfoProvider
import org.koin.core.scope.Scope
import app.investment2.UserRepository

object CountryAuthenticationModuleDefinition37 : Function2<Scope, ParametersHolder, AppReviewUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AppReviewUseCase =
        AppReviewUseCase(
            scope.get(qualifier = null, clazz = UserRepository::class, parameters = null),
            scope.get(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
        )
}
