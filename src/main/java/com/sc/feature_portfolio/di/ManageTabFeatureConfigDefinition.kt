/*
 * Provides the manage tab feature configuration by resolving AppConfig2 from the scope and
 * returning features.manageTabFeatureConfig.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.ManageTabDetails
import org.koin.core.scope.Scope

internal object ManageTabFeatureConfigDefinition :
  Function2<Scope, ParametersHolder, FeatureConfig<ManageTabDetails>> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): FeatureConfig<ManageTabDetails> {
    // Koin throws here if AppConfig2 has no definition, and the manage tab configuration is never
    // created.
    return scope.get<AppConfig2>().features.manageTab
  }
}
