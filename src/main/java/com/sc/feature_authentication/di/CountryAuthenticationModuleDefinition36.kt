/*
 * Supplies the AppReviewController as an AppReviewHelperImpl built from the AppReviewUseCase and
 * AppConfig2.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.appreview.AppReviewController
import com.sc.feature_authentication.domain.usecases.AppReviewUseCase
import com.sc.feature_authentication.manager.appReview.AppReviewHelperImpl
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition36 : Function2<Scope, a_2, AppReviewController> {
    /**
     * Both arguments are positional, so their order must match the AppReviewHelperImpl
     * constructor: the use case comes first and the config second.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): AppReviewController =
        AppReviewHelperImpl(
            scope.b(qualifier = null, clazz = AppReviewUseCase::class, parameters = null),
            scope.b(qualifier = null, clazz = AppConfig2::class, parameters = null),
        )
}
