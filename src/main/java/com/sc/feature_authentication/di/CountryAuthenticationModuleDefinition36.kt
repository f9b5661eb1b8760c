/*
 * Supplies the AppReviewController as an AppReviewHelperImpl built from the AppReviewUseCase and
 * AppConfig2.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.appreview.AppReviewController
import com.sc.feature_authentication.domain.usecases.AppReviewUseCase
import com.sc.feature_authentication.manager.appReview.AppReviewHelperImpl
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition36 : Function2<Scope, ParametersHolder, AppReviewController> {
    /**
     * Both arguments are positional, so their order must match the AppReviewHelperImpl
     * constructor: the use case comes first and the config second.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AppReviewController =
        AppReviewHelperImpl(
            scope.get(qualifier = null, clazz = AppReviewUseCase::class, parameters = null),
            scope.get(qualifier = null, clazz = AppConfig2::class, parameters = null),
        )
}
