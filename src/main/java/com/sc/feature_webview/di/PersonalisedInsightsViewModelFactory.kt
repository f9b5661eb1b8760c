/*
 * Creates a PersonalisedInsightsViewModel whose single dependency, CordovaSsoLoginUseCase, is
 * resolved from the Koin scope passed in; the parameters argument is left untouched.
 */
package com.sc.feature_webview.di

import di.params.a_2
import insights.PersonalisedInsightsViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object PersonalisedInsightsViewModelFactory :
    Function2<Scope, a_2, PersonalisedInsightsViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): PersonalisedInsightsViewModel {
        return PersonalisedInsightsViewModel(
            cordovaSsoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
