/*
 * Builds CommonSSOViewModel from SsoUrlUseCase and CommonSsoUrlUseCase, both registered beside it
 * in cordovaModule.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.commonssoweb.CommonSSOViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.params.CommonSsoUrlUseCase
import app.params.SsoUrlUseCase

internal object CommonSSOViewModelFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): CommonSSOViewModel = 
        CommonSSOViewModel(
            scope.get<SsoUrlUseCase>(), 
            scope.get<CommonSsoUrlUseCase>()
        )
}
