/*
 * Creates a PortfolioAlertsUseCase with one dependency resolved from the Koin scope by its
 * declared type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioAlertsUseCase

internal object PortfolioAlertsUseCaseDefinition :
  Function2<Scope, ParametersHolder, PortfolioAlertsUseCase> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): PortfolioAlertsUseCase {
    return PortfolioAlertsUseCase(scope.get())
  }

}
