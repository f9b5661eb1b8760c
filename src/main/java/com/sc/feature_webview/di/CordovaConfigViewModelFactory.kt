/*
 * Builds a CordovaConfigViewModel from the Koin scope, resolving CordovaSsoLoginUseCase and then
 * AppConfig2 as its config; the parameters argument takes no part in construction.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import cordovaconfig.CordovaConfigViewModel
import org.koin.core.scope.Scope
import app.params.CordovaSsoLoginUseCase

object CordovaConfigViewModelFactory :
    Function2<Scope, ParametersHolder, CordovaConfigViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CordovaConfigViewModel {
        return CordovaConfigViewModel(
            ssoLoginUseCase = scope.get<CordovaSsoLoginUseCase>(),
            config = scope.get<AppConfig2>()
        )
    }
}
