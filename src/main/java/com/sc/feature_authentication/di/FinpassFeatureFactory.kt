/*
 * Provides the Finpass FeatureConfig from features.finpass of the scope's AppConfig. The nullable
 * return passes a null entry straight through, so consumers must check it before use.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.FinpassProperties
import config.AppConfig
import org.koin.core.scope.Scope

object FinpassFeatureFactory : Function2<Scope, a_2, FeatureConfig<FinpassProperties>?> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<FinpassProperties>? {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.finpass
    }
}
