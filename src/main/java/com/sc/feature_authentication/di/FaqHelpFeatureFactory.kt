/*
 * Returns the FAQ help FeatureConfig, whose properties are a list of FaqHelpDetailProperty, read
 * from features.faqHelpDetails of the scope's AppConfig2. Unlike the SSO or inbox entries, this one is
 * typed non-null.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FaqHelpDetailProperty
import com.sc.core_config.domain.entities.FeatureConfig
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object FaqHelpFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<List<FaqHelpDetailProperty>>> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<List<FaqHelpDetailProperty>> {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.faqHelpDetails
    }
}
