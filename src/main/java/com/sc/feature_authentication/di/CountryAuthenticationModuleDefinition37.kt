/*
 * Builds an AppReviewUseCase from the user repository and the app info provider. This is the same
 * use case type that AppReviewHelperImpl takes as its first argument in this package.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.domain.usecases.AppReviewUseCase
import app.common.AppInfoProvider
import org.koin.core.scope.Scope
import app.investment2.UserRepository

object CountryAuthenticationModuleDefinition37 : Function2<Scope, a_2, AppReviewUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): AppReviewUseCase =
        AppReviewUseCase(
            scope.b(qualifier = null, clazz = UserRepository::class, parameters = null),
            scope.b(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
        )
}
