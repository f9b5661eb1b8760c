/*
 * Returns the FAQ help FeatureConfig, whose properties are a list of FaqHelpDetailProperty, read
 * from features.faqHelp of the scope's AppConfig. Unlike the SSO or inbox entries, this one is
 * typed non-null.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FaqHelpDetailProperty
import com.sc.core_config.domain.entities.FeatureConfig
import config.AppConfig
import org.koin.core.scope.Scope

object FaqHelpFeatureFactory : Function2<Scope, a_2, FeatureConfig<List<FaqHelpDetailProperty>>> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<List<FaqHelpDetailProperty>> {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.faqHelp
    }
}
