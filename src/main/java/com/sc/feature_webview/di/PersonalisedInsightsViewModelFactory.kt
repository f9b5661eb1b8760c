/*
 * Creates a PersonalisedInsightsViewModel whose single dependency, CordovaSsoLoginUseCase, is
 * resolved from the Koin scope passed in; the parameters argument is left untouched.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import insights.PersonalisedInsightsViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object PersonalisedInsightsViewModelFactory :
    Function2<Scope, ParametersHolder, PersonalisedInsightsViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonalisedInsightsViewModel {
        return PersonalisedInsightsViewModel(
            useCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
