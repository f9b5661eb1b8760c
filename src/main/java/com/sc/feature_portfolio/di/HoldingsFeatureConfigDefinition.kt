/*
 * Exposes the holdings feature configuration as its own Koin value: it resolves AppConfig2 from
 * the scope and returns features.holdingsFeatureConfig.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.HoldingsProperties
import org.koin.core.scope.Scope

internal object HoldingsFeatureConfigDefinition :
  Function2<Scope, ParametersHolder, FeatureConfig<HoldingsProperties>> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): FeatureConfig<HoldingsProperties> {
    // The property is read each time this definition runs, so it returns whatever the resolved
    // AppConfig2 holds at that point.
    return scope.get<AppConfig2>().features.holdings
  }
}
