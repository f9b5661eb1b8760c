/*
 * Builds SsoUrlServiceImpl, bound as SsoUrlService, with named arguments so each lookup lands on
 * its matching parameter. FeatureConfig is resolved through a named qualifier whose name is
 * whatever an_2.a(19793) returns. It must be registered under exactly that name, and an
 * unqualified FeatureConfig binding will not match.
 */
package com.sc.feature_webview.di

import app.localization.AppConfig2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import datasources.SsoUrlServiceImpl
import eqwhbtf.an_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import sso2.SsoUrlService
import app.session3.AuthManager
import app.cip.SsoRepository
import app.links.UrlBuilder

internal object SsoUrlServiceFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): SsoUrlService = 

        SsoUrlServiceImpl( 
            sessionManager = scope.get<SsoRepository>(), 
            featureConfig = scope.get<FeatureConfig<SSOProperties>>(named(an_2.a(19793))), 
            urlBuilder = scope.get<UrlBuilder>(), 
            appConfig = scope.get<AppConfig2>(), 
            authManager = scope.get<AuthManager>()
        )
}
