/*
 * Exposes the welcome feature's FeatureConfig to Koin by resolving the unqualified AppConfig2 from
 * the scope and returning its features.welcome entry, which is typed non-null.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.WelcomeProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object WelcomeFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<WelcomeProperties>> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<WelcomeProperties> {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.welcome
    }
}
