/*
 * Returns the SSO FeatureConfig from the scope's AppConfig. Because features.sso is nullable,
 * whatever injects this binding must handle a null result.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import config.AppConfig
import org.koin.core.scope.Scope

object SsoFeatureFactory : Function2<Scope, a_2, FeatureConfig<SSOProperties>?> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<SSOProperties>? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.sso
    }
}
