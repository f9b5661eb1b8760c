/*
 * Provides the Finpass FeatureConfig from features.finpass of the scope's AppConfig2. The nullable
 * return passes a null entry straight through, so consumers must check it before use.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.FinpassProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object FinpassFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<FinpassProperties>?> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<FinpassProperties>? {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.finpass
    }
}
