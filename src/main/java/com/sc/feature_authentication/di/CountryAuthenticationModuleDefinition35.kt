/*
 * Supplies the AppReviewManager as an MssSdkManager, which is built from the app config, a title
 * provider and an app info provider.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.appreview.AppReviewManager
import app.common.AppInfoProvider
import app.common.TitleProvider
import app.localization.AppConfig2
import app.mss.MssSdkManager
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition35 : Function2<Scope, ParametersHolder, AppReviewManager> {
    /**
     * Named arguments tie each scope.b result to its constructor slot, so the order of these lines
     * does not matter. Each invoke call constructs a new MssSdkManager.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AppReviewManager =
        MssSdkManager(
            configService = scope.get(qualifier = null, clazz = AppConfig2::class, parameters = null),
            appManager = scope.get(qualifier = null, clazz = TitleProvider::class, parameters = null),
            buildConfigUtils = scope.get(qualifier = null, clazz = AppInfoProvider::class, parameters = null),
        )
}
