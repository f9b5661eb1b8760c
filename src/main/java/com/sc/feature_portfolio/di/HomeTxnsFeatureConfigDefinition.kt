/*
 * Provides the home transactions feature configuration (the one TimelineTransactionViewModel
 * injects under its qualifier) by resolving AppConfig2 from the scope and returning
 * features.homeTxns.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.HomeTxnsProperties
import org.koin.core.scope.Scope

internal object HomeTxnsFeatureConfigDefinition :
  Function2<Scope, ParametersHolder, FeatureConfig<HomeTxnsProperties>> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): FeatureConfig<HomeTxnsProperties> {
    return scope.get<AppConfig2>().features.homeTxns
  }
}
