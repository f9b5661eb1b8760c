/*
 * Constructs WebCommonWebViewViewModel from five scope lookups. BsoiSessionUseCase and
 * GetWebCommonDeeplinkUdpConfigUseCase come from factories in this module, so each view model
 * receives fresh copies. NavigationDispatcher, LegacyCslSsoUseCase and AnalyticsLogger are not
 * registered in CordovaModuleDefinition, so another loaded module must supply them or resolution
 * throws.
 */
package com.sc.feature_webview.di

import app.analytics.AnalyticsLogger
import com.sc.feature_webview.domain.use_cases.GetWebCommonDeeplinkUdpConfigUseCase
import com.sc.feature_webview.ui.webcommondeeplink.WebCommonWebViewViewModel
import app.navigation.NavigationDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.params.BsoiSessionUseCase
import app.params.LegacyCslSsoUseCase

internal object WebCommonWebViewViewModelFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): WebCommonWebViewViewModel = 
        WebCommonWebViewViewModel(
            scope.get<NavigationDispatcher>(), 
            scope.get<LegacyCslSsoUseCase>(), 
            scope.get<BsoiSessionUseCase>(), 
            scope.get<AnalyticsLogger>(), 
            scope.get<GetWebCommonDeeplinkUdpConfigUseCase>()
        )
}
