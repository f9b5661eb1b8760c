/*
 * Returns the SSO FeatureConfig from the scope's AppConfig2. Because features.sso is nullable,
 * whatever injects this binding must handle a null result.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object SsoFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<SSOProperties>?> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<SSOProperties>? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.sso
    }
}
