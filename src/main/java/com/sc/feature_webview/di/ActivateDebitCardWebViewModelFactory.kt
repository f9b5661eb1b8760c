/*
 * Builds ActivateDebitCardWebViewModel from RandomChallengeUseCase. That is a different type from
 * the RandomChallengeRepository registered here.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.activatedebitcardweb.ActivateDebitCardWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.params.RandomChallengeUseCase

internal object ActivateDebitCardWebViewModelFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): ActivateDebitCardWebViewModel = 
        ActivateDebitCardWebViewModel(
            scope.get<RandomChallengeUseCase>()
        )
}
