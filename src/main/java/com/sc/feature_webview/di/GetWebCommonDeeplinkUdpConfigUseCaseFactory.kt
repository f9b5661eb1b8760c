/*
 * Builds GetWebCommonDeeplinkUdpConfigUseCase from AppConfig2 and ConfigRepository. Neither is
 * registered in this module, so both must come from other loaded modules.
 */
package com.sc.feature_webview.di

import app.localization.AppConfig2
import com.sc.feature_webview.domain.use_cases.GetWebCommonDeeplinkUdpConfigUseCase
import app.config2.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWebCommonDeeplinkUdpConfigUseCaseFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): GetWebCommonDeeplinkUdpConfigUseCase = 
        GetWebCommonDeeplinkUdpConfigUseCase(
            scope.get<AppConfig2>(), 
            scope.get<ConfigRepository>()
        )
}
