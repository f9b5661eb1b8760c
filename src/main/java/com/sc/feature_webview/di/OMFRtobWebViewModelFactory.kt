/*
 * Builds an OMFRtobWebViewModel, passing it the CordovaSsoLoginUseCase resolved from the supplied
 * Koin scope as cordovaSsoLoginUseCase; the parameters argument is not read.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_webview.ui.omfrtobweb.OMFRtobWebViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object OMFRtobWebViewModelFactory :
    Function2<Scope, ParametersHolder, OMFRtobWebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OMFRtobWebViewModel {
        return OMFRtobWebViewModel(
            apiService = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
