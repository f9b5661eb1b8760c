/*
 * Exposes the welcome feature's FeatureConfig to Koin by resolving the unqualified AppConfig from
 * the scope and returning its features.welcome entry, which is typed non-null.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.WelcomeProperties
import config.AppConfig
import org.koin.core.scope.Scope

object WelcomeFeatureFactory : Function2<Scope, a_2, FeatureConfig<WelcomeProperties>> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<WelcomeProperties> {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.welcome
    }
}
