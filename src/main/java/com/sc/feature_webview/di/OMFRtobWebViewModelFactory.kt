/*
 * Builds an OMFRtobWebViewModel, passing it the CordovaSsoLoginUseCase resolved from the supplied
 * Koin scope as cordovaSsoLoginUseCase; the parameters argument is not read.
 */
package com.sc.feature_webview.di

import di.params.a_2
import com.sc.feature_webview.ui.omfrtobweb.OMFRtobWebViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object OMFRtobWebViewModelFactory :
    Function2<Scope, a_2, OMFRtobWebViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): OMFRtobWebViewModel {
        return OMFRtobWebViewModel(
            cordovaSsoLoginUseCase = scope.get<CordovaSsoLoginUseCase>()
        )
    }
}
